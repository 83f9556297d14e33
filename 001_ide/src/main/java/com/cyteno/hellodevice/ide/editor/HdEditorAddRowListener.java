package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HdEditorAddRowListener implements ActionListener {
	private final HdEditor owner;

	/**
	 * Runs the editor's makeApplication.
	 */
	public void actionPerformed(ActionEvent event) {
		owner.makeApplication();
	}

	HdEditorAddRowListener(HdEditor editor) {
		super();
		owner = editor;
	}
}
