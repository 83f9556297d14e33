package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes a button press to the editor's design refresh.
 */
final class RefreshDesignListener implements ActionListener {
	private final HdEditor editor;

	public void actionPerformed(ActionEvent e) {
		editor.refreshDesign();
	}

	RefreshDesignListener(HdEditor editor) {
		this.editor = editor;
	}
}
