/*
 * Forwards any action to chooseDirectory on the application dialog it was built with.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes a button press to the dialog's directory chooser.
 */
final class BrowseButtonListener implements ActionListener {
	/**
	 * Fixed at construction; one listener serves one dialog.
	 */
	private final CreateApplicationDialog dialog;

	public void actionPerformed(ActionEvent e) {
		dialog.chooseDirectory();
	}

	BrowseButtonListener(CreateApplicationDialog dialog) {
		this.dialog = dialog;
	}
}
