/*
 * Ties an action to ProtocolNameDialog.confirm and keeps only the dialog reference; the event is
 * not read, so every source wired to it confirms the same way.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to confirm on the ProtocolNameDialog given at construction.
 */
final class ConfirmNameListener implements ActionListener {
  private final ProtocolNameDialog target;
  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed(ActionEvent e) {
    target.confirm();
  }
  ConfirmNameListener(ProtocolNameDialog target) {
    this.target = target;
  }
}
