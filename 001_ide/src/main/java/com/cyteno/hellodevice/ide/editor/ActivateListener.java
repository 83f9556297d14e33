package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActivateListener implements ActionListener {
    private final ProtocolNameDialog target;

    /**
     * Any action cancels the dialog, whatever the listener's name suggests.
     */
    public void actionPerformed(ActionEvent e) {
	target.cancel();
    }

    ActivateListener( ProtocolNameDialog d ) {
	target = d;
    }
}
