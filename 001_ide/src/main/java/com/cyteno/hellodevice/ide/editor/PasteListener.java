/*
 * Wires a paste command to HdEditor.loadComponents; every action makes the same call, whatever its
 * source, using the editor fixed at construction.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to loadComponents on the editor given at construction.
 */
final class PasteListener implements ActionListener {
  private final HdEditor editor;
  public void actionPerformed(ActionEvent e) {
    editor.loadComponents();
  }
  PasteListener(HdEditor editor) {
    this.editor = editor;
  }
}
