/*
 * Shows a modal dialog for changing the width and height of an ImagePanel grid. The constructor
 * fills both text fields from the grid's current size, lays out the panels, attaches listeners
 * holding this dialog to the OK and Cancel buttons, then packs and shows itself. applyGridSize
 * parses and range-checks the fields and only then passes the new size to the grid.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class GridSizeDialog extends JDialog {
	
	JTextField heightField, widthField;
	HdEditor editor;
	ImagePanel grid;
	
	/** checks if valid size is being used and applies it to the grid.*/
	public boolean applyGridSize() {
		
		// Both values must parse before either is checked; any parse failure, such as empty or
		// non-numeric text, shows a warning and returns false without touching the grid.
		int w=0, h=0;
		try {
			w = Integer.parseInt(this.widthField.getText());
			h = Integer.parseInt(this.heightField.getText());
		}catch(Exception err) {
			JOptionPane.showMessageDialog(this, "Invalid input",
				"Invalid grid size", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		// Each side must lie between 1 and 200 inclusive, and the upper bound is tested first; for
		// example 200 by 1 passes, while 201 or 0 in either field is rejected.
		if(w>200 || h>200) {
			JOptionPane.showMessageDialog(this, "Grid sizes should not exceed 200",
				"Invalid grid size", JOptionPane.WARNING_MESSAGE);
			return false;
		}else if(w<1 || h<1) {
			JOptionPane.showMessageDialog(this, "Grid sizes must be positive",
				"Invalid grid size", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		// Reached only when both sizes are valid, and the true result tells the caller that the
		// grid was updated.
		this.grid.setGridSize(w, h);
		return true;
	}
	
	
	public GridSizeDialog(HdEditor editor, ImagePanel grid) {
		// Passing true makes the dialog modal with the editor as its owner, so the editor takes no
		// input while the dialog is open.
		super(editor, "Grid Property Editor", true);
		this.editor = editor;
		this.grid = grid;
		
		this.setResizable(false);
		
		JPanel rootPanel = new JPanel();
		rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.Y_AXIS));
		rootPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		
		
		JPanel panelSizes = new JPanel();
		panelSizes.setLayout(new BoxLayout(panelSizes, BoxLayout.Y_AXIS));
		// Wraps the panel's previous border inside a titled border with one pixel of padding.
		panelSizes.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(" Width / Height of grid "),
				BorderFactory.createEmptyBorder(1, 1, 1, 1)
			),
			panelSizes.getBorder() 
		));
		
		JPanel panelButtons = new JPanel();
		panelButtons.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		
		JPanel widthFieldPanel = new JPanel();
		widthFieldPanel.setLayout(new BoxLayout(widthFieldPanel, BoxLayout.X_AXIS));
		
		JPanel heightFieldPanel = new JPanel();
		heightFieldPanel.setLayout(new BoxLayout(heightFieldPanel, BoxLayout.X_AXIS));
		
		
		JPanel okHolder = new JPanel();
		okHolder.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JPanel cancelHolder = new JPanel();
		cancelHolder.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		panelSizes.add(Box.createRigidArea( new Dimension(2,0)));
		panelSizes.add(widthFieldPanel);
		panelSizes.add(Box.createRigidArea( new Dimension(2,0)));
		panelSizes.add(heightFieldPanel);
		panelSizes.add(Box.createRigidArea( new Dimension(5,0)));
	
		panelButtons.add(okHolder);
		panelButtons.add(Box.createRigidArea( new Dimension(2,0)));		
		panelButtons.add(cancelHolder);
		
		rootPanel.add(Box.createRigidArea( new Dimension(0,2)));
		rootPanel.add(panelSizes);
		rootPanel.add(Box.createRigidArea( new Dimension(0,5)));
		rootPanel.add(panelButtons);
		
		getContentPane().add(rootPanel);
		
		
		JLabel widthLabel = new JLabel("  Width  : ");
		this.widthField = new JTextField();
		// Starting from the grid's current values means pressing OK without edits reapplies the
		// same size.
		this.widthField.setText(Integer.toString(this.grid.getGridWidth()));
		widthField.setPreferredSize(new Dimension(150, 22));
		widthFieldPanel.add(widthLabel);
		widthFieldPanel.add(widthField);
		
		JLabel heightLabel = new JLabel("  Height : ");
		this.heightField = new JTextField();
		this.heightField.setText(Integer.toString(this.grid.getGridHeight()));
		heightField.setPreferredSize(new Dimension(150, 22));
		heightFieldPanel.add(heightLabel);
		heightFieldPanel.add(heightField);
		
		JButton okButton = new JButton("OK");
		okButton.setPreferredSize(new Dimension(80, 22));
		okButton.addActionListener(new DialogCloseIfValidListener(this));
		JButton cancelButton = new JButton("CANCEL");
		cancelButton.setPreferredSize(new Dimension(80, 22));
		cancelButton.addActionListener(new CancelGridSizeListener(this));
		okHolder.add(okButton);
		cancelHolder.add(cancelButton);
	
		this.pack();
		this.setLocationRelativeTo(this.editor);
		// Because the dialog is modal, this call returns only after the dialog is hidden, so every
		// component and listener must be added before it.
		this.setVisible(true);
	}
	
}
