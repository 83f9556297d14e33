package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RepaintTimerListener implements ActionListener {

  
  /**
   * Repaints only when the editor's progress changed since the last tick. Once the editor is
   * initialized, it stops the view's timer.
   */
  public void actionPerformed(final ActionEvent event) {
    if (this.view.lastProgress != this.view.editor.getProgress()) {
      this.view.lastProgress = this.view.editor.getProgress();
      this.view.repaint();
    }

    if (this.view.editor.isInitialized()) {
      this.view.timer.stop();
    }
  }


  
  RepaintTimerListener(final StatusHolder view) {
    this.view = view;
  }


  private final StatusHolder view;
}
