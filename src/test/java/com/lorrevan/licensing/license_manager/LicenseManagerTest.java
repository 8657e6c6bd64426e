/*
 * Drives the licence manager end to end through its Swing windows: each test runs
 * LicenseManager.start on its own thread, finds dialogs and the report frame in Window.getWindows,
 * and clicks buttons on the event dispatch thread. Setup writes a licence into an incoming folder,
 * and cleanup disposes of every window and deletes the installed copy, so tests share nothing
 * through the working directory or the screen. A question must be answered before finished joins
 * the thread, since the run waits on it.
 */
package com.lorrevan.licensing.license_manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrevan.common.io.FileAccess;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Optional;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs in the build folder's test-work directory, which stands for the licence folder. */
class LicenseManagerTest {

    /**
     * Licence offered for install; it sits in a subfolder so its path never equals the installed
     * copy's.
     */
    private final File source = new File("incoming", "test.fluximlic");
    /**
     * Where an accepted licence should land: the working directory, under the source's file name.
     */
    private final File installed = new File("test.fluximlic");

    @BeforeEach
    void licenseToInstall() throws Exception {
        source.getParentFile().mkdirs();
        FileAccess.writeStringToFile(source, "<license/>");
        // Removes any copy a previous run left, so each test starts with no licence installed.
        installed.delete();
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Disposes of all windows on the event dispatch thread, so no later test finds a leftover
        // dialog or frame.
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
        installed.delete();
    }

    private static Thread start(String... args) {
        // Runs off the test thread so the test stays free to find and answer the dialogs the run
        // waits on.
        Thread thread = new Thread(() -> LicenseManager.start(args));
        thread.start();
        return thread;
    }

    /**
     * Depth-first search for the first component of the given type, nested containers included; a
     * null text matches any, a non-null one is compared with the button label, so callers pass
     * text only when looking for a JButton.
     */
    private static <T extends Component> Optional<T> find(Container container, Class<T> type, String text) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component) && (text == null || text.equals(((JButton) component).getText()))) {
                return Optional.of(type.cast(component));
            }
            if (component instanceof Container) {
                Optional<T> found = find((Container) component, type, text);
                if (found.isPresent()) {
                    return found;
                }
            }
        }
        return Optional.empty();
    }

    /** Hands back the dialog once it takes input: showing, focused, and with the events it was shown by handled. */
    private static JDialog dialog(String title) throws Exception {
        // Polls up to 200 times, 50 ms apart, giving a dialog about ten seconds to appear.
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && window.isFocused() && title.equals(((JDialog) window).getTitle())) {
                    // An empty task returns only after events queued ahead of it are handled, so
                    // the dialog is ready for clicks.
                    SwingUtilities.invokeAndWait(() -> { });
                    return (JDialog) window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    private static String message(JDialog dialog) {
        return find(dialog, JOptionPane.class, null).get().getMessage().toString();
    }

    private static void click(JDialog dialog, String buttonKey) throws Exception {
        // The label comes from the look-and-feel key, so the match holds whatever the locale's
        // text for Yes, No or OK is.
        JButton button = find(dialog, JButton.class, UIManager.getString(buttonKey)).get();
        SwingUtilities.invokeAndWait(button::doClick);
    }

    private static String windowText() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JFrame && window.isShowing() && "License Manager".equals(((JFrame) window).getTitle())) {
                return find((JFrame) window, JTextArea.class, null).get().getText();
            }
        }
        throw new AssertionError("no License Manager window");
    }

    private static void finished(Thread thread) throws InterruptedException {
        // Waits at most ten seconds, so a run stuck on an unanswered dialog fails the test instead
        // of hanging it.
        thread.join(10000);
        assertFalse(thread.isAlive());
    }

    @Test
    void windowListsTheDongleRefusals() throws Exception {
        // With no arguments no question is asked; start returns and the frame stays open for
        // reading.
        finished(start());
        String text = windowText();
        assertTrue(text.contains("Machine ID: Dongle refused getMachineId (code -1)"), text);
        assertTrue(text.contains("USB key ID: Dongle refused getUsbKeyId (code -1)"), text);
    }

    @Test
    void yesInstallsTheLicenseFile() throws Exception {
        Thread thread = start(source.getPath());
        // One argument naming an existing file with the licence ending brings a question in a
        // dialog titled Info.
        JDialog question = dialog("Info");
        assertEquals("Install new license?", message(question));
        click(question, "OptionPane.yesButtonText");
        finished(thread);

        assertEquals("<license/>", FileAccess.readFileAsString(installed));
        String text = windowText();
        // The report lists the dongle's logout refusal next to the install line.
        assertTrue(text.contains("Dongle refused logout (code -1)"), text);
        assertTrue(text.contains("License installed: test.fluximlic"), text);
    }

    @Test
    void noOrClosingInstallsNothing() throws Exception {
        Thread thread = start(source.getPath());
        click(dialog("Info"), "OptionPane.noButtonText");
        finished(thread);
        assertFalse(installed.exists());

        thread = start(source.getPath());
        JDialog question = dialog("Info");
        // Sends the close event the title bar would; closing counts as a refusal too.
        SwingUtilities.invokeAndWait(() -> question.dispatchEvent(new WindowEvent(question, WindowEvent.WINDOW_CLOSING)));
        finished(thread);
        assertFalse(installed.exists());
    }

    @Test
    void anInstalledLicenseIsNotOverwritten() throws Exception {
        FileAccess.writeStringToFile(installed, "<license>old</license>");
        Thread thread = start(source.getPath());
        click(dialog("Info"), "OptionPane.yesButtonText");
        // Accepting now raises an Error dialog naming the file, which must be confirmed before the
        // thread can end.
        JDialog error = dialog("Error");
        assertEquals("Error: test.fluximlic", message(error));
        click(error, "OptionPane.okButtonText");
        finished(thread);

        assertEquals("<license>old</license>", FileAccess.readFileAsString(installed));
        assertFalse(windowText().contains("License installed"));
    }

    @Test
    void otherArgumentsBringNoQuestion() throws Exception {
        File otherEnding = new File("incoming", "test.lic");
        FileAccess.writeStringToFile(otherEnding, "<license/>");
        // Each run must end without a dialog, or finished fails: two arguments, a file with
        // another ending, and a file that does not exist.
        finished(start(source.getPath(), source.getPath()));
        finished(start(otherEnding.getPath()));
        finished(start(new File("incoming", "missing.fluximlic").getPath()));
        assertFalse(installed.exists());
    }
}
