package com.lorrevan.licensing.license_manager.C.A;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * A modal error message, shown until it is closed.
 */
public class E {

	public E(Component parent, String title, String message) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}
}
