/*
 * Menu action that hands select-all to the editor's designManager, which holds the page and its
 * selection.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects every component of the current page.
 */
final class SelectAllListener implements ActionListener {
	private final HdEditor editor;

	public void actionPerformed(ActionEvent e) {
		editor.designManager.selectAll();
	}

	SelectAllListener(HdEditor editor) {
		this.editor = editor;
	}
}
