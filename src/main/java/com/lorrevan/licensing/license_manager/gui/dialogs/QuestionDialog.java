package com.lorrevan.licensing.license_manager.gui.dialogs;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A modal yes/no question; T is the type of its answer, Boolean.
 */
public class QuestionDialog<T> {

	private final Component parent;
	private final String title;
	private final String message;

	public QuestionDialog(Component parent, String title, String message) {
		this.parent = parent;
		this.title = title;
		this.message = message;
	}

	/**
	 * Shows the question and returns TRUE for Yes, FALSE for No and null when it was closed.
	 */
	@SuppressWarnings("unchecked")
	public T showDialog() {
		JOptionPane pane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
		JDialog dialog = pane.createDialog(parent, title);
		dialog.setVisible(true);
		dialog.dispose();
		Object value = pane.getValue();
		Boolean answer = null;
		if (value instanceof Integer) {
			answer = (Integer) value == JOptionPane.YES_OPTION;
		}
		return (T) answer;
	}
}
