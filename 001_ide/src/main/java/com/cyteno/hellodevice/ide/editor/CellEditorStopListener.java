/*
 * Ends the current cell edit on an action. If an edit of the editor's target was deferred, it then
 * clears that flag and runs the edit.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CellEditorStopListener implements ActionListener {
	private final CellEditor table;

	public void actionPerformed(ActionEvent event) {
		table.fireEditingStopped();
		if (table.deferred) {
			table.deferred = false;
			table.editor.editTarget(table.editor.target, false);
		}
	}

	CellEditorStopListener(CellEditor editor) {
		super();
		table = editor;
	}
}
