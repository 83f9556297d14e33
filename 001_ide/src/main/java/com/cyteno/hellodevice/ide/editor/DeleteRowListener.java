/*
 * Connects the Delete toolbar button of CustomProtocolDialog to deleteRow, which removes the
 * selected table row and does nothing when no row is selected.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deletes a row in the dialog on every action event.
 */
final class DeleteRowListener implements ActionListener {

  
  public void actionPerformed(final ActionEvent actionEvent) {
    this.view.deleteRow();
  }


  
  DeleteRowListener(final CustomProtocolDialog view) {
    this.view = view;
  }


  private final CustomProtocolDialog view;
}
