/*
 * A modal dialog for ordering receive protocols and choosing which ones are active. It has a table
 * backed by a ProtocolTableModel, Up and Down buttons that swap the selected row with its
 * neighbour, and OK and Cancel buttons. Listener objects built in the constructor connect the
 * buttons to this dialog. updateSettings turns the rows into an order vector and a comma-separated
 * symbol list, and sends them either to a CreateApplicationDialog or straight to the editor's
 * design. The constructor shows the dialog and, because the dialog is modal, returns only after it
 * closes.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import com.cyteno.hellodevice.ide.resource.IdeResources;

class ProtocolPriorityDialog extends JDialog {
  JScrollPane tableScrollPane;
  JTable table;

  /**
   * Null when the dialog comes from the two-argument constructor; updateSettings then writes to
   * the editor instead.
   */
  CreateApplicationDialog settings = null;
  ProtocolTableModel model;

  JButton downButton;
  JButton upButton;
  JButton cancelButton;
  JButton okButton;
  JLabel infoLabel;
  HdEditor editor = null;


  public void moveUp(){
    int index = table.getSelectedRow();
    int len = model.countRows();
    // Does nothing when no row is selected (-1) or when the top row is selected.
    if ( index < 1 ){
      return;
    }
    if ( index > len - 1 ){
      return;
    }

    // The rows are swapped inside the array that getRows returns, not through setValueAt.
    Object[][] data = model.getRows();

    // swap every column except the first with the row above
    for ( int i = 0; i < len; i++ ){
      // The loop acts only at i = index - 1, the row above, and stops there. Column 0 of both rows
      // keeps its place.
      if ( i == (index - 1)){
	Object[] target = new Object[data[i].length];
	for ( int j = 1; j < data[i].length; j++ ){
	  target[j] = data[i][j];
	  data[i][j] = data[index][j];
	  data[index][j] = target[j];
	}
	break;
      }
    }

    // The selection follows the moved row, so repeated presses keep moving the same protocol.
    table.setRowSelectionInterval(index-1, index-1);
  }

  /**
   * Copies the order into settings as {name from column 3, checked flag from column 1} pairs and
   * relabels the protocol button. Opened by the two-argument constructor, it stores them in the
   * design instead.
   */
  public void updateSettings() {
    Object[][] data = model.getRows();
    int len = data.length;

    // Each element pairs the name in column 3 with the checked flag in column 1, in table order.
    Vector order = new Vector<>();
    for ( int i = 0; i < len; i++ ){
      Object[] target = { (String)data[i][3], (Boolean)data[i][1] };
      order.addElement(target);
    }

    // comma separated list of the checked protocols
    String text = "";
    boolean dashFlag = true;
    // With A and C checked out of A, B and C, the result is "A,C". dashFlag stays true only when
    // nothing is checked.
    for ( int i = 0; i < len; i++ ){
      if ( (Boolean)model.getValueAt(i, 1)){
	if ( dashFlag == false ){
	  text = text.concat(",");
	}
	text = text.concat((String)model.getValueAt(i,3));
	dashFlag=false;
      }
    }
    // Opened from the editor itself: the order and the list go straight into the design.
    if (settings == null){
      editor.getSerialTemplate().setServerRcvPtcOrder(order);
      // When no protocol is checked, the symbol list is stored as empty.
      editor.getDesignManager().getCommManager().setServerRcvPtcSymbol(dashFlag ? "" : text);
      editor.setModified(true);
      return;
    }
    settings.orderLoaded = true;
    settings.protocolOrder = order;
    // With nothing checked, the button shows a prompt and the stored symbol list is empty.
    if (dashFlag){
      text = "Select protocols";
      settings.serverProtocolSymbol = "";
    } else {
      settings.serverProtocolSymbol = text;
    }
    settings.protocolButton.setText(text);

  }

  public void moveDown(){
    int index = table.getSelectedRow();
    int len = model.countRows();
    // Leaves the table unchanged when no row is selected or the last row is selected.
    if ( index < 0){ return; }
    if ( index > len - 2){ return; }

    Object[][] data = model.getRows();
    // swap every column except the first with the row below
    for ( int i = 0; i < len; i++ ){
      // Mirrors moveUp: the row below, index + 1, swaps columns 1 onward with the selected row.
      if ( i == (index + 1)){
	Object[] target = new Object[data[i].length];
	for ( int j = 1; j < data[i].length; j++ ){
	  target[j] = data[i][j];
	  data[i][j] = data[index][j];
	  data[index][j] = target[j];
	}
	break;
      }
    }
    table.setRowSelectionInterval(index+1, index+1);
  }

  public ProtocolPriorityDialog(HdEditor owner, ProtocolTableModel model)
  {
    this(owner, model, null);
  }

  public ProtocolPriorityDialog(HdEditor owner, ProtocolTableModel model, CreateApplicationDialog applicationDialog){
    super (owner, "Select from receive protocol list", true);
    this.settings = applicationDialog;
    editor = owner;
    this.model = model;

    setResizable(false);

    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
    mainPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

    JPanel tablePanel = new JPanel();
    tablePanel.setLayout(new BorderLayout(0, 0));

    JPanel movePanel = new JPanel();
    movePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

    mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));

    mainPanel.add(tablePanel);
    mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));

    mainPanel.add(movePanel);
    mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));

    mainPanel.add(buttonPanel);

    getContentPane().add(mainPanel);

    // ====================================================
    //  Create table 
    // ====================================================

    table = new JTable();
    // Columns are built by hand below, so the table must not create its own columns from the model
    // when setModel runs.
    table.setAutoCreateColumnsFromModel(false);
    table.setModel(model);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    for (int k = 0; k < ProtocolTableModel.COLUMNS.length; k++)
    {
      // Column k shows model column k, with the preferred width taken from COLUMNS.
      TableColumn column = new TableColumn(k);
      column.setPreferredWidth(ProtocolTableModel.COLUMNS[k].width);
      if ( k == 1 ){
	// Column 1 holds the checked flag, drawn as a check box.
	BooleanCellRenderer rendererB = new BooleanCellRenderer();
	// alignment is a SwingConstants horizontal alignment.
	rendererB.setHorizontalAlignment(ProtocolTableModel.COLUMNS[k].alignment);
	column.setCellRenderer(rendererB);
      } else {
	DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
	renderer.setHorizontalAlignment(ProtocolTableModel.COLUMNS[k].alignment);
	column.setCellRenderer(renderer);
      }
      table.addColumn(column);
    }

    // ====================================================
    //  JTable and JScrollPane
    // ====================================================

    table.setPreferredScrollableViewportSize(new Dimension(400, 200));
    tableScrollPane = new JScrollPane(table);
    tableScrollPane.setPreferredSize(new Dimension(400, 200));
    tablePanel.add(tableScrollPane, BorderLayout.CENTER);
    // Starts with no row selected, so Up and Down do nothing until the user picks a row.
    table.clearSelection();

    // ====================================================
    //  Up/Down button
    // ====================================================

    movePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("  Adjust Protocol Priority  "), BorderFactory.createEmptyBorder(5, 0, 5, 5)), movePanel.getBorder()));
    // The titled border around the Up and Down buttons was set just above, with padding inside it.
    upButton = new JButton ( "Up", new ImageIcon( IdeResources.upIconPath));
    upButton.setPreferredSize(new Dimension(100, 22));
    MoveUpListener upListener = new MoveUpListener(this);
    upButton.addActionListener(upListener);
    downButton = new JButton ( "Down", new ImageIcon( IdeResources.downIconPath));
    downButton.setPreferredSize(new Dimension(100, 22));
    MoveDownListener downListener = new MoveDownListener(this);
    downButton.addActionListener(downListener);
    movePanel.add(upButton);
    movePanel.add(Box.createRigidArea(new Dimension(10, 0)));
    movePanel.add(downButton);

    // ===============================================
    //  OK button
    // ===============================================

    okButton = new JButton ( "OK");
    okButton.setToolTipText("Set data and close this dialog");
    okButton.setPreferredSize(new Dimension(90, 22));
    ApplyPriorityListener okListener = new ApplyPriorityListener(this);
    okButton.addActionListener(okListener);

    // ===============================================
    //  Cancel button
    // ===============================================

    cancelButton = new JButton ( "CANCEL");
    cancelButton.setToolTipText("Dismiss the change and close this dialog");
    cancelButton.setPreferredSize(new Dimension(90, 22));
    CancelPriorityListener cancelListener = new CancelPriorityListener(this);
    cancelButton.addActionListener(cancelListener);

    // The 200-pixel gap pushes OK and Cancel towards the right.
    buttonPanel.add(Box.createRigidArea(new Dimension(200, 0)));
    buttonPanel.add(okButton);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(cancelButton);

    pack();
    setLocationRelativeTo(owner);
    // The dialog is modal, so this call blocks until the dialog is closed.
    setVisible(true);
  }
}
