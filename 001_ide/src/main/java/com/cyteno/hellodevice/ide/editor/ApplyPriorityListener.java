/*
 * Commits the priority dialog's settings and then closes it for good.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyPriorityListener implements ActionListener {
    private final ProtocolPriorityDialog dialog;

    public void actionPerformed(ActionEvent e) {
	// updateSettings runs while the dialog is still open. Only afterwards is it hidden and
	// disposed.
	dialog.updateSettings();
        dialog.hide();

	dialog.dispose();
    }

    /**
     * The dialog is fixed at construction, so the listener always commits the same one.
     */
    ApplyPriorityListener(ProtocolPriorityDialog d) {
	dialog = d;
    }
}
