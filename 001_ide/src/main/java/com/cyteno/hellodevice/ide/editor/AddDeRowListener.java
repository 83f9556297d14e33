/*
 * Turns each action into exactly one insertRow call, so repeated clicks add repeated DE rows.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Inserts a row labelled "DE" in gray into the custom protocol dialog. The third argument keeps
 * its trailing space.
 */
final class AddDeRowListener implements ActionListener {
  private final CustomProtocolDialog editor;
  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed( ActionEvent e  ) {
    // insertRow takes the label, then the colour, then the row text, the same order every row
    // listener here uses.
    Color color = Color.gray;
    editor.insertRow("DE", color, "DE ");
  }
  AddDeRowListener(CustomProtocolDialog editor) {
    this.editor = editor;
  }
}
