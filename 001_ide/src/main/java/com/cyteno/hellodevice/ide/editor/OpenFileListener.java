package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to HdEditor.openFile; the event itself is ignored.
 */
final class OpenFileListener implements ActionListener {

	public void actionPerformed(ActionEvent actionevent) {
		editor.openFile();
	}

	OpenFileListener(HdEditor programobjeditor) {
		editor = programobjeditor;
	}

	private final HdEditor editor;
}
