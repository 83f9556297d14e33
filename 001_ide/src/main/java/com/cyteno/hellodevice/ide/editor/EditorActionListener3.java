package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to loadComponents on the editor given at construction.
 */
final class EditorActionListener3 implements ActionListener {
  private final HdEditor editor;
  public void actionPerformed(ActionEvent e) {
    editor.loadComponents();
  }
  EditorActionListener3(HdEditor editor) {
    this.editor = editor;
  }
}
