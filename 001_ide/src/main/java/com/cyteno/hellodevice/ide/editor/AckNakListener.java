/*
 * Keeps the custom protocol dialog's ack and nak text fields in step with their check boxes
 * whenever an action fires.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AckNakListener implements ActionListener {
	private final CustomProtocolDialog owner;

	/**
	 * The ack and nak fields are enabled exactly while their check boxes are selected.
	 */
	public void actionPerformed(ActionEvent arg0) {
		// Both fields are updated on every call, so one listener can serve both check boxes.
		if (owner.ackCheckBox.isSelected())
			owner.ackField.setEnabled(true);
		else
			owner.ackField.setEnabled(false);
		owner.nakField.setEnabled(owner.nakCheckBox.isSelected());
	}

	AckNakListener(CustomProtocolDialog owner) {
		this.owner = owner;
	}
}
