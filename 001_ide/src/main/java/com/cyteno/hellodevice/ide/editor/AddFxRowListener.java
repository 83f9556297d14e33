/*
 * Turns each action into exactly one insertRow call, so repeated clicks add repeated FX rows.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Inserts a row labelled "FX" in black into the custom protocol dialog. The third argument keeps
 * its trailing space.
 */
final class AddFxRowListener implements ActionListener {
  private final CustomProtocolDialog editor;
  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed( ActionEvent e  ) {
    // Color.black is a shared constant, so every FX row gets the same colour object.
    Color color = Color.black;
    editor.insertRow("FX", color, "FX ");
  }
  AddFxRowListener(CustomProtocolDialog editor) {
    this.editor = editor;
  }
}
