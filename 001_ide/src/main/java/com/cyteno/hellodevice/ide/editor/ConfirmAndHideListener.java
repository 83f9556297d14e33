package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmAndHideListener implements ActionListener {
	private final BitwiseConfigDialog owner;

	/**
	 * Cancels the dialog's edit first, then hides the dialog unconditionally.
	 */
	public void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
		owner.hide();
	}

	ConfirmAndHideListener(BitwiseConfigDialog owner) {
		this.owner = owner;
	}
}
