/*
 * Connects the grid size command to HdEditor.showGridSizeDialog; the event is ignored and only the
 * editor reference is held.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GridSizeListener implements ActionListener {
	private final HdEditor owner;

	/**
	 * Opens the editor's grid size dialog.
	 */
	public void actionPerformed(ActionEvent event) {
		owner.showGridSizeDialog();
	}

	GridSizeListener(HdEditor editor) {
		super();
		owner = editor;
	}
}
