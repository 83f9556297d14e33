/*
 * A read-only table model that lists protocols as rows of name and symbol, kept in step with the
 * ProtocolEntry list in the owner's serialTemplate. addProtocol gives each new protocol the first
 * free symbol of the form s<n> for send or r<n> for receive, adds its entry and inserts the row.
 * removeRow drops both the row and the entry, matched by symbol. usedNames mirrors column 1, and
 * setRows rebuilds it on every change.
 */
package com.cyteno.hellodevice.ide.editor;

import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

public class ProtocolListModel extends AbstractTableModel
{
  /**
   * Holds the symbols now in column 1. It must exist before setRows first clears it.
   */
  Vector usedNames;
  HdEditor editor = null;

  public static final ColumnInfo COLUMNS[] = {
    new ColumnInfo("Protocol Name", SwingConstants.RIGHT, 100),
    new ColumnInfo("Symbol", SwingConstants.CENTER, 20)
  };

  Object rows[][] = null;
  EditorState entries = null;

  public void setRows( Object[][] val ){
    rows = val;
    usedNames.removeAllElements();
    // Column 1 holds each row's symbol.
    for ( int i = 0; i < rows.length; i++ ){
      usedNames.addElement(rows[i][1]);
    }
  }

  public boolean isCellEditable( int row, int col ) {
    return false;
  }

  public void addProtocol(int row, String name, boolean isSaveRequire){
    String symbol = null;
    if ( isSaveRequire ){
    // Send
      for ( int i = 0; i < getRowCount() + 1; i++ ){
        // At most getRowCount() symbols are in use, so one of the getRowCount()+1 candidates is
        // always free. With s0, s1 and r0 in use, the next send symbol is s2.
        symbol = "s" + i;
        if ( !usedNames.contains(symbol)){
          usedNames.addElement(symbol);
          break;
        }
      }
      ProtocolEntry entry = new ProtocolEntry();
      entry.dataForSend = true;        // save-information
      entry.name = name;
      entry.symbol = symbol;

      entries.addEntry(entry);
    } else {
    // Receive
      for ( int i = 0; i < getRowCount() + 1; i++ ){
        symbol = "r" + i;
        if ( !usedNames.contains(symbol)){
          usedNames.addElement(symbol);
          break;
        }
      }
      ProtocolEntry entry = new ProtocolEntry();
      entry.dataForSend = false;        // save-information
      entry.name = name;
      entry.symbol = symbol;

      entries.addEntry(entry);
    }
    // insert the new row after the given row
    Object[][] data = null;
    if ( getRowCount() != 0 ) {
      data = new Object[getRowCount() + 1][getColumnCount()];
      for ( int j = 0; j < getColumnCount(); j++ ){
        // Rows 0 through row stay in place and later rows move down one, so the new row lands at
        // row + 1. With three rows and row 1 it goes to index 2; with row -1 it goes first.
        for ( int i = 0; i < row + 1; i++ ){
          data[i][j] = rows[i][j];
        }
      }
      for ( int j = 0; j < getColumnCount(); j++ ){
        for ( int i = row + 1; i < rows.length; i++ ){
          data[i + 1][j] = rows[i][j];
        }
      }
      data[row + 1][0] = name;
      data[row + 1][1] = symbol;
    } else {
      // An empty table gets a single row, and the row argument is not used.
      data = new Object[1][getColumnCount()];
      data[0][0] = name;
      data[0][1] = symbol;
    }
    setRows(data);
    fireTableDataChanged();
  }

  public Object getValueAt( int row, int col ) {
    return rows[row][col];
  }

  public int getRowCount() {
    return rows.length;
  }

  public String getColumnName( int column ) {
    return COLUMNS[column].getTitle();
  }

  public int getColumnCount() {
    return COLUMNS.length;
  }

  public ProtocolEntry findEntry( int row ){
    // Entries are matched by symbol, not by position, because addProtocol appends entries while
    // rows can be inserted anywhere, so the two orders can differ.
    String str = (String)rows[row][1];
    for ( int i = 0; i < entries.getDataLength(); i++ ){
      ProtocolEntry entry = entries.getElementAt(i);
      if ( str.equals(entry.symbol)){
        return entry;
      }
    }
    return null;
  }

  public void removeRow ( int row ) {
    String symbol = (String)rows[row][1];
    usedNames.removeElement(symbol);
    // look for symbol
    for ( int i  = 0; i < entries.getDataLength(); i++ ){
      ProtocolEntry entry = entries.getElementAt(i);
      if ( symbol.equals( entry.symbol )){
        entries.removeEntry(i);
        break;
      }
    }

    // Copies every row except the removed one: once j reaches row, k becomes 1 and every read
    // after that shifts by one. Removing row 1 of 3 keeps rows 0 and 2. At least one row must
    // exist, since the column count is taken from rows[0].
    Object[][] data = new Object[getRowCount() - 1][getColumnCount()];
    for ( int i = 0; i < rows[0].length; i++ ){
      int k = 0;
      for ( int j = 0; j < rows.length - 1; j++ ){
        if ( j == row ){
          k = 1;
        }
        data[j][i] = rows[j+k][i];
      }
    }
    setRows(data);
    fireTableDataChanged();
  }

  public ProtocolListModel( HdEditor owner, Object[][] data){
    // The entries belong to the editor's serialTemplate, so adding and removing here changes the
    // design's list.
    entries = owner.serialTemplate;
    editor = owner;
    usedNames = new Vector();
    setRows(data);
  }
}
