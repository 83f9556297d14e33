/*
 * Prepares a fresh BitTableModel for the row being edited and opens a new BitwiseConfigDialog on
 * the editor's host to change it.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The value button of a "Bit (Byte)" field: opens the bit table for the edited row, filled from
 * the field's bit mapping, or with "0" for every bit when it has none.
 */
final class BitValueButtonListener implements ActionListener {
	private final ValueCellEditor editor;

	public void actionPerformed(ActionEvent e) {
		BitTableModel bitModel = new BitTableModel();
		// The model is told which row it belongs to before the values are loaded into it.
		bitModel.setSelectedRow(editor.row);
		// A new BitMapping supplies the eight "0" defaults, so the table is never loaded from
		// null.
		bitModel.loadValues(editor.currentField.mapping != null ? editor.currentField.mapping : new BitMapping());
		new BitwiseConfigDialog(editor.host, bitModel).setVisible(true);
	}

	BitValueButtonListener(ValueCellEditor editor) {
		this.editor = editor;
	}
}
