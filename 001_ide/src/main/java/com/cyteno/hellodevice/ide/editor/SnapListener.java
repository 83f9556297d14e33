/*
 * Handles the Snap check-box menu item; SnapToggleListener does the same job for the toolbar
 * button.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

/**
 * The Snap menu item: switches snapping and keeps the toolbar button in step.
 */
final class SnapListener implements ActionListener {
	private final HdEditor editor;

	public void actionPerformed(ActionEvent e) {
		// The source must be a JCheckBoxMenuItem, or the cast throws ClassCastException.
		JCheckBoxMenuItem item = (JCheckBoxMenuItem) e.getSource();
		editor.setSnapOn(item.getState());
		editor.snapButton.setSelected(item.getState());
	}

	SnapListener(HdEditor editor) {
		this.editor = editor;
	}
}
