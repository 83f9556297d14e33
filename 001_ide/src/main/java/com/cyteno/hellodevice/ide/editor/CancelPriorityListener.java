/*
 * Closes the priority dialog without calling updateSettings, which only ApplyPriorityListener
 * calls.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelPriorityListener implements ActionListener {
   CancelPriorityListener(ProtocolPriorityDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent ae) {
      // Hides the dialog, then disposes it to release its window resources.
      owner.hide();
      owner.dispose();
   }

   private final ProtocolPriorityDialog owner;
}
