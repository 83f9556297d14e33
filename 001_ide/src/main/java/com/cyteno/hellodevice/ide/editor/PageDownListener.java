/*
 * Moves to the next page by changing only the combo selection, never the design directly.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects the next page in the page list, wrapping from the last page to the first; the page
 * list's own listener then shows it.
 */
final class PageDownListener implements ActionListener {
	private final HdEditor editor;

	public void actionPerformed(ActionEvent e) {
		int n = editor.pageSelector.getSelectedIndex();
		int c = editor.pageSelector.getItemCount();
		// With 3 pages, index 2 wraps to 0, and no selection (-1) gives 0; an empty list makes the
		// % throw ArithmeticException.
		editor.pageSelector.setSelectedIndex((n + 1) % c);
	}

	PageDownListener(HdEditor editor) {
		this.editor = editor;
	}
}
