/*
 * Runs verification and then applying on the custom protocol dialog, each step only when the one
 * before it passed.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The protocol is applied only if it verifies. The dialog hides and verified is cleared only when
 * applySettings succeeds.
 */
final class ApplyProtocolListener implements ActionListener {
   ApplyProtocolListener(CustomProtocolDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent ae) {
      if(owner.verifyProtocol()) {
   	  // Old comments are cleared once verification passes and before the settings are applied.
   	  owner.commentsLabel.setText("");
          // if the settings are successfully applied, then close
       if(owner.applySettings()) {
           owner.hide();
           // Reset after a successful apply, as CancelProtocolListener also does on cancel.
           owner.verified = false;
       }
      }
   }

   private final CustomProtocolDialog owner;
}
