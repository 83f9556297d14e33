/*
 * Lets a button start AsciiConverterDialog's hex conversion; ConvertKeyListener with HEX does the
 * same on Enter, so both paths end in convertFromHex.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to the dialog's hex conversion.
 */
final class ConvertHexActionListener implements ActionListener {
	private final AsciiConverterDialog dialog;

	public void actionPerformed(ActionEvent e) {
		dialog.convertFromHex();
	}

	ConvertHexActionListener(AsciiConverterDialog dialog) {
		this.dialog = dialog;
	}
}
