/*
 * Forwards every action event, whatever its source, to saveAsFile on the HdEditor given at
 * construction.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveAsFileActionListener implements ActionListener {

    public void actionPerformed(ActionEvent evt) {
	editor.saveAsFile();
    }

    SaveAsFileActionListener(HdEditor editor) {
	this.editor = editor;
    }
    private final HdEditor editor;
}
