package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Creates a new HdEditor on every action; the instance is not kept here.
 */
final class NewEditorAction implements ActionListener {
  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed(ActionEvent e) {
    new HdEditor(true);
  }
}
