/*
 * A momentary image switch: pressing the mouse turns it on and releasing turns it off, each firing
 * a change event, while clicks do nothing.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.event.MouseEvent;

public class ImageTipSwitch extends ImageToggleSwitch {

	final static long serialVersionUID = -1373117559189546229L;

	public ImageTipSwitch() {
		super();
		setName("ImageTipSwitch");
	}

	public void mouseClicked(MouseEvent e) { 
	}

	public void mousePressed(MouseEvent e) {
		on = true;
		setBooleanValue(on);
		fireHdChangeEvent();
	}

	public void mouseReleased(MouseEvent e) {
		on = false;
		setBooleanValue(on);
		fireHdChangeEvent();
	}
}
