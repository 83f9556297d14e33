package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HdEditorCommitListener implements ActionListener {
	private final HdEditor owner;

	/**
	 * Closes the editor window on any action.
	 */
	public void actionPerformed(ActionEvent event) {
		owner.closeWindow();
	}

	HdEditorCommitListener(HdEditor editor) {
		super();
		owner = editor;
	}
}
