/*
 * Shows a modal dialog listing serial protocols from a ProtocolListModel in a single-selection
 * table. ADD, DELETE, EDIT and CLOSE each go through their own listener class, which calls back
 * into this panel; a double click on a row edits it. Editing hands the chosen entry to
 * HdEditor.showItem, while adding or deleting changes the model and marks the editor modified.
 * Because the dialog is modal and the constructor ends with setVisible(true), the constructor does
 * not return until the dialog is closed.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class ProtocolPanel extends JDialog implements MouseListener {
	JScrollPane scrollPane;
	JTable table;
	ProtocolListModel model;
	JButton closeButton, editButton, deleteButton, addButton;
	JLabel label;
	HdEditor editor = null;

	public void mouseReleased(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	/**
	 * Only clicks counted as double or more open the selected protocol; single clicks just select.
	 */
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() > 1) {
			editSelected();
		}
	}

	public HdEditor getEditor() {
		return this.editor;
	}

	/**
	 * Does nothing when the table is empty or no row is selected; otherwise passes the model entry
	 * for the selected row to the editor.
	 */
	public void editSelected() {
		int index = table.getSelectedRow();

		if (model.getRowCount() == 0) {
			return;
		}

		if (index < 0) {
			return;
		}
		else if (index >= model.getRowCount()) {
			return;
		}

		editor.showItem(model.findEntry(index));
	}

	public void deleteSelected() {
		int index = table.getSelectedRow();

		if (model.getRowCount() == 0) {
			return;
		}

		if (index < 0) {
			return;
		}
		else if (index >= model.getRowCount()) {
			return;
		}

		int selected = JOptionPane.showConfirmDialog(this,
				"Delete the selected protocol?",
				"Delete a row", JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE
				);

		if (selected == JOptionPane.NO_OPTION) {
			return;
		}

		if (selected == JOptionPane.YES_OPTION) {
			// Removing the last row of several would leave no selection, so the row above it is
			// selected; in other cases the selection is left to the table.
			if ((index == model.getRowCount() - 1) && (index != 0)) {
				model.removeRow(index);
				table.setRowSelectionInterval(index - 1, index - 1);
			}
			else {
				model.removeRow(index);
			}
		}
		editor.setModified(true);
	}

	/**
	 * Inserts relative to the selected row and then selects index + 1. For example, with row 1 of
	 * 3 selected, the model gets index 1 and row 2 becomes selected. With no selection the index
	 * is -1, so row 0 is selected afterwards. An empty model always gets index 0, and that row is
	 * selected.
	 */
	public void addProtocol(String name, boolean prompt) {
		int index = table.getSelectedRow();

		if (model.getRowCount() == 0) {
			index = 0;
			model.addProtocol(index, name, prompt);
			table.setRowSelectionInterval(index, index);
		}
		else if (index >= model.getRowCount()) {
			index = model.getRowCount() - 1;
			model.addProtocol(index, name, prompt);
			table.setRowSelectionInterval(index + 1, index + 1);
		}
		else {
			model.addProtocol(index, name, prompt);
			table.setRowSelectionInterval(index + 1, index + 1);
		}

		editor.setModified(true);
	}

	public void showNameDialog() {
		// The name dialog receives this panel, so it can call back into it, for example to reach
		// addProtocol.
		new ProtocolNameDialog(this);
	}

	public ProtocolPanel (HdEditor anEditor, ProtocolListModel aModel) {
		super(anEditor, "Serial Protocol List", true);

		editor = anEditor;
		model = aModel;

		setResizable(false);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout(0, 0));

		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));

		JPanel addHolder = new JPanel();
		addHolder.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JPanel deleteHolder = new JPanel();
		deleteHolder.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JPanel editHolder = new JPanel();
		editHolder.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JPanel closeHolder = new JPanel();
		closeHolder.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		bottomPanel.add(addHolder);
		bottomPanel.add(Box.createRigidArea(new Dimension(2, 0)));
		bottomPanel.add(deleteHolder);
		bottomPanel.add(Box.createRigidArea(new Dimension(2, 0)));
		bottomPanel.add(editHolder);
		bottomPanel.add(Box.createRigidArea(new Dimension(2, 0)));
		bottomPanel.add(closeHolder);

		// Stacks a 10-pixel gap, the table and a 5-pixel gap above the button row, whose buttons
		// are separated by 2-pixel gaps.
		mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		mainPanel.add(topPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		mainPanel.add(bottomPanel);

		getContentPane().add(mainPanel);

		table = new JTable();

		table.addMouseListener(this);

		// This must come before setModel, or setModel would build default columns. The columns
		// below take alignment and width from ProtocolListModel.COLUMNS.
		table.setAutoCreateColumnsFromModel(false);

		table.setModel(model);

		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Creates one column per ProtocolListModel.COLUMNS entry, each with a renderer for that
		// entry's alignment and its preferred width; TableColumn(k) binds it to model column k.
		for (int k = 0; k < ProtocolListModel.COLUMNS.length; k++) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(ProtocolListModel.COLUMNS[k].alignment);
			TableColumn column = new TableColumn(k);
			column.setCellRenderer(renderer);
			column.setPreferredWidth(ProtocolListModel.COLUMNS[k].width);
			table.addColumn(column);
		}

		table.setPreferredScrollableViewportSize(new Dimension(250, 200));

		scrollPane = new JScrollPane(table);
		scrollPane.setPreferredSize(new Dimension(250, 200));
		topPanel.add(scrollPane, BorderLayout.CENTER);
		table.clearSelection();

		addButton = new JButton("ADD");
		addButton.setToolTipText("Add a new serial protocol.");
		addButton.setPreferredSize(new Dimension(90, 22));
		addButton.addActionListener(new AddProtocolListener(this));

		deleteButton = new JButton("DELETE");
		deleteButton.setForeground(Color.red);
		deleteButton.setToolTipText("Delete selected protocol.");
		deleteButton.setPreferredSize(new Dimension(90, 22));
		deleteButton.addActionListener(new DeleteProtocolListener(this));

		editButton = new JButton("EDIT");
		editButton.setToolTipText("Edit selected protocol.");
		editButton.setPreferredSize(new Dimension(90, 22));
		editButton.addActionListener(new EditProtocolListener(this));

		closeButton = new JButton("CLOSE");
		closeButton.setToolTipText("Close this dialog");
		closeButton.setPreferredSize(new Dimension(90, 22));
		closeButton.addActionListener(new CloseProtocolPanelListener(this));

		addHolder.add(addButton);
		deleteHolder.add(deleteButton);
		editHolder.add(editButton);
		closeHolder.add(closeButton);

		// Packing and positioning must come before setVisible, because the modal setVisible call
		// blocks until the dialog closes.
		pack();
		setLocationRelativeTo(editor);
		setVisible(true);
	}
}
