/*
 * Closes the protocol panel on any action, hiding it before disposing it as CancelPriorityListener
 * also does.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseProtocolPanelListener implements ActionListener {
	private final ProtocolPanel owner;

	/**
	 * Hides and then disposes the protocol panel window.
	 */
	public void actionPerformed(ActionEvent event) {
		owner.hide();
		owner.dispose();
	}

	/**
	 * The explicit super() call adds nothing to the implicit one.
	 */
	CloseProtocolPanelListener(ProtocolPanel panel) {
		super();
		owner = panel;
	}
}
