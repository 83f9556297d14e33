/*
 * Maps one converter text field to its conversion, so Enter there converts, and every other key
 * passes through untouched.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in one of the converter's fields runs that field's conversion: hex, decimal or character.
 */
final class ConvertKeyListener extends KeyAdapter {
	/**
	 * Field codes passed to the constructor; any code other than HEX or DEC falls through to the
	 * character conversion.
	 */
	static final int HEX = 0, DEC = 1, CHARACTER = 2;
	private final AsciiConverterDialog dialog;
	private final int field;

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() != KeyEvent.VK_ENTER)
			return;
		if (field == HEX)
			dialog.convertFromHex();
		else if (field == DEC)
			dialog.convertFromDec();
		else
			dialog.convertFromAscii();
	}

	ConvertKeyListener(AsciiConverterDialog dialog, int field) {
		this.dialog = dialog;
		this.field = field;
	}
}
