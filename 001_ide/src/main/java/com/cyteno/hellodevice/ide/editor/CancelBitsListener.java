/*
 * Discards the bit dialog's pending edit and closes it; unlike ApplyBitsListener, it never leaves
 * the dialog open.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelBitsListener implements ActionListener {
	private final BitwiseConfigDialog owner;

	/**
	 * Cancels the dialog's edit first, then hides the dialog unconditionally.
	 */
	public void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
		owner.hide();
	}

	/**
	 * One listener serves one dialog, fixed here.
	 */
	CancelBitsListener(BitwiseConfigDialog owner) {
		this.owner = owner;
	}
}
