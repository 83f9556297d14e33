package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveFileActionListener implements ActionListener {

    public void actionPerformed(ActionEvent evt) {
	editor.saveFile();
    }

    SaveFileActionListener(HdEditor editor) {
	this.editor = editor;
    }
    private final HdEditor editor;
}
