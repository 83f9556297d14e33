/*
 * Table cell editor for an ElementTableModel that picks its editing component per cell. Column 5
 * of an FX row whose type is "Bit (Byte)" gets a button, column 3 of FX or FL rows gets a type
 * combo box, and every other cell gets a text field. editorKind records which component was handed
 * out, so getCellEditorValue reads the right one. The editor listens to itself: any action on the
 * component stops editing, and editingStopped writes the value back into the model at the
 * remembered row and column.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public class ValueCellEditor extends DefaultCellEditor implements
		ActionListener, CellEditorListener {

	ElementTableModel model = null;

	CustomProtocolDialog host;

	Element currentField;

	JTable table;

	int column;

	int row;

	JTextField textField;

	JComboBox combo;

	JButton button;

	int editorKind;

	/**
	 * Named values of editorKind. The methods compare against the literals 0, 1 and 2 directly.
	 */
	static final int TEXT_EDITOR = 0;

	static final int COMBO_EDITOR = 1;

	static final int BUTTON_EDITOR = 2;

	public Component getTableCellEditorComponent(JTable table,
			Object value, boolean isSelected, int row, int column) {
		editorKind = 0;
		this.row = row;
		this.column = column;
		this.table = table;
		currentField = model.getEntry(row);
		boolean dataForSend = model.getData().isDataForSend();
		// Fresh components are built on every call, so listeners added below never pile up on a
		// reused component.
		JComboBox box = new JComboBox();
		JButton bitButton = new JButton((String) model.getValueAt(row, column));
		JTextField field = new JTextField();
		if (currentField.category.equals("FX")) {
			if (currentField.type.equals("Bit (Byte)") && column == 5) {
				editorKind = 2;
				bitButton.addActionListener(new BitValueButtonListener(this));
				button = bitButton;
				button.addActionListener(this);
				return button;
			}
			if (column == 3) {
				editorKind = 1;
				// Whether the model's data is for sending decides which FX type list fills the
				// box.
				if (dataForSend) {
					for (int i = 0; i < ElementTableModel.FX_TYPE_NAMES_NO_TEXT.length; i++)
						box.addItem(ElementTableModel.FX_TYPE_NAMES_NO_TEXT[i]);

				} else {
					for (int i = 0; i < ElementTableModel.FX_TYPE_NAMES.length; i++)
						box.addItem(ElementTableModel.FX_TYPE_NAMES[i]);

				}
				combo = box;
				combo.addActionListener(this);
				combo.setSelectedItem(currentField.type);
				return combo;
			} else {
				editorKind = 0;
				field.setText((String) model.getValueAt(row, column));
				textField = field;
				textField.addActionListener(this);
				return textField;
			}
		}
		if (currentField.category.equals("FL") && column == 3) {
			editorKind = 1;
			for (int i = 0; i < ElementTableModel.FL_TYPE_NAMES.length; i++)
				box.addItem(ElementTableModel.FL_TYPE_NAMES[i]);

			combo = box;
			combo.addActionListener(this);
			combo.setSelectedItem(currentField.type);
			return combo;
		} else {
			editorKind = 0;
			field.setText((String) model.getValueAt(row, column));
			textField = field;
			textField.addActionListener(this);
			return textField;
		}
	}

	public Object getCellEditorValue() {
		switch (editorKind) {
		case 1:
			return combo.getSelectedItem();

		case 0:
			return textField.getText();

		case 2:
			return button.getText();
		}
		return textField.getText();
	}

	/**
	 * Runs because the constructor registers this editor as its own listener. A null value, e.g. a
	 * combo with nothing selected, is not written.
	 */
	public void editingStopped(ChangeEvent event) {
		String value = (String) getCellEditorValue();
		if (value != null)
			model.setValueAt(value, row, column);
	}

	public void editingCanceled(ChangeEvent event) {
	}

	public void actionPerformed(ActionEvent event) {
		fireEditingStopped();
	}

	public ValueCellEditor(ElementTableModel tableModel,
			CustomProtocolDialog dialog) {
		// DefaultCellEditor needs a component. This check box is never shown, because
		// getTableCellEditorComponent returns its own components.
		super(new JCheckBox());
		currentField = null;
		host = null;
		table = null;
		column = 0;
		row = 0;
		textField = null;
		combo = null;
		button = null;
		editorKind = 0;
		model = tableModel;
		host = dialog;
		// Editing starts on a single click. Registering this editor as its own listener routes
		// fireEditingStopped to editingStopped.
		setClickCountToStart(1);
		addCellEditorListener(this);
		textField = new JTextField();
		combo = new JComboBox();
		button = new JButton();
	}
}
