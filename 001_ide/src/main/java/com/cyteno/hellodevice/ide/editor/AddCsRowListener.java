/*
 * Adds a row labelled CS, coloured orange, to the custom protocol dialog through insertRow each
 * time an action fires.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddCsRowListener implements ActionListener {

  
  /**
   * Inserts an orange "CS" row. The third argument keeps its trailing space.
   */
  public void actionPerformed(final ActionEvent e) {
    final Color orange = Color.orange;
    this.frame.insertRow("CS", orange, "CS ");
  }


  
  AddCsRowListener(final CustomProtocolDialog frame) {
    this.frame = frame;
  }


  /**
   * The dialog that receives the rows; set once in the constructor.
   */
  private final CustomProtocolDialog frame;
}
