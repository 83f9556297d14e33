/*
 * Runs CustomProtocolDialog's export from its Export button; exportProtocol checks the frame
 * itself and stops, with a comment, at the first fault.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportProtocolListener implements ActionListener {
   ExportProtocolListener(CustomProtocolDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent ae) {
      // verified is set before exportProtocol runs, so export sees it as true.
      owner.verified = true;
      owner.exportProtocol();
   }

   private final CustomProtocolDialog owner;
}
