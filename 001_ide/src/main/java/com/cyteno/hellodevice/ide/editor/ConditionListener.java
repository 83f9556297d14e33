/*
 * Lets the condition combo of ConfirmDialog drive its handleAction, which turns the value field on
 * or off; the event itself is never read.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action, whatever its source, to the owner's handleAction.
 */
final class ConditionListener implements ActionListener {
   ConditionListener(ConfirmDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent ae) {
      owner.handleAction();
   }

   private final ConfirmDialog owner;
}
