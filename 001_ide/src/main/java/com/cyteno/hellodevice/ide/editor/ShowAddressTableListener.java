/*
 * Menu action that forwards to HdEditor.showAddressTable; the editor builds and shows the table.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAddressTableListener implements ActionListener {

    public void actionPerformed(ActionEvent evt) {
	editor.showAddressTable();
    }

    ShowAddressTableListener(HdEditor editor) {
	this.editor = editor;
    }
    private final HdEditor editor;
}
