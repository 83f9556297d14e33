/*
 * Handles the confirm action of a ConfirmDialog: only when the dialog reports valid input does it
 * hide the dialog and stop the cell edit.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		if (dialog.isValidInput()) {
			dialog.hide();
			dialog.cellEditor.fireEditingStopped();
			return;
		}
	}

	ConfirmListener(ConfirmDialog owner) {
		dialog = owner;
	}

	private final ConfirmDialog dialog;
}
