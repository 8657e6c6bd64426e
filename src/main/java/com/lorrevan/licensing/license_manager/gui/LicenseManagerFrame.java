package com.lorrevan.licensing.license_manager.gui;

import com.lorrevan.licensing.license_manager.model.LicenseFile;
import com.lorrevan.security.DonglecheckLibrary;
import com.lorrevan.security.LicenseException;
import com.lorrevan.security.Security;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The License Manager's main window: it lists the dongle's IDs and what the License Manager did.
 */
public class LicenseManagerFrame extends JFrame {

	private static final long serialVersionUID = 5301287361928734015L;

	private final JTextArea textArea = new JTextArea(10, 60);

	public LicenseManagerFrame() {
		super("License Manager");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		textArea.setEditable(false);
		add(new JScrollPane(textArea));
		try {
			append("Machine ID: " + DonglecheckLibrary.getMachineId());
		} catch (LicenseException e) {
			append("Machine ID: " + e.getMessage());
		}
		try {
			append("USB key ID: " + DonglecheckLibrary.getUsbKeyId());
		} catch (LicenseException e) {
			append("USB key ID: " + e.getMessage());
		}
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void append(String line) {
		textArea.append(line + "\n");
	}

	/**
	 * Ends the current dongle session, so that the licence can be replaced.
	 */
	public void logout() {
		try {
			Security.logout();
		} catch (LicenseException e) {
			append(e.getMessage());
		}
	}

	/**
	 * Copies the licence file into the licence folder, the working directory, under its own name.
	 * Without overwrite, an existing file of that name stays and FileAlreadyExistsException is thrown.
	 */
	public void installLicense(LicenseFile license, boolean overwrite) throws IOException {
		File source = license.getFile();
		CopyOption[] options = overwrite ? new CopyOption[] { StandardCopyOption.REPLACE_EXISTING } : new CopyOption[0];
		Files.copy(source.toPath(), Paths.get(source.getName()), options);
		append("License installed: " + source.getName());
	}
}
