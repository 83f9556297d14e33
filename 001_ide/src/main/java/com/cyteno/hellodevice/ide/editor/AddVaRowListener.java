/*
 * Adds a VA row, with a colour built from a fixed RGB value, to the custom protocol dialog on each
 * action.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddVaRowListener implements ActionListener {
    private final CustomProtocolDialog colorTarget;

    public void actionPerformed(ActionEvent e) {
	// Color(int) reads 0xRRGGBB, so this is red 0x14, green 0x53 and blue 0x03.
	Color c = new Color( 0x145303 );
	// The row text keeps a trailing space, as in the other row listeners.
	colorTarget.insertRow( "VA", c, "VA " );
    }

    AddVaRowListener(  CustomProtocolDialog target ) {
	colorTarget = target;
    }
}
