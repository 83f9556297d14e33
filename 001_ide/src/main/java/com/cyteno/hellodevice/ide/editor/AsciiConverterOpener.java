/*
 * Creates a new AsciiConverterDialog owned by the protocol editor on each action, so each click
 * opens its own converter.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the Hex - Dec - ASCII converter over the protocol editor; the converter shows itself.
 */
final class AsciiConverterOpener implements ActionListener {
	/**
	 * The owner of every converter this listener opens.
	 */
	private final CustomProtocolDialog owner;

	public void actionPerformed(ActionEvent e) {
		new AsciiConverterDialog(owner);
	}

	AsciiConverterOpener(CustomProtocolDialog owner) {
		this.owner = owner;
	}
}
