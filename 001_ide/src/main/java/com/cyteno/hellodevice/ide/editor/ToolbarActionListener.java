package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action, whatever its source, to the owner's handleAction.
 */
final class ToolbarActionListener implements ActionListener {
   ToolbarActionListener(ConfirmDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent ae) {
      owner.handleAction();
   }

   private final ConfirmDialog owner;
}
