/*
 * Wires a cut command to HdEditor; every action runs cutSelected on the editor held since
 * construction, so the trigger's details do not matter.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action calls HdEditor.cutSelected, and the event itself is ignored.
 */
final class CutListener implements ActionListener {
    private final HdEditor editor;

    public void actionPerformed(ActionEvent e) {
	editor.cutSelected();
    }

    CutListener(HdEditor e) {
	editor = e;
    }
}
