/*
 * Modal dialog that edits an eight-row bit table and writes the result back to one entry of the
 * owning CustomProtocolDialog. The constructor builds the table from the fixed
 * BitTableModel.COLUMNS layout and leaves the dialog hidden. The model's selected row names the
 * owner entry being edited. OK runs applyBits. It checks that repeated addresses occupy adjacent
 * bits, then either stores the eight values in the entry's BitMapping or clears the mapping, and
 * marks owner column 5 "set" or "null". Cancel runs cancelEdit, which changes no mapping.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class BitwiseConfigDialog extends javax.swing.JDialog {

    JTable table = null;
    BitTableModel model = null;

    CustomProtocolDialog owner = null;
    JButton okButton = null;
    JButton cancelButton = null;

    /**
     * Columns are not rebuilt from the new model, because automatic column creation is off, so the
     * model must match the COLUMNS layout.
     */
    public void setModel(BitTableModel model) {
	this.model = model;
	table.setModel(model);
    }

    public boolean applyBits() {
	boolean is_continuous = true;
	String str = "";
	String str2 = "";
	Vector array = new Vector();
	// This is a row of owner.model, the entry being configured, not a row of this table.
	int row = model.getSelectedRow();

	// Collects each value other than "0" or "1" that differs from the bit just before it, so a run
	// of equal adjacent bits gives one element; for bits A, A, 0, A the list becomes A, A.
	for (int i = 0; i < 8; i++) {
	    str2 = str;
	    str = (String)model.getValueAt(i, 1);
	    if ((str.equals("0") == false) &&
		(str.equals("1") == false) &&
		(str.equals(str2) == false)) {
		array.addElement(str);
	    }
	}
	
	// The same address may only appear in adjacent bits
	for (int i = array.size() - 1; i > 0; i--) {
	    // lastIndexOf searches backward from i - 1, so any earlier copy of element i means the
	    // address came back after a gap; in the A, A example it finds index 0 and the input is
	    // rejected.
	    if (array.lastIndexOf((String)array.elementAt(i), i - 1) != -1) {
		is_continuous = false;
	    }
	}

	if (is_continuous == false) {
	    javax.swing.JOptionPane.showMessageDialog(this,
						      "Non-continuous duplicated addresses are detected",
						      "Warning",
						      javax.swing.JOptionPane.ERROR_MESSAGE);
	    return false;
	}
	// When all eight values are "0", the mapping is cleared instead of stored.
	boolean is_zero = true;
	String[] values = new String[8];
	for (int i = 0; i < 8; i++) {
	    if ((((String)model.getValueAt(i, 1)).equals("0")) == false) {
		is_zero = false;
	    }
	    values[i] = (String)model.getValueAt(i, 1);
	}
	
	Element elem = owner.model.getEntry(row);
	if (is_zero == true) {
	    owner.model.setValueAt("null", row, 5);
	    elem.mapping = null;
	} else {
	    owner.model.setValueAt("set", row, 5);
	    // An existing BitMapping is reused and overwritten rather than replaced.
	    if (elem.mapping == null) {
		elem.mapping = new BitMapping();
	    }
	    elem.mapping.setValues(values);
	}
	table.clearSelection();
	return true;
    }

    public void cancelEdit() {
	// An existing mapping and the owner's column 5 text are left as they were; only an entry
	// without a mapping is marked "null" again.
	int row = model.getSelectedRow();
	Element elem = owner.model.getEntry(row);
	if (elem.mapping == null) {
	    owner.model.setValueAt("null", row, 5);
	}
	table.clearSelection();
    }

    /** Creates new form BitwiseConfigDialog */
    public BitwiseConfigDialog(CustomProtocolDialog owner, BitTableModel model) { 
	super(owner, "Bitwise configuration", true);
	setResizable(false);

	this.owner = owner;
	this.model = model;

	// 画面パーツ作成
        JPanel masterPanel = new JPanel();
	masterPanel.setLayout(new BoxLayout(masterPanel, BoxLayout.Y_AXIS));
	masterPanel.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));

	JPanel tablePanel = new JPanel();
	tablePanel.setLayout(new BorderLayout(0, 0));

	JPanel buttonPanel = new JPanel();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
	buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

	masterPanel.add(Box.createRigidArea(new Dimension(0,10)));
	masterPanel.add(tablePanel);
	masterPanel.add(Box.createRigidArea(new Dimension(0,5)));
	masterPanel.add(buttonPanel);

	getContentPane().add(masterPanel);

	table = new JTable();
	// Columns come only from the loop below, one per COLUMNS entry with its width and alignment,
	// and they survive later setModel calls.
	table.setAutoCreateColumnsFromModel(false);
	table.setModel(model);
	table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	for (int i = 0; i < BitTableModel.COLUMNS.length; i++) {
	    TableColumn column = new TableColumn(i);
	    column.setPreferredWidth(BitTableModel.COLUMNS[i].width);
	    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
	    renderer.setHorizontalAlignment(BitTableModel.COLUMNS[i].alignment);
	    column.setCellRenderer(renderer);
	    table.addColumn(column);
	}
	table.setPreferredScrollableViewportSize(new Dimension(190, 155));
	JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(190, 155));
	tablePanel.add(scrollPane, BorderLayout.CENTER);
	table.clearSelection();

	okButton = new JButton("OK");
	okButton.setToolTipText("Set data and close this dialog");
	okButton.setPreferredSize(new Dimension(90, 22));
	okButton.addActionListener(new ApplyBitsListener(this));

	cancelButton = new JButton("CANCEL");
	cancelButton.setToolTipText("Dismiss the change and close this dialog");
	cancelButton.setPreferredSize(new Dimension(90, 22));
	cancelButton.addActionListener(new CancelBitsListener(this));
	
	buttonPanel.add(okButton);
	buttonPanel.add(Box.createRigidArea(new Dimension(30, 0)));
	buttonPanel.add(cancelButton);

	pack();

	setLocationRelativeTo(owner);
	setVisible(false);
    }

}
