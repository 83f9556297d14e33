/*
 * Cancels the property editor's current cell edit whenever the watched window loses focus as the
 * active window.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CancelEditOnDeactivate extends WindowAdapter {
	private final PropertyEditor owner;

	public void windowDeactivated(WindowEvent e) {
		owner.cellEditor.fireEditingCanceled();
	}

	CancelEditOnDeactivate(PropertyEditor owner) {
		this.owner = owner;
	}
}
