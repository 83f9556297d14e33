/*
 * Provides the JTable cell editor for a property sheet, picking a Swing editor per value type.
 * getTableCellEditorComponent records the row and original value and chooses either an inline
 * field or combo, or a button that opens a modal dialog. Buttons route through actionPerformed to
 * the chosen dialog; fields, combos and dialog OK buttons all run the same stop action. Because
 * the editor listens to itself, stopping an edit reaches editingStopped, which reads
 * getCellEditorValue and writes it to editor.target by reflection. The table cell is then updated,
 * and it is restored to the original value if the write fails.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public class CellEditor extends DefaultCellEditor implements CellEditorListener, ActionListener {
	ConfirmDialog confirmDialog;
	JButton alarmButton;
	JComboBox inputModeCombo;
	JComboBox displayTypeCombo;
	DeviceMappingDialog deviceMappingDialog;
	JButton deviceMappingButton;
	ValueImageMappingDialog valueImageDialog;
	JButton imageValueButton;
	ImageChooserDialog imageChooser;
	JPanel imagePanel;
	JButton imageButton;
	CloseableDialog fontDialog;
	JButton fontButton;
	JTextField textField; // used for Strings
	JComboBox booleanCombo;
	JDialog colorDialog; // used for Colors
	JColorChooser colorChooser;
	JButton colorButton;
	NumberField numberField; // used for Numbers
	/**
	 * Set false at the start of every editingStopped and true only for the special rows that
	 * revertOnStop may cancel.
	 */
	boolean deferred;
	/**
	 * When true, editingStopped restores the original value on the special rows and invokes no
	 * write method.
	 */
	boolean revertOnStop;
	/**
	 * The dialog that actionPerformed shows; set only by the dialog-backed branches of
	 * getTableCellEditorComponent.
	 */
	JDialog dialog;
	/**
	 * Value the cell held when editing began, written back to column 1 on revert or when the write
	 * fails.
	 */
	Object originalValue;
	int row;
	/**
	 * Owning property sheet, which supplies the target bean, the table, the write-method lookup
	 * and the index bases.
	 */
	PropertyEditor editor;


	public void setRevertOnStop(boolean revert) {
		revertOnStop = revert;
	}

	public Component getTableCellEditorComponent (
			JTable table,
			Object object,
			boolean isSelected,
			int row,
			int column
			) {
		// Kept because editingStopped needs the row to find the write method long after this call
		// returns.
		this.row = row;

		this.originalValue = object;

		// Values are matched by runtime type, and getCellEditorValue later reverses the choice by
		// testing which component is current.
		if (object instanceof Integer) {
			editorComponent = numberField;
			numberField.setText (object.toString());
		}
		else if (object instanceof Color) {
			dialog = colorDialog;
			editorComponent = colorButton;
			colorChooser.setColor((Color ) object);
			colorButton.setBackground ((Color ) object);
		}
		else if (object instanceof Font) {
			dialog = fontDialog;
			editorComponent = fontButton;
			Font font = (Font ) object;
			int style = font.getStyle();
			String str = null;
			switch (style) { // PLAIN = 0, BOLD = 1, ITALIC = 2, BOLD|ITALIC = 3
				case 0:
					str = "PLAIN";
					break;
				case 1:
					str = "BOLD";
					break;
				case 2:
					str = "ITALIC";
					break;
				case 3:
					str = "BOLD ITALIC";
					break;
			}
			fontButton.setText(font.getName() + ", " + str + ", " + font.getSize());
			fontDialog.setSelectedFont(font);
		}
		else if (object instanceof Boolean) {
			// Row 1 of a SerialTextField2 is a mode flag shown as "Text input"/"Value input"; true
			// selects index 0, so true reads back as "Text input".
			if (editor.target instanceof com.cyteno.hellodevice.ide.beans.SerialTextField2 && row ==1) {
				editorComponent = inputModeCombo;
				if (((Boolean ) object).booleanValue() == true) {
					inputModeCombo.setSelectedIndex(0);
				}else {
					inputModeCombo.setSelectedIndex(1);
				}
			}
			else {
				editorComponent = booleanCombo;
				if (((Boolean ) object).booleanValue() == true) {
					booleanCombo.setSelectedIndex(0);
				}else {
					booleanCombo.setSelectedIndex(1);
				}
			}
		}
		else if (object instanceof String) {
			editorComponent = textField;
			// The literal "NONE" is shown as an empty field, so committing without typing stores
			// "" rather than "NONE".
			if (object.toString().equals("NONE")) {
				textField.setText("");
			}
			else { textField.setText(object.toString());
			}
		}
		else if (object instanceof com.cyteno.hellodevice.ide.beans.ImageHolder) {
			dialog = imageChooser;
			editorComponent = imagePanel;
			imageButton.setText(((com.cyteno.hellodevice.ide.beans.ImageHolder) object).getFileName());
		}
		else if (object instanceof com.cyteno.hellodevice.ide.beans.ImageValue) {
			dialog = valueImageDialog;
			editorComponent = imageValueButton;
			com.cyteno.hellodevice.ide.beans.ImageValue value = (com.cyteno.hellodevice.ide.beans.ImageValue ) object;
			String fileName = value.getImage().getFileName();
			imageValueButton.setText(value.getValue() + ", " + fileName);
			com.cyteno.hellodevice.ide.beans.ImageValue iv = (com.cyteno.hellodevice.ide.beans.ImageValue ) object;
			// The dialog gets a fresh ImageValue built from the value and full file name, so edits
			// in the dialog do not touch the cell's object until committed.
			valueImageDialog.setMapping(new com.cyteno.hellodevice.ide.beans.ImageValue(iv.getValue(), iv.getFullFileName()));
		}
		else if (object instanceof com.cyteno.hellodevice.ide.beans.DeviceMapping) {
			dialog = deviceMappingDialog;
			editorComponent = deviceMappingButton;
			com.cyteno.hellodevice.ide.beans.DeviceMapping dm = (com.cyteno.hellodevice.ide.beans.DeviceMapping ) object;
			deviceMappingButton.setText(dm.getName() + ", " + dm.getExpr());
			deviceMappingDialog.setMapping(dm);
		}
		else if (object instanceof com.cyteno.hellodevice.ide.beans.DisplayType) {
			editorComponent = displayTypeCombo;

			com.cyteno.hellodevice.ide.beans.DisplayType type = (com.cyteno.hellodevice.ide.beans.DisplayType ) object;
			// The combo index is the type number itself, so the order from
			// ValueDisplay.getTypeString must match the DisplayType numbering; getCellEditorValue
			// maps the index back the same way.
			displayTypeCombo.setSelectedIndex(type.getType());
		}
		else if (object instanceof com.cyteno.hellodevice.ide.beans.AlarmSet) {
			dialog = confirmDialog;
			editorComponent = alarmButton;
			com.cyteno.hellodevice.ide.beans.AlarmSet value = (com.cyteno.hellodevice.ide.beans.AlarmSet ) object;
			confirmDialog.setValue(value);
		}
		return editorComponent;
	}

	public JColorChooser getColorChooser() {
		return colorChooser;
	}

	/**
	 * Decides the result by identity of the current editorComponent. For example, booleanCombo
	 * yields Boolean from the "true"/"false" item text. It returns null if the component matches
	 * no branch.
	 */
	public Object getCellEditorValue() {
		if (editorComponent == colorButton) {
			return colorChooser.getColor();
		}
		else if (editorComponent == this.fontButton) {
			return this.fontDialog.getSelectedFont();
		}
		else if (editorComponent == numberField) {
			return new Integer(numberField.getValue());
		}
		else if (editorComponent == booleanCombo) {
			return new Boolean((String ) booleanCombo.getSelectedItem());
		}
		else if (editorComponent == textField) {
			return textField.getText();
		}
		else if (editorComponent == imagePanel) {
			// While the property sheet is committing, an image cell yields an empty ImageHolder
			// instead of the chooser's image.
			if (editor.committing) {
				return new com.cyteno.hellodevice.ide.beans.ImageHolder();
			}
			else {
				return imageChooser.getImage();
			}
		}
		else if (editorComponent == imageValueButton) {
			return valueImageDialog.getMapping();
		}
		else if (editorComponent == deviceMappingButton) {
			return deviceMappingDialog.getMapping();
		}
		else if (editorComponent == alarmButton) {
			return confirmDialog.getValue();
		}
		else if (editorComponent == this.displayTypeCombo) {
			return new com.cyteno.hellodevice.ide.beans.DisplayType(displayTypeCombo.getSelectedIndex());
		}
		else if (editorComponent == inputModeCombo) {
			if (((String ) inputModeCombo.getSelectedItem()).equalsIgnoreCase("Text input")) {
				return new Boolean(true);
			}
			else {
				return new Boolean(false);
			}
		}
		return null;
	}

	/**
	 * The superclass notifies listeners, this editor included, so editingStopped writes the value
	 * before the document is marked modified.
	 */
	public void fireEditingStopped() {
		super.fireEditingStopped();
		if (editor.editor != null) editor.editor.setModified (true);
	}

	public void fireEditingCanceled() {
		super.fireEditingCanceled();
	}

	/**
	 * Runs after every stop. Certain rows either revert or mark the edit deferred. Rows past an
	 * index base get an indexed write with index row minus base: with imageIndexBase 5, row 7
	 * calls the indexed setter with index 2 and the value. The setter is invoked on the bean, and
	 * then column 1 and the bean's display are refreshed.
	 */
	public void editingStopped(ChangeEvent event) {
		try {
			Object o = getCellEditorValue();
			Method m = editor.getWriteMethod2(row);

			Object[] val = { o };

			deferred = false;

			// The row just before imageIndexBase, the row before deviceIndexBase, and every
			// SerialTextField2 row take this path.
			if (editor.target instanceof com.cyteno.hellodevice.ide.beans.ImageDisplay && row == editor.imageIndexBase - 1) {
				if (revertOnStop) {
					editor.table.setValueAt(originalValue, row, 1);
					return;
				}
				deferred = true;
			}
			else if (editor.target instanceof com.cyteno.hellodevice.ide.beans.HdPGraph2d && row == editor.deviceIndexBase - 1) {
				if (revertOnStop) {
					editor.table.setValueAt(originalValue, row, 1);
					return;
				}
				deferred = true;
			}
			else if (editor.target instanceof com.cyteno.hellodevice.ide.beans.SerialTextField2) {
				if (revertOnStop) {
					editor.table.setValueAt(originalValue, row, 1);
					return;
				}
				deferred = true;
			}

			if (editor.target instanceof com.cyteno.hellodevice.ide.beans.ImageDisplay && row > editor.imageIndexBase - 1) {
				int ndx = row - editor.imageIndexBase;
				val = new Object[] { new Integer(row - editor.imageIndexBase), o };
				m = editor.getIndexedWriteMethod2(row);
			}

			else if (editor.target instanceof com.cyteno.hellodevice.ide.beans.HdPGraph2d && row > editor.deviceIndexBase - 1) {
				int ndx = row - editor.deviceIndexBase;
				val = new Object[] { new Integer(row - editor.deviceIndexBase), o };
				m = editor.getIndexedWriteMethod2(row);
			}

			m.invoke(editor.target, val);
			editor.table.setValueAt(o, row, 1);
			editor.target.repaint();
		}
		catch (Exception e) {
			// Any failure, including a setter that throws, puts the original value back into
			// column 1.
			editor.table.setValueAt(originalValue, row, 1);
			if (e instanceof InvocationTargetException) {
				((InvocationTargetException ) e).getTargetException();
			}
		}
	}

	public void editingCanceled(ChangeEvent event) {
	}

	// actionPerformed - ActionListener
	// - show the custom edit dialog if there is one
	public void actionPerformed(ActionEvent e) {
		// Only the dialog-backed buttons are wired here, and each of them set dialog when it
		// became the editor, so the dialog shown matches the cell.
		if (editorComponent != null) {
			dialog.setLocationRelativeTo(editorComponent);
			dialog.show();
		}
	}

	public CellEditor(PropertyEditor aEditor) {
		// DefaultCellEditor needs an initial component. The checkbox is replaced by whichever
		// editorComponent each getTableCellEditorComponent call selects.
		super(new JCheckBox());

		// A single click starts editing, so a button cell opens its dialog without a double click.
		setClickCountToStart(1);

		editor = aEditor;

		revertOnStop = false;

		numberField = new NumberField(0, 5);
		numberField.setHorizontalAlignment(JTextField.RIGHT);

		booleanCombo = new JComboBox();
		booleanCombo.addItem ("true");
		booleanCombo.addItem ("false");
		booleanCombo.addMouseListener (new EmptyMouseListener());
		booleanCombo.addMouseMotionListener (new EmptyMouseMotionListener());

		textField = new JTextField();
		textField.setHorizontalAlignment(JTextField.RIGHT);

		ActionListener cancelAction = new CellEditorCancelListener(this);
		ActionListener okAction = new CellEditorStopListener(this);

		colorButton = new JButton();
		colorChooser = new JColorChooser();
		editor.setLocation(editor.getLocation());

		// JColorChooser.createDialog takes the OK action before the cancel action.
		colorDialog = JColorChooser.createDialog(
				colorButton,
				"Pick a Color",
				true,
				colorChooser,
				okAction,
				cancelAction
				);

		colorDialog.setLocationRelativeTo(editor);

		fontButton = new JButton();
		fontButton.setHorizontalAlignment(JTextField.RIGHT);
		fontDialog = new CloseableDialog(editor, okAction, cancelAction);

		imageButton = new JButton();
		imageButton.setHorizontalAlignment(JTextField.RIGHT);
		imagePanel = new JPanel();
		imagePanel.setLayout(new BorderLayout());
		imagePanel.add ("Center", imageButton);
		// The image cell pairs the chooser button with the property sheet's clear button in one
		// panel.
		imagePanel.add ("East", editor.clearButton);
		// The dialogs receive this editor so they can reach it while open.
		imageChooser = new ImageChooserDialog(editor, this);

		imageValueButton = new JButton();
		imageValueButton.setHorizontalAlignment(JTextField.RIGHT);
		valueImageDialog = new ValueImageMappingDialog(editor, this);

		deviceMappingButton = new JButton();
		deviceMappingButton.setHorizontalAlignment(JTextField.RIGHT);
		deviceMappingDialog = new DeviceMappingDialog(editor, this);

		inputModeCombo = new JComboBox();
		inputModeCombo.addItem ("Text input");
		inputModeCombo.addItem ("Value input");

		displayTypeCombo = new JComboBox();
		String[] ms = com.cyteno.hellodevice.ide.beans.ValueDisplay.getTypeString();
		for (int i = 0; i < ms.length; ++i) {
			displayTypeCombo.addItem(ms[i]);
		}

		alarmButton = new JButton();
		alarmButton.setHorizontalAlignment(JTextField.RIGHT);
		confirmDialog = new ConfirmDialog(editor, this);

		colorButton.addActionListener(this);
		fontButton.addActionListener(this);
		imageButton.addActionListener(this);
		imageValueButton.addActionListener(this);
		deviceMappingButton.addActionListener(this);
		alarmButton.addActionListener(this);

		// Enter in the fields and a combo selection run okAction, the same action as the dialogs' OK.
		numberField.addActionListener (okAction);
		booleanCombo.addActionListener (okAction);
		displayTypeCombo.addActionListener (okAction);
		inputModeCombo.addActionListener (okAction);
		textField.addActionListener (okAction);

		// Registering itself makes stopping an edit call editingStopped, which is where the value
		// is applied to the bean.
		addCellEditorListener(this);
	}
}
