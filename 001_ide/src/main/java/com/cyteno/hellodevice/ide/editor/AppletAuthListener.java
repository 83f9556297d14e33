/*
 * Toggles the applet dialog's authentication fields from the state of the check box that fired the
 * event.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class AppletAuthListener implements ActionListener {
    private final CreateAppletDialog owner;
	
    /**
     * Keeps the dialog whose fields it toggles; the listener holds no other state.
     */
    AppletAuthListener(CreateAppletDialog dialog) {
		this.owner = dialog;
    }
	
    public void actionPerformed(ActionEvent event) {
        // The source must be a JCheckBox. The auth fields are enabled exactly when it is selected.
        JCheckBox source = (JCheckBox) event.getSource();
        this.owner.setAuthFieldsEnabled(source.isSelected());
    }
	
}
