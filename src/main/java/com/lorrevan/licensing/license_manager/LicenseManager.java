/*
 * Desktop entry point: main applies the Nimbus look and feel and creates the license manager
 * window. When launched with exactly one argument naming a readable file ending in .fluximlic, it
 * asks whether to install that license. On yes, the current session is logged out before the file
 * is installed, and an IOException is shown in an error dialog.
 */
package com.lorrevan.licensing.license_manager;

import com.lorrevan.licensing.license_manager.gui.LicenseManagerFrame;
import com.lorrevan.licensing.license_manager.gui.dialogs.ErrorDialog;
import com.lorrevan.licensing.license_manager.gui.dialogs.QuestionDialog;
import com.lorrevan.licensing.license_manager.model.LicenseFile;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

public class LicenseManager {

	public static void start(String[] args) {
		initLookAndFeel();
		LicenseManagerFrame frame = new LicenseManagerFrame();
		List<String> argsList = Arrays.asList(args);
		// Any other argument count, another extension, or a missing or unreadable file skips the
		// prompt entirely.
		if (argsList.size() == 1) {
			String fileName = argsList.get(0);
			if (fileName.endsWith(".fluximlic")) {
				File licenseFile = new File(fileName);
				if (licenseFile.exists() && licenseFile.canRead()) {
					Boolean answer = new QuestionDialog<Boolean>(frame, "Info", "Install new license?").showDialog();
					// A null answer counts as no, so only an explicit true installs.
					if (answer != null && answer) {
						try {
							frame.logout();
							frame.installLicense(new LicenseFile(licenseFile), false);
						} catch (IOException e) {
							new ErrorDialog(frame, "Error", "Error: " + e.getMessage());
						}
					}
				}
			}
		}
	}

	private static void initLookAndFeel() {
		NimbusLookAndFeel nimbusFeel = new NimbusLookAndFeel();
		try {
			// If Nimbus is unsupported, the exception also skips the color and font overrides
			// below, leaving the default look and feel.
			UIManager.setLookAndFeel(nimbusFeel);
			UIManager.put("control", Color.decode("0xF4F4F4"));
			UIManager.put("background", Color.decode("0xF4F4F4"));

			//Just adjusting the default font size for taskpane
			UIManager.put("TaskPane.font", new FontUIResource(new Font(Font.DIALOG, Font.PLAIN, 12)));

		} catch (UnsupportedLookAndFeelException ex) {
			// use default
		}
	}

	public static void main(String[] args) {
		LicenseManager.start(args);
	}
}
