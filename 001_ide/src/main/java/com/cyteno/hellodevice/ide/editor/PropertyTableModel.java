package com.cyteno.hellodevice.ide.editor;

import javax.swing.table.AbstractTableModel;

public class PropertyTableModel extends AbstractTableModel { 

    /*A TableModel is a class to manage table data.*/
	
    /*Setter of a value*/
    public void setValueAt(Object value, int i, int j) {
		// Any exception, such as a bad index or null rows, is swallowed, and no update event
		// fires.
		try {
			rows[i][j] = value;
			fireTableCellUpdated(i, j);
		
		}catch(Exception e) {}
    }
    
    /**
     * Replaces the data without firing a table event.
     */
    public void setRows(Object[][] rows) {
        this.rows = rows;
    }
    
    /*whether a cell is editable, or not */
    public boolean isCellEditable(int row, int col) {
		// This query has side effects: it shows the row's description, and for column 0 it also
		// updates the image.
		rowHandler.showDescription(row);
        if (col == 0) {
			rowHandler.updateImage(row);
            return false; 
        }else {
            return true;
        }
    }
    /*Getter of a value*/
    public Object getValueAt(int row, int col) {
        return rows[row][col];
    }
    
    /*Return the number of rows*/
    public int getRowCount() {
        return rows.length;
    }

    /*Return the title of a column*/
    public String getColumnName(int col) {
        return columnNames[col];
    }
    
    /*Return the number of columns*/
    public int getColumnCount() {
        return columnNames.length;
    }
    
	
	PropertyEditor rowHandler;
    /* 2-dimensional array of property/value pairs*/
    Object[][] rows;
    
    final String[] columnNames = {"Property", "Value"};
    
	public PropertyTableModel(Object[][] rows, PropertyEditor rowHandler) { 
        this.rows = rows; 
		this.rowHandler = rowHandler;
	} 
}
