/*
 * Backs a JTable with a fixed eight-row grid: column 0 holds the bit index as text, and column 1
 * holds a value string that setValueAt filters. The constructor fills every value with "0", and
 * loadValues overwrites the values from a BitMapping. selectedRow is only stored and returned
 * here.
 */
package com.cyteno.hellodevice.ide.editor;

import javax.swing.table.AbstractTableModel;

public class BitTableModel extends AbstractTableModel {

	Object[][] data = null;

	/**
	 * Column titles and widths. getColumnName and getColumnCount read this array, so its length
	 * sets the model's column count.
	 */
	public static final ColumnInfo[] COLUMNS = {
			new ColumnInfo("Bit", 0, 20),
			new ColumnInfo("Address or value", 4, 80) };

	int selectedRow;

	/**
	 * Accepts "0", "1", or M/m followed by a non-negative integer, e.g. "m12". Anything else,
	 * including a bare "m", is silently dropped. The trimmed input is what gets stored.
	 */
	public void setValueAt(Object aValue, int row, int column) {
		String value = aValue.toString();
		try {
			value = value.trim();
			if (value.startsWith("m") || value.startsWith("M")) {
				int num = Integer.parseInt(value.substring(1));
				if (num < 0) {
					throw new Exception();
				}
			} else if (!value.equals("0") && !value.equals("1")) {
				throw new Exception();
			}
		} catch (Exception ignore) {
			return;
		}
		data[row][column] = value;
	}

	public void setSelectedRow(int row) {
		selectedRow = row;
	}

	public void loadValues(BitMapping bitSet) {
		String values[] = bitSet.getValues();
		// Reads values[0] to values[7], so getValues must return at least eight entries. Column 0
		// is rewritten with the same indices the constructor set.
		for (int row = 0; row < 8; row++) {
			data[row][0] = Integer.toString(row);
			data[row][1] = values[row];
		}
	}

	public boolean isCellEditable(int row, int column) {
		if (column == 0)
			return false;
		else
			return true;
	}

	public Object getValueAt(int row, int column) {
		return data[row][column];
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	public int getRowCount() {
		return data.length;
	}

	public String getColumnName(int column) {
		return COLUMNS[column].getTitle();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public BitTableModel() {
		selectedRow = 0;
		data = new Object[8][2];
		for (int i = 0; i < 8; i++) {
			data[i][0] = Integer.toString(i);
			data[i][1] = "0";
		}
	}
}
