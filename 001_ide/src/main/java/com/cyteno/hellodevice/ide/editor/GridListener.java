/*
 * Turns the grid on or off from the grid menu item and copies the state to the toolbar grid
 * button; GridToggleListener does the same starting from the button.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GridListener implements ActionListener {

    public void actionPerformed(ActionEvent evt) {
	javax.swing.JCheckBoxMenuItem item = (javax.swing.JCheckBoxMenuItem)evt.getSource();
	editor.setGridOn(item.getState());
	editor.gridButton.setSelected(item.getState());
    }

    GridListener(HdEditor editor) {
	this.editor = editor;
    }
    private final HdEditor editor;
}
