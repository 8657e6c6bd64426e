/*
 * Runs several common utilities against real files in a JUnit temporary directory: FileAccess
 * round trips, ByteConversion's little-endian layout, ParameterFile comment stripping, Log
 * filtering on captured standard output, CollectionUtils lookups and the JNA loader for the dongle
 * library. The tests share no state. The log test swaps System.out and restores it, together with
 * the log level and verbosity, in a finally block, so a failed assertion cannot leave later tests
 * writing into the capture buffer.
 */
package com.lorrevan.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrevan.common.io.FileAccess;
import com.lorrevan.common.io.LibraryNative;
import com.lorrevan.common.log.Log;
import com.lorrevan.common.lowLevel.ByteConversion;
import com.lorrevan.common.par.ParameterFile;
import com.lorrevan.licensing.license_manager.DonglecheckNative;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilitiesTest {

    /**
     * JUnit injects a fresh directory for each test and deletes it afterwards, so the file names
     * used below cannot collide between tests.
     */
    @TempDir
    Path dir;

    @Test
    void fileAccessReadsAndWritesFilesUrlsAndTrees() throws Exception {
        File file = dir.resolve("a.txt").toFile();
        // Non-ASCII text checks the encoding; the next assert shows that readFileAsString, given
        // no charset, decodes it back to the same string.
        FileAccess.writeStringToFile(file, "grüße", "UTF-8");
        assertEquals("grüße", FileAccess.readFileAsString(file));
        FileAccess.writeByteArrayToFile(file, new byte[] { 1, 2 });
        assertArrayEquals(new byte[] { 1, 2 }, FileAccess.readFileAsByteArray(file));

        // A 3000-byte file of non-ASCII bytes read back through a file: URL checks
        // readURLAsByteArray on more than a couple of bytes.
        byte[] large = new byte[3000];
        Arrays.fill(large, (byte) 0xE9);
        FileAccess.writeByteArrayToFile(file, large);
        String url = file.toURI().toURL().toString();
        assertArrayEquals(large, FileAccess.readURLAsByteArray(url));
        FileAccess.writeStringToFile(file, "grüße", "UTF-8");
        assertEquals("grüße", FileAccess.readURLAsString(url));

        JButton button = new JButton();
        // An existing file returns true and enables the button, a directory returns false and
        // disables it, and a blank path also gives false.
        assertTrue(FileAccess.updateButtonState(file.getPath(), button));
        assertTrue(button.isEnabled());
        assertFalse(FileAccess.updateButtonState(dir.toString(), button));
        assertFalse(button.isEnabled());
        assertFalse(FileAccess.updateButtonState(" ", button));

        File tree = dir.resolve("tree").toFile();
        new File(tree, "sub").mkdirs();
        FileAccess.writeStringToFile(new File(tree, "sub/b.txt"), "b");
        // deleteDir removes a tree that contains a subdirectory with a file; a second call on the
        // now missing tree returns false.
        assertTrue(FileAccess.deleteDir(tree));
        assertFalse(tree.exists());
        assertFalse(FileAccess.deleteDir(tree));
    }

    @Test
    void byteConversionIsLittleEndian() {
        // 0x01020304 is stored lowest byte first, so the array reads {4, 3, 2, 1}.
        assertArrayEquals(new byte[] { 4, 3, 2, 1 }, ByteConversion.intToByteArray(0x01020304));
        assertEquals(-2, ByteConversion.byteArrayToInt(ByteConversion.intToByteArray(-2)));
        long value = 0x80FF_0102_0304_0506L;
        assertEquals(value, ByteConversion.byteArraytoLong(ByteConversion.longToByteArray(value)));
        // Seven zero bytes are accepted as a long and read as 0, so inputs shorter than eight
        // bytes do not fail.
        assertEquals(0, ByteConversion.byteArraytoLong(new byte[7]));

        byte[] flipped = { 1, 2, 3 };
        ByteConversion.destructiveFlip(flipped);
        assertArrayEquals(new byte[] { 3, 2, 1 }, flipped);

        // The expected 15 bytes come from the int (4), the long (8), "ab" (2) and the one-byte
        // array (1); the null and the double add nothing.
        byte[] joined = ByteConversion.autoConcat(null, 1, 2L, "ab", new byte[] { 9 }, 3.0);
        assertEquals(4 + 8 + 2 + 1, joined.length);
        // The lengths 4, 8 and 2 cut the joined array back into the int, long and string parts
        // checked below.
        byte[][] parts = ByteConversion.split(joined, 4, 8, 2);
        assertEquals(1, ByteConversion.byteArrayToInt(parts[0]));
        assertEquals(2L, ByteConversion.byteArraytoLong(parts[1]));
        assertEquals("ab", new String(parts[2]));
        assertArrayEquals(new byte[] { 1, 2, 9 }, ByteConversion.concat(new byte[] { 1, 2 }, new byte[] { 9 }));
    }

    @Test
    void parameterFileDropsCommentsOutsideQuotes() throws Exception {
        File file = dir.resolve("run.par").toFile();
        FileAccess.writeStringToFile(file, "# header\n-a 1 # one\n\n-b \"x#y\" # two");
        ParameterFile parameters = new ParameterFile(file);
        // Nothing has been read before readLines, so the clean string starts empty.
        assertEquals("", parameters.getCleanString());
        parameters.readLines();
        // The original text keeps every line, comments and the blank line included, joined with
        // the platform line separator.
        assertEquals(String.join(System.lineSeparator(), "# header", "-a 1 # one", "", "-b \"x#y\" # two"),
                parameters.getOriginalString());
        // Whole-line comments, trailing comments after # and the blank line are dropped and the
        // rest joined by spaces; the # inside quotes survives.
        assertEquals("-a 1 -b \"x#y\"", parameters.getCleanString());

        // One leading backslash is doubled, two are left as they are, and null passes through.
        assertEquals("\\\\share", ParameterFile.replaceLeadingBackslashes("\\share"));
        assertEquals("\\\\share", ParameterFile.replaceLeadingBackslashes("\\\\share"));
        assertNull(ParameterFile.replaceLeadingBackslashes(null));
    }

    @Test
    void logPrintsByLevel() {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush pushes each logged line into the capture buffer straight away.
        System.setOut(new PrintStream(captured, true));
        try {
            // LEVEL_OFF suppresses even fatal messages.
            Log.setLevel(Log.LEVEL_OFF);
            Log.fatal("hidden");
            Log.setLevel(Log.LEVEL_WARNING);
            Log.info("hidden");
            Log.warning("shown");
            Log.error("failed");
            Log.setVerbose(true);
            Log.warning("verbose");
        } finally {
            Log.setVerbose(false);
            Log.setLevel(Log.LEVEL_OFF);
            System.setOut(out);
        }
        String[] lines = captured.toString().split(System.lineSeparator());
        // With the level at WARNING, info is filtered out, leaving three lines: two plain ones and
        // one verbose one.
        assertEquals(3, lines.length);
        assertEquals("W | shown", lines[0]);
        assertEquals("E | failed", lines[1]);
        // A verbose line carries a number and a padded text field before the separator and the
        // rest of the line.
        assertTrue(lines[2].matches("W \\| \\d+ verbose +\\| .+"), lines[2]);
    }

    @Test
    void collectionUtilsFindsNeighboursAndRemoves() {
        List<String> list = new ArrayList<>(List.of("a", "b", "c", "b"));
        // With "b" listed twice, the first occurrence is used, so its neighbours are "a" and "c".
        // The first element has no previous one, and an absent or last element has no next one.
        assertNull(CollectionUtils.getPrevious(list, "a"));
        assertEquals("a", CollectionUtils.getPrevious(list, "b"));
        assertEquals("c", CollectionUtils.getNext(list, "b"));
        assertNull(CollectionUtils.getNext(list, "x"));
        assertNull(CollectionUtils.getNext(List.of("a", "z"), "z"));
        // Returns the first match in list order: "c" is the first string greater than "b".
        assertEquals("c", CollectionUtils.findElement(list, s -> s.compareTo("b") > 0));
        assertNull(CollectionUtils.findElement(list, String::isEmpty));
        // Every matching element is removed, both "b" entries included.
        CollectionUtils.removeElements(list, "b"::equals);
        assertEquals(List.of("a", "c"), list);
        Set<String> set = new HashSet<>(List.of("a", "bb"));
        CollectionUtils.removeElements(set, s -> s.length() > 1);
        assertEquals(Set.of("a"), set);
    }

    @Test
    void libraryNativeLoadsTheDongleLibrary() {
        // Needs the native donglecheck library to be loadable where the tests run; the loaded
        // binding's f2 is expected to return -1, which DonglecheckLibrary.checkResult would report
        // as a refusal.
        DonglecheckNative dongle = LibraryNative.loadLibrary("donglecheck", DonglecheckNative.class);
        assertEquals(-1, dongle.f2());
        // A missing library surfaces as UnsatisfiedLinkError, the error that DonglecheckLibrary
        // turns into LicenseException.
        assertThrows(UnsatisfiedLinkError.class, () -> LibraryNative.loadLibrary("no_such_library", DonglecheckNative.class));
    }
}
