package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshDesignActionListener implements ActionListener {

 
  /**
   * Forwards every action to the editor's refreshDesign.
   */
  public void actionPerformed(final ActionEvent actionEvent) {
    this.view.refreshDesign();
  }


  
  RefreshDesignActionListener(final HdEditor view) {
    this.view = view;
  }


  private final HdEditor view;
}
