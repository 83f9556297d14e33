package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleEnableListener implements ActionListener {
	private final CustomProtocolDialog owner;

	/**
	 * The ack field is enabled exactly while ackCheckBox is selected.
	 */
	public void actionPerformed(ActionEvent arg0) {
		if (owner.ackCheckBox.isSelected())
			owner.ackField.setEnabled(true);
		else
			owner.ackField.setEnabled(false);
	}

	ToggleEnableListener(CustomProtocolDialog owner) {
		this.owner = owner;
	}
}
