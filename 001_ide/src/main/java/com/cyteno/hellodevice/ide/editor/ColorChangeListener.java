/*
 * Copies the colour currently picked in a DeviceMappingDialog's colorChooser onto that dialog's
 * colorButton background, then repaints the dialog.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorChangeListener implements ActionListener {

  
  public void actionPerformed(ActionEvent actionEvent) {
    this.panel.colorButton.setBackground(this.panel.colorChooser.getColor());
    this.panel.repaint();
  }


  
  ColorChangeListener(final DeviceMappingDialog panel) {
    this.panel = panel;
  }


  private final DeviceMappingDialog panel;
}
