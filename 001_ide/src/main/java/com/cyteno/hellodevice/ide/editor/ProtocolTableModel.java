package com.cyteno.hellodevice.ide.editor;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

/**
* A <code>TableModel</code> listing protocols with their priority, an include
* check box, name and symbol. Only the include column is editable.
*/
public class ProtocolTableModel extends AbstractTableModel {
	
	/** Textual information about the columns */
	public static final ColumnInfo[] COLUMNS = {
		new ColumnInfo("Priority", JLabel.CENTER, 20),
    	new ColumnInfo("Check to include", JLabel.CENTER, 50),
        new ColumnInfo("Protocol Name", JLabel.RIGHT, 100),
		new ColumnInfo("Symbol", JLabel.CENTER, 20)
    };
    
    /** Taken from the editor at construction */
    EditorState table = null;
    HdEditor editor = null;
    
    /**
     * Column 3 of each row holds the symbol. setRows copies these into symbols in row order.
     */
    Object[][] rows = null;
    Vector symbols = null;
    
    /**
     * Stores into any column, not only the editable one, and fires no table change event.
     */
    public void setValueAt(Object value, int row, int col) {
        this.rows[row][col] = value;
    }
	
	
	/** Replaces the rows and collects the symbol of each row */
	public void setRows(Object[][] recs) {
		this.rows = recs;
		// Clearing first keeps symbols in step with the new rows. A null recs throws here, after
		// rows has already been replaced.
		this.symbols.removeAllElements();
        for(int i=0; i<recs.length; i++)
			symbols.addElement(recs[i][3]);
	}
    
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if(columnIndex == 1) return true;
        else return false;
    }

    /**
     * Return the value at the specified location
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Indexes outside the rows array throw ArrayIndexOutOfBoundsException.
        return this.rows[rowIndex][columnIndex];
    }
    
    /** Returns the row count for this table */
    public int getRowCount() {
        return this.rows.length;
    }

    /** Returns the number of rows in the table */
    public int countRows() {
        return this.rows.length;
    }

	public Object[][] getRows() {
		return this.rows;
	}
    
    /** Returns the full title for the column specified by columnIndex. */
    public String getColumnName(int columnIndex) {
        // columnIndex must be 0 to 3, the length of COLUMNS.
        return this.COLUMNS[columnIndex].getTitle();
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    /**
     * Returns column class determined by the type of data in the first row
     * of that column.
     */
    public Class getColumnClass(int columnIndex) {
        // With no rows, getValueAt(0, ...) throws. A null in row 0 throws NullPointerException.
        return getValueAt(0, columnIndex).getClass();
    }
	
	public ProtocolTableModel(HdEditor editor, Object[][] object) {
		// editor must be non-null; both fields come from it.
		this.table = editor.serialTemplate;
		this.editor = editor;
		// symbols must exist before setRows, which clears and refills it.
		this.symbols = new Vector();
		
        this.setRows(object);
	}
}
