/*
 * Connects a delete command to HdEditor.deleteSelected; the event is ignored, and only the editor
 * given at construction is kept.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes a button press to the editor's deleteSelected.
 */
final class DeleteSelectionListener implements ActionListener {
	private final HdEditor editor;

	public void actionPerformed(ActionEvent e) {
		editor.deleteSelected();
	}

	DeleteSelectionListener(HdEditor editor) {
		this.editor = editor;
	}
}
