/*
 * Forwards any action to ProtocolNameDialog.cancel, leaving it to the dialog what cancelling does.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelNameListener implements ActionListener {
    private final ProtocolNameDialog target;

    /**
     * Any action cancels the dialog.
     */
    public void actionPerformed(ActionEvent e) {
	target.cancel();
    }

    CancelNameListener( ProtocolNameDialog d ) {
	target = d;
    }
}
