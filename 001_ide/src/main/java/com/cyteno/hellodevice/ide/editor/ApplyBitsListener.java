/*
 * Applies the edited bit values of a BitwiseConfigDialog when its apply control fires.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides the dialog only when applyBits returns true; otherwise it stays open.
 */
final class ApplyBitsListener implements ActionListener {
	private final BitwiseConfigDialog owner;

	public void actionPerformed(ActionEvent e) {
		if (owner.applyBits())
			owner.hide();
	}

	/**
	 * One listener serves one dialog, fixed here.
	 */
	ApplyBitsListener(BitwiseConfigDialog owner) {
		this.owner = owner;
	}
}
