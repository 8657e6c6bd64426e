package com.lorrevan.licensing.license_manager.gui.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * A modal error message, shown until it is closed.
 */
public class ErrorDialog {

	public ErrorDialog(Component parent, String title, String message) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}
}
