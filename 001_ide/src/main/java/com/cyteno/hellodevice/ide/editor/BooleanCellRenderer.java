/*
 * Draws a table cell as a check box ticked from a Boolean value, reusing one instance for every
 * cell.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class BooleanCellRenderer extends JCheckBox
        implements TableCellRenderer
{

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    // A value that is not a Boolean keeps the tick left by the cell drawn before.
    if (value instanceof Boolean)
     setSelected(((Boolean)value).booleanValue());
    // Selection colours are used only when the selected cell has no focus.
    setBackground(isSelected && !hasFocus ?
                  table.getSelectionBackground() : table.getBackground());
    setForeground(isSelected && !hasFocus ?
                  table.getSelectionForeground() : table.getForeground());
    return this;
  }

  public BooleanCellRenderer() {
    super();
    // Opaque so that the background set for each cell is painted.
    setOpaque(true);
  }
}
