/*
 * Shows one AlarmSet in a modal dialog and builds a new one from what the user changed. setValue
 * loads the set into the controls and picks the condition list for the device kind. getValue
 * builds a fresh set from the controls, and isValidInput is the check for the confirm path. Small
 * listener classes route the checkbox, condition combo, OK and Cancel events back into this
 * dialog. booleanDevice is shared state: only setValue sets it, and every other method reads it.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.cyteno.hellodevice.ide.beans.AlarmSet;

/**
 * Edits a bean's alarm settings for the property sheet: whether the alarm is on, the name of the
 * sound it plays, and its condition: for a boolean device when true or when false, otherwise ==,
 * &gt;, &gt;=, &lt; or &lt;= against a value (the condition codes of AlarmSet).
 */
public class ConfirmDialog extends JDialog {
	/**
	 * The position in each array is the condition code kept in AlarmSet, so reordering items
	 * changes what stored codes mean; for example, code 2 on a numeric device is ">=".
	 */
	static final String[] BOOLEAN_CONDITIONS = { "When true", "When false" };
	static final String[] CONDITIONS = { "==", ">", ">=", "<", "<=" };

	CellEditor cellEditor;
	JCheckBox checkBox = new JCheckBox("Alarm on");
	JTextField nameField = new JTextField(10);
	JComboBox conditionCombo = new JComboBox();
	JTextField valueField = new JTextField(10);
	/**
	 * Copied from the AlarmSet by setValue and written back by getValue; it picks the condition
	 * list and keeps the value field off for boolean devices.
	 */
	boolean booleanDevice;

	public ConfirmDialog(PropertyEditor parent, CellEditor cellEditor) {
		super(parent, "Alarm setting", true);
		this.cellEditor = cellEditor;
		JPanel fields = new JPanel(new GridLayout(4, 2, 4, 4));
		fields.add(new JLabel("Alarm"));
		fields.add(checkBox);
		fields.add(new JLabel("Sound name"));
		fields.add(nameField);
		fields.add(new JLabel("Condition"));
		fields.add(conditionCombo);
		fields.add(new JLabel("Value"));
		fields.add(valueField);
		JButton okButton = new JButton("OK");
		JButton cancelButton = new JButton("Cancel");
		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(okButton);
		buttons.add(cancelButton);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		checkBox.addActionListener(new CheckBoxToggleListener(this));
		conditionCombo.addActionListener(new ConditionListener(this));
		okButton.addActionListener(new ConfirmListener(this));
		cancelButton.addActionListener(new DialogCancelListener(this));
		pack();
	}

	public void setValue(AlarmSet alarmSet) {
		// Set before the combo is rebuilt, because removing and adding items can fire the combo's
		// action listener, and its handleAction reads this flag.
		booleanDevice = alarmSet.getBooleanDevice();
		checkBox.setSelected(alarmSet.getAlarm());
		nameField.setText(alarmSet.getAlarmName());
		conditionCombo.removeAllItems();
		String[] items = booleanDevice ? BOOLEAN_CONDITIONS : CONDITIONS;
		for (int i = 0; i < items.length; i++) {
			conditionCombo.addItem(items[i]);
		}
		// A code past the end of the list leaves the combo on its first item, which the first
		// addItem selected.
		if (alarmSet.getCondition() < items.length) {
			conditionCombo.setSelectedIndex(alarmSet.getCondition());
		}
		valueField.setText(alarmSet.getValueText());
		// The checkbox's setSelected fires no action event, so the enabled states are brought in
		// line with the loaded alarm flag here.
		setOptionEnabled(alarmSet.getAlarm());
	}

	/**
	 * A new AlarmSet holding what the dialog shows.
	 */
	public AlarmSet getValue() {
		AlarmSet alarmSet = new AlarmSet();
		alarmSet.setBooleanDevice(booleanDevice);
		alarmSet.setAlarm(checkBox.isSelected());
		alarmSet.setAlarmName(nameField.getText().trim());
		alarmSet.setCondition(conditionCombo.getSelectedIndex());
		// Boolean devices carry no value, so for them the value text is ignored.
		if (!booleanDevice) {
			String text = valueField.getText().trim();
			try {
				// A whole number goes to setValue and anything else to setDoubleValue: "5" becomes
				// setValue(5), while "2.5" fails parseInt and becomes setDoubleValue(2.5).
				alarmSet.setValue(Integer.parseInt(text));
			} catch (NumberFormatException e) {
				alarmSet.setDoubleValue(Double.parseDouble(text));
			}
		}
		return alarmSet;
	}

	/**
	 * The name, condition and value can be edited only while the alarm is on.
	 */
	public void setOptionEnabled(boolean enabled) {
		nameField.setEnabled(enabled);
		conditionCombo.setEnabled(enabled);
		// The checkbox itself is never disabled here, so the alarm can always be switched back on.
		valueField.setEnabled(enabled && !booleanDevice);
	}

	/**
	 * A boolean device's conditions need no value.
	 */
	public void handleAction() {
		valueField.setEnabled(checkBox.isSelected() && !booleanDevice);
	}

	/**
	 * An alarm that is on needs a sound name and, for a numeric device, a number.
	 */
	public boolean isValidInput() {
		if (!checkBox.isSelected()) {
			return true;
		}
		if (nameField.getText().trim().equals("")) {
			JOptionPane.showMessageDialog(this, "Please specify the sound name", "Blank name", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (!booleanDevice) {
			try {
				Double.parseDouble(valueField.getText().trim());
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(this, "The value must be a number", "Wrong value", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		return true;
	}
}
