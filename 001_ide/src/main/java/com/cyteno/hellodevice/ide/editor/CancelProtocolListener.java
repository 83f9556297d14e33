/*
 * Closes the custom protocol dialog without applying it and resets verified, as a successful apply
 * in ApplyProtocolListener also does.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelProtocolListener implements ActionListener {

  public void actionPerformed(ActionEvent e) {
    // Hides the verify dialog and clears its verified flag.
    dialog.hide();
    dialog.verified = false;
  }

  CancelProtocolListener(CustomProtocolDialog owner)
  {
    dialog = owner;
  }

  private final CustomProtocolDialog dialog;
}
