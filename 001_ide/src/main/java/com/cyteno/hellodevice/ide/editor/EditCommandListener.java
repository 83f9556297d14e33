package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action calls HdEditor.resetAll, and the event itself is ignored.
 */
final class EditCommandListener implements ActionListener {
    private final HdEditor editor;

    public void actionPerformed(ActionEvent e) {
	editor.resetAll();
    }

    EditCommandListener(HdEditor e) {
	editor = e;
    }
}
