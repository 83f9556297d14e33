/*
 * Builds a new Color on every action and passes it with the FL label and text to the dialog's
 * insertRow.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Inserts an "FL" row with its own colour.
 */
final class AddFlRowListener implements ActionListener {
	private final CustomProtocolDialog owner;

	public void actionPerformed(ActionEvent arg0) {
		// Color(int) reads 0x070A85 as red 7, green 10, blue 133, fully opaque.
		Color fl = new Color(0x070A85);
		// Label first, colour second, text with its trailing space third, as in the other row
		// listeners.
		owner.insertRow("FL", fl, "FL ");
	}

	AddFlRowListener(CustomProtocolDialog owner) {
		this.owner = owner;
	}
}
