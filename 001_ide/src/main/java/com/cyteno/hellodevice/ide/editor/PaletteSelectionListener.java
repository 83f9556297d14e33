package com.cyteno.hellodevice.ide.editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

/**
 * Keeps one palette toggle selected and puts a new instance of its component class into
 * serialData. Pressing the already-selected toggle leaves it selected.
 */
final class PaletteSelectionListener implements ActionListener {
  private final ComponentPalette palette;
  public void actionPerformed(ActionEvent e) {
    JToggleButton pushed = (JToggleButton) e.getSource();
    if ( pushed != palette.selectedToggle ){
      palette.selectedToggle.setSelected ( false );
      palette.selectedToggle = pushed;
      palette.selectedToggle.setSelected ( true );
      try {
        palette.editor.serialData.removeAllElements();
        String componentClassName = (String) palette.componentClassNames.get(palette.selectedToggle);
        if ( componentClassName != null ){
          palette.editor.serialData.addElement((Component)com.brabetix.runtime.a.loadClass(componentClassName).newInstance());
        }
      } catch (Exception ex){
        palette.editor.serialData.removeAllElements();
      }
    } else {
      // The toggle un-pressed itself; the component stays chosen.
      pushed.setSelected(true);
    }
  }

  PaletteSelectionListener(ComponentPalette palette){
    this.palette = palette;
  }
}
