/*
 * Runs CustomProtocolDialog's import from its Import button; importProtocol asks for a .sep file
 * and, on success, reloads the dialog with the protocol it read.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportProtocolListener implements ActionListener {
   ImportProtocolListener(CustomProtocolDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent ae) {
      // verified is set before importProtocol runs.
      owner.verified = true;
      owner.importProtocol();
   }

   private final CustomProtocolDialog owner;
}
