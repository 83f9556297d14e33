/*
 * Window that lists the properties of one component as name and value rows and reloads them in
 * editTarget. buildDescriptors gathers PropertyDescriptors from bean info classes chosen by the
 * target's type. It then appends one indexed descriptor per image or graph device. loadValues
 * reads each current value into the rows array that PropertyTableModel displays. A row number
 * indexes descriptors and rows alike. Indexed rows start at imageIndexBase or deviceIndexBase, and
 * actionPerformed moves these bases up by one when expert descriptors are included. Editing goes
 * through the CellEditor and ValueCellRenderer on column 1.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.FeatureDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PropertyEditor extends JFrame implements MouseListener, ActionListener {
    JTable table;
    PropertyTableModel tableModel;
    CellEditor cellEditor;
    ValueCellRenderer cellRenderer;
    JTextArea descriptionArea;
    Component target;
    Vector descriptors;
    /**
     * One row per descriptor, in the same order: column 0 holds the display name, and column 1
     * holds the current value, or null if reading it failed.
     */
    Object rows[][];
    HdEditor editor;
    JFileChooser fileChooser;
    JCheckBox expertCheckBox;
    boolean expertMode;
    /**
     * True only while the Clear button stops the current edit.
     */
    boolean committing;
    JButton clearButton;
    // Rows from these indices on hold the indexed properties
    int deviceIndexBase = 16;
    /**
     * Row where "Image 0" starts for an ImageDisplay target: 6, or 7 in expert mode.
     */
    int imageIndexBase = 6;
    static final int EXPERT_DEVICE_INDEX_BASE = 17;
    static final int DEVICE_INDEX_BASE = 16;
    static final int EXPERT_IMAGE_INDEX_BASE = 7;
    static final int IMAGE_INDEX_BASE = 6;

    public JTable getTable() {
	return table;
    }

    /**
     * num is a table row. Rows at or above imageIndexBase select image mapping num -
     * imageIndexBase, so with base 6, row 8 selects mapping 2. Other rows and other targets are
     * ignored.
     */
    public void updateImage(int num) {
	if ((target instanceof com.cyteno.hellodevice.ide.beans.ImageDisplay) &&
	    (num > imageIndexBase - 1)) {
	    com.cyteno.hellodevice.ide.beans.ImageDisplay id =
		(com.cyteno.hellodevice.ide.beans.ImageDisplay)target;
	    id.selectMapping(num - imageIndexBase);
	}
    }

    /**
     * row must be a valid index into descriptors; the text shown is that descriptor's short
     * description.
     */
    public void showDescription(int row) {
	PropertyDescriptor pdesc = (PropertyDescriptor)
	    descriptors.elementAt(row);
	descriptionArea.setText(pdesc.getShortDescription());
    }

    public void installCellRenderer(JTable table) {
	// Install the renderer for the value column

	TableColumn valueColumn = 
	    table.getColumnModel().getColumn(1);

	cellRenderer = new ValueCellRenderer(this);
	
	valueColumn.setCellRenderer(cellRenderer);
    }

    /**
     * actionPerformed uses cellEditor, so this must run before the expert box or the Clear button
     * fires.
     */
    public void installCellEditor(JTable table) {
	TableColumn valueColumn = 
	    table.getColumnModel().getColumn(1);

	cellEditor = new CellEditor(this);
	
	valueColumn.setCellEditor(cellEditor);
    }


    /**
     * Rows at or past the base are read with the indexed getter and element index i - base; for
     * example, row 7 of an ImageDisplay with base 6 calls getMapping(1). All other rows use the
     * plain read method with no arguments.
     */
    private void loadValues(Component target) {
	// Load the current values for each property into the 
	// the rows array
	// These values are stored as an Object.

	for (int i = 0; i < descriptors.size() ; i++) {
	    PropertyDescriptor pd =
		(PropertyDescriptor)descriptors.elementAt(i);

	    rows[i][0] = pd.getDisplayName();
	    Method getter = pd.getReadMethod();
	    Object args[] = new Object[0];

	    // This relies on the indexed descriptors being the last rows, which buildDescriptors
	    // ensures by appending them after every bean info descriptor.
	    if ((target instanceof com.cyteno.hellodevice.ide.beans.ImageDisplay) &&
		(i > imageIndexBase - 1)) {
		args = new Object[1];
		args[0] = new Integer(i - imageIndexBase);
		getter = ((IndexedPropertyDescriptor)pd).getIndexedReadMethod();


	    } else if ((target instanceof com.cyteno.hellodevice.ide.beans.HdPGraph2d) &&
		       (i > deviceIndexBase - 1)) {
		args = new Object[1];
		args[0] = new Integer(i - deviceIndexBase);
		getter = ((IndexedPropertyDescriptor)pd).getIndexedReadMethod();
	    }

	    // A failing getter is only logged and leaves rows[i][1] null, so one bad property does not
	    // stop the rest from loading.
	    try {
		rows[i][1] = getter.invoke(target,args);
	    } catch (Exception e) {
		System.err.println("name : " + rows[i][0] + " getter : " + getter + "  e : " + e);
		System.err.println("target = " + target);
	    }
	}
    }


    public void setEditor(HdEditor edt) {
	editor = edt;
    }


    public void mouseReleased(MouseEvent evt){
    }

    public void mousePressed(MouseEvent evt){
    }

    public void mouseExited(MouseEvent evt){
    }

    public void mouseEntered(MouseEvent evt){
    }

    public void mouseClicked(MouseEvent evt){
    }

    /**
     * Rebuilds in the order the table needs: descriptors first, then a rows array of matching
     * size, then the values, and only then the model update. A null targ yields an empty table.
     */
    public void editTarget(Component targ, boolean reInit) {

	// Used to display a different object in the property editor.
	target = targ;

	// Clear out the vector - ready to reload for the target object
	descriptors.setSize(0);

	// Load descriptors for the new target object
	buildDescriptors(target);

	// Create a new array
	rows = new Object[descriptors.size()][2];

	loadValues(target);

	tableModel.setRows(rows);
	// The rows array has been replaced, so the table must be told that all of its data changed.
	tableModel.fireTableDataChanged();

	show();
	toFront();
    }

    /**
     * A null target adds nothing, leaving descriptors empty and the title unchanged.
     */
    private void buildDescriptors(Component target) {

	if(target == null)
	    return;

	setTitle("Property Editor - " + target.getName());
	descriptionArea.setText("");

	// Gather a Vector of property descriptors

	if (target instanceof Container) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.ContainerBeanInfo", descriptors);
	} else if (target instanceof Component) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.ComponentBeanInfo", descriptors);
	}

	if (target instanceof com.cyteno.hellodevice.ide.beans.WriteGaugeBean) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.WriteGaugeBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.GaugeBean) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.GaugeBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.GreenLED) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.GreenLEDBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.LedTipSwitch) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.ValueInputBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.ImageSpinSwitch) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.SpinButtonBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.ImageTipSwitch) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.ImageTipSwitchBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.LedToggleSwitch) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.ValueControlBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.ImageToggleSwitch) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.ImageToggleSwitchBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.ImageDisplay) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.ImageArrayBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.OvalTipSwitch) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.OvalButtonBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.OvalToggleSwitch) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.RadioButtonBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.PageJumpButton) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.ImageComponentBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.HdPGraph2d) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.GraphBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.TextLabel) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.LabelBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.ValueDisplay) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.ValueIndicatorBeanInfo", descriptors);
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.ValueField) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.ControlBeanInfo", descriptors); 
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.NetStatusImageDisplay) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.ImageBeanInfo", descriptors); 
	}


	// These checks are independent of the chain above and add further properties on top of it.
	if (target instanceof com.cyteno.hellodevice.ide.beans.RotarySwitch) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.RotarySwitchBeanInfo", descriptors);
	}

	if (target instanceof ImagePanel) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.editor.ImagePanelBeanInfo", descriptors);
	}

	if (target instanceof com.cyteno.hellodevice.ide.beans.SerialGateButton) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.ProtocolButtonBeanInfo", descriptors); 
	}
	if (target instanceof com.cyteno.hellodevice.ide.beans.SerialLabel) {
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.SerialLabelBeanInfo", descriptors); 
	}
	if (target instanceof com.cyteno.hellodevice.ide.beans.SerialTextField2) { 
	    loadBeanInfo("com.cyteno.hellodevice.ide.beans.TextFieldBeanInfo", descriptors);
	} 


	// Indexed rows are appended last, one per getQuantity element, named Image 0, Image 1 and so
	// on. With a quantity of 3 after 6 plain rows, they fill rows 6 to 8.
	if (target instanceof com.cyteno.hellodevice.ide.beans.ImageDisplay) {
	    int imageC = ((com.cyteno.hellodevice.ide.beans.ImageDisplay)target).getQuantity();
	    for (int i = 0; i < imageC; i++) {
		// With null read and write names, the descriptor has only getMapping and setMapping as its
		// indexed accessors; if the constructor throws, that element gets no row.
		try {
		    IndexedPropertyDescriptor idescriptor =
			new IndexedPropertyDescriptor("mapping", com.cyteno.hellodevice.ide.beans.ImageDisplay.class,
						      null,
						      null,
						      "getMapping", "setMapping");
		    idescriptor.setDisplayName("Image " + i);
		    idescriptor.setShortDescription("show various images to several key value");
		    idescriptor.setExpert(false);
		    descriptors.addElement(idescriptor);
		} catch (Exception e) {
		}
	    }
	} else if (target instanceof com.cyteno.hellodevice.ide.beans.HdPGraph2d) {
	    int quantity = ((com.cyteno.hellodevice.ide.beans.HdPGraph2d)target).getQuantity();
	    for (int i = 0; i < quantity; i++) {
		try {
		    IndexedPropertyDescriptor idescriptor =
			new IndexedPropertyDescriptor("mapping", com.cyteno.hellodevice.ide.beans.HdPGraph2d.class,
						      null,
						      null,
						      "getMapping", "setMapping");
		    idescriptor.setDisplayName("Device " + i);
		    idescriptor.setShortDescription("show various devices in graph");
		    idescriptor.setExpert(false);
		    descriptors.addElement(idescriptor);
		} catch (Exception e) {
		}
	    }
	}
    }

    /**
     * m2 is a row index; the result is the plain write method of that row's descriptor.
     */
    public Method getWriteMethod2(int m2) {
	PropertyDescriptor pdesc = (PropertyDescriptor)
	    descriptors.elementAt(m2);
	return pdesc.getWriteMethod();
    }

    /**
     * Appends descriptors in bean info order, leaving out those marked expert unless expertMode is
     * on. Any failure is caught and printed, so the target simply shows fewer properties.
     */
    private void loadBeanInfo(String beanInfoName, Vector descriptors) {

	try {
	    SimpleBeanInfo bi =
		(SimpleBeanInfo)com.brabetix.runtime.a.loadClass(beanInfoName).newInstance();
	
	    PropertyDescriptor [] p = bi.getPropertyDescriptors();
	 
	    for (int i = 0; i < p.length; i++) {
		if (expertMode == true) {
		    descriptors.addElement(p[i]);
		} else {
		    if (p[i].isExpert() == false) {
			descriptors.addElement(p[i]);
		    }
		}
	    }

	} catch (Exception e) {
	    // Catch everything
	    System.out.println(e + "proper BeanInfo file does not exist");
	}
    }

    /**
     * Only for indexed rows, since the descriptor is cast to IndexedPropertyDescriptor.
     */
    public Method getIndexedWriteMethod2(int m2) {
	IndexedPropertyDescriptor ipdesc = (IndexedPropertyDescriptor)
	    descriptors.elementAt(m2);
	return ipdesc.getIndexedWriteMethod();
    }
  
    public JFileChooser getFileChooser() {
	return fileChooser;
    }

    /**
     * Changing expert mode first cancels any open edit, because the rows are rebuilt and their
     * indices shift. The bases are then moved to match and the same target is reloaded. A click
     * that leaves the box in its current state does nothing.
     */
    public void actionPerformed(ActionEvent evt) {
	if (evt.getSource() == expertCheckBox) {
	    if (expertCheckBox.isSelected() != expertMode) {
		cellEditor.fireEditingCanceled();
		expertMode = expertCheckBox.isSelected();
		if (expertMode == true) {
		    imageIndexBase = 7;
		    deviceIndexBase = 17;
		} else {
		    imageIndexBase = 6;
		    deviceIndexBase = 16;
		}
		editTarget(target, false);
		
	    }
	} else if (evt.getSource() == clearButton) {
	    // committing is true only while fireEditingStopped runs and is reset straight after.
	    committing = true;
	    cellEditor.fireEditingStopped();
	    committing = false;
	}
    }

    public PropertyEditor(Component target, int x, int y) {
	this(target, x, y, null);
    }

    /**
     * Descriptors, rows and values are built before PropertyTableModel is created, because the
     * model is given the rows array. When an editor is passed, its progress bar advances from its
     * current value in steps of 5, up to baseProgress + 25, as each part is created.
     */
    public PropertyEditor(Component target, int x, int y, HdEditor editor) {
	super("Property Editor");
	this.editor = editor;
	// Without an editor there is no progress bar to move.
	int baseProgress = editor == null ? 0 : editor.getProgress();
	this.target = target;

	Image image = Toolkit.getDefaultToolkit().getImage("image/ide16.gif");
	if (image != null)
	    setIconImage(image);

	// Button for clearing the currently edited value
	// Will cause focus to leave the currently edit field
	// and hence transfer the text to the property.

	committing = false;
	clearButton = new JButton("Clear");
	clearButton.addActionListener(this);

	// Create an area for description text
	TitledBorder border = BorderFactory.createTitledBorder(
	    BorderFactory.createEtchedBorder(), "Description");
	descriptionArea = new JTextArea();
	descriptionArea.setColumns(3);
	descriptionArea.setLineWrap(true);
	descriptionArea.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
	descriptionArea.setBackground(getBackground());
	descriptionArea.setEditable(false);

	JPanel descriptionPanel = new JPanel();
	descriptionPanel.setBorder(border);
	descriptionPanel.setLayout(new GridLayout(1,1));
	descriptionPanel.add(descriptionArea);

	// Set up the vector for containing the target's properties
	descriptors = new Vector();
	// expertMode still holds its default false here, which matches the initial bases 6 and 16; it
	// is set explicitly further down.
	buildDescriptors(target);

	// Setup the values in a two dimensional array to be displayed
	// This is used as the data for the table
	rows = new Object[descriptors.size()][2];

	loadValues(target);

	// Create the model and the table for displaying the properties
	setFont(new Font("Helvetica", Font.PLAIN, 12));


	if (editor != null) editor.setProgress(baseProgress + 5, "loading PropertyModel...");
	tableModel = new PropertyTableModel(rows, this);

	table = new JTable(tableModel);
	table.setRowSelectionAllowed(true);

	if (editor != null) editor.setProgress(baseProgress + 10, "loading FileChooser...");
	fileChooser = new JFileChooser();
	fileChooser.setCurrentDirectory(new File("."));

	if (editor != null) editor.setProgress(baseProgress + 15, "loading FileFilter...");
	fileChooser.addChoosableFileFilter(new ImageFileFilter());

	if (editor != null) editor.setProgress(baseProgress + 20, "loading PropertyEditor...");
	JScrollPane scrollPane = new JScrollPane(table);

	// Setup the sizes of the columns
	TableColumnModel columnModel = table.getColumnModel();

	columnModel.getColumn(0).setPreferredWidth(100);
	columnModel.getColumn(1).setPreferredWidth(120);

	// Display the table in a panel
	JPanel tablePanel = new JPanel();
	tablePanel.setLayout(new GridLayout(1,1));
	tablePanel.add(scrollPane);
	tablePanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

	if (editor != null) editor.setProgress(baseProgress + 25, "loading PropertyEditor Layout...");
	expertMode = false;
	expertCheckBox = new JCheckBox("Show Expert Features");
	expertCheckBox.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
	expertCheckBox.addActionListener(this);

	JPanel southPanel = new JPanel();
	southPanel.setLayout(new BorderLayout());
	southPanel.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
	
	southPanel.add("Center", descriptionPanel);
	southPanel.add("South", expertCheckBox);

	getContentPane().add(tablePanel, "Center");
	getContentPane().add(southPanel, "South");

	// Place the property editor window somewhere sensible
	setSize(350, 450);
	setLocation(x, y);
	setVisible(false);

	// A null target leaves an empty, hidden window until editTarget shows it.
	if (target != null)
	    setVisible(true);

	addWindowListener(new CancelEditOnDeactivate(this));  
	table.addMouseListener(this);
    }

}
