/*
 * Renders a property table value as a right-aligned label whose text depends on the value's
 * runtime type. Strings appear as is, colours as a filled background, and numbers and booleans as
 * text. Fonts show name, style and size, and image, device-mapping, display-type and alarm beans
 * show text from their getters. Every call first resets border, background, foreground and text,
 * because the one label is reused for every cell. Image holders are the only case that returns a
 * new panel, wrapping the label with a Clear button.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.cyteno.hellodevice.ide.beans.AlarmSet;
import com.cyteno.hellodevice.ide.beans.DeviceMapping;
import com.cyteno.hellodevice.ide.beans.DisplayType;
import com.cyteno.hellodevice.ide.beans.ImageHolder;
import com.cyteno.hellodevice.ide.beans.ImageValue;

public class ValueCellRenderer extends JLabel implements TableCellRenderer {

	PropertyEditor owner;
	Color defaultForeground;

	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Colour cells get an etched border around the swatch; all others get a 3-pixel empty
		// border.
		if (value instanceof Color)
			setBorder(BorderFactory.createEtchedBorder());
		else
			setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		setBackground(table.getBackground());
		setForeground(defaultForeground);
		// Clearing the text means a value of an unhandled type renders as an empty cell.
		setText("");
		if (value instanceof String) {
			setText((String) value);
			return this;
		}
		if (value instanceof Color) {
			setBackground((Color) value);
			return this;
		}
		if ((value instanceof Integer) || (value instanceof Boolean)) {
			// Applies when the column 0 label in row 1 reads "Text input or Value input". Row 1's
			// value then shows "Text input" for true and "Value input" for false instead of its
			// toString.
			if (((String) table.getModel().getValueAt(1, 0))
					.equalsIgnoreCase("Text input or Value input") && row == 1) {
				setText(((Boolean) value).booleanValue() ? "Text input"
						: "Value input");
				return this;
			}
			setText(value.toString());
			return this;
		}
		if (value instanceof Font) {
			Font font = (Font) value;
			int style = font.getStyle();
			String styleName = null;
			// Styles 0 to 3 are Font.PLAIN, BOLD, ITALIC and BOLD|ITALIC, giving e.g. "Dialog, BOLD,
			// 12".
			switch (style) {
			case 0:
				styleName = "PLAIN";
				break;

			case 1:
				styleName = "BOLD";
				break;

			case 2:
				styleName = "ITALIC";
				break;

			case 3:
				styleName = "BOLD ITALIC";
				break;
			}
			// A style outside 0 to 3 leaves styleName null, which concatenates as "null".
			setText(font.getName() + ", " + styleName + ", " + font.getSize());
			return this;
		}
		if (value instanceof ImageHolder) {
			String fileName = ((ImageHolder) value).getFileName();
			setText(fileName);
			Container panel = new JPanel();
			panel.setLayout(new BorderLayout());
			panel.add("Center", this);
			panel.add("East", new JButton("Clear"));
			return panel;
		}
		if (value instanceof ImageValue) {
			ImageValue imageValue = (ImageValue) value;
			String fileName = imageValue.getImage().getFileName();
			setText(imageValue.getValue() + ", " + fileName);
			return this;
		}
		if (value instanceof DeviceMapping) {
			DeviceMapping deviceMapping = (DeviceMapping) value;
			setText(deviceMapping.getName() + ", " + deviceMapping.getExpr());
			// Only this branch changes the foreground, which is why the foreground is reset to
			// defaultForeground at the top.
			setForeground(deviceMapping.getColor());
			return this;
		}
		if (value instanceof DisplayType) {
			DisplayType displayType = (DisplayType) value;
			setText(displayType.getTypeString());
			return this;
		}
		if (value instanceof AlarmSet) {
			AlarmSet alarmSet = (AlarmSet) value;
			String text = null;
			// Example: an active alarm named "High" on a non-boolean device, with condition 1 and
			// value text "50", reads "On, High, > 50". A boolean device with condition 0 reads
			// "On, High, When true", with no value appended.
			if (alarmSet.getAlarm()) {
				text = "On, ".concat(alarmSet.getAlarmName());
				if (alarmSet.getBooleanDevice()) {
					switch (alarmSet.getCondition()) {
					case 0:
						text = text.concat(", When true");
						break;

					case 1:
						text = text.concat(", When false");
						break;
					}
				} else {
					switch (alarmSet.getCondition()) {
					case 0:
						text = text.concat(", == ");
						break;

					case 1:
						text = text.concat(", > ");
						break;

					case 2:
						text = text.concat(", >= ");
						break;

					case 3:
						text = text.concat(", < ");
						break;

					case 4:
						text = text.concat(", <= ");
						break;
					}
					text = text.concat(alarmSet.getValueText());
				}
			} else {
				text = "Off";
			}
			setText(text);
			return this;
		} else {
			return this;
		}
	}

	public ValueCellRenderer(PropertyEditor propertyEditor) {
		setOpaque(true);
		setHorizontalAlignment(RIGHT);
		owner = propertyEditor;
		// Captured before any cell sets a colour, so it holds the label's initial foreground.
		defaultForeground = getForeground();
	}
}
