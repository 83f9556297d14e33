/*
 * Asks the editor to close its window whenever an action fires; closeWindow decides what that
 * involves.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseWindowListener implements ActionListener {
	private final HdEditor owner;

	/**
	 * Closes the editor window on any action.
	 */
	public void actionPerformed(ActionEvent event) {
		owner.closeWindow();
	}

	CloseWindowListener(HdEditor editor) {
		super();
		owner = editor;
	}
}
