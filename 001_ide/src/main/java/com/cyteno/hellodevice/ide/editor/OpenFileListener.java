/*
 * Forwards each action event to the owning HdEditor's openFile, ignoring the event's contents.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenFileListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		editor.openFile();
	}

	OpenFileListener(HdEditor owner) {
		editor = owner;
	}

	private final HdEditor editor;
}
