/*
 * Forwards a button press to the applet dialog, asking it to let the user choose the application
 * directory.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseAppDirectoryListener implements ActionListener {
	private final CreateAppletDialog dialog;
	public void actionPerformed (ActionEvent e) {
		dialog.chooseAppDirectory();
	}
	ChooseAppDirectoryListener(CreateAppletDialog dialog) {
		this.dialog = dialog;
	}
}
