/*
 * Keeps the design's current page in step with the page combo; PageUpListener and PageDownListener
 * change only the combo and rely on this listener.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the page chosen in the page list, when the design has it.
 */
final class PageSelectListener implements ActionListener {
	private final HdEditor editor;

	public void actionPerformed(ActionEvent e) {
		int i = editor.pageSelector.getSelectedIndex();
		// Skips -1 (no selection) and any index at or beyond the page manager's panel count.
		if (i >= 0 && i < editor.designManager.getPageManager().getPanelCount()) {
			editor.designManager.setCurrentPage(i);
		}
	}

	PageSelectListener(HdEditor editor) {
		this.editor = editor;
	}
}
