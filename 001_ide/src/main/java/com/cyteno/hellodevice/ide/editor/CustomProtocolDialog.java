/*
 * Edits the ProtocolEntry held by an ElementTableModel. Toolbar buttons add or delete element
 * rows, and the reply panel edits a receive protocol's ACK, NAK and timeout. Rows live only in the
 * model: insertRow and deleteRow change it and call updateDocument, so the tag pane, which shares
 * the model's document, follows. show loads the reply panel from the entry and takeReplySettings
 * writes it back, so the two must stay symmetric. Import and export move a whole entry through
 * Java serialization in .sep files.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The serial protocol editor. It edits the frame that the editor loaded into its table model:
 * rows of FL, VA, FX, DE and CS elements, and for a receive protocol its ACK, NAK and timeout. OK
 * verifies the frame and puts it back into the design's protocol list.
 */
public class CustomProtocolDialog extends JDialog implements TableModelListener {
	HdEditor editor;
	ElementTableModel model;
	/**
	 * Set by verifyProtocol: true only after a full pass, false after any fault.
	 */
	boolean verified;
	/**
	 * Read only by show, where it adds a suffix to the title.
	 */
	boolean trialEdition;
	JTable table;
	JTextPane tagPane;
	JLabel titleLabel = new JLabel();
	JLabel commentsLabel = new JLabel(" ");
	JCheckBox ackCheckBox = new JCheckBox("ACK");
	JTextField ackField = new JTextField(12);
	JCheckBox nakCheckBox = new JCheckBox("NAK");
	JTextField nakField = new JTextField(12);
	JTextField timeoutField = new JTextField(6);

	public CustomProtocolDialog(HdEditor editor, ElementTableModel model) {
		super(editor, "Serial protocol", true);
		this.editor = editor;
		this.model = model;

		table = new JTable(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ValueCellEditor cellEditor = new ValueCellEditor(model, this);
		// Columns 0 to 2 keep JTable's default editors; every later column shares one
		// ValueCellEditor.
		for (int i = 3; i < ElementTableModel.COLUMNS.length; i++) {
			table.getColumnModel().getColumn(i).setCellEditor(cellEditor);
		}
		for (int i = 0; i < ElementTableModel.COLUMNS.length; i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(ElementTableModel.COLUMNS[i].getWidth());
		}
		JScrollPane tableScroll = new JScrollPane(table);
		tableScroll.setPreferredSize(new Dimension(480, 200));

		// Shares the model's document, so updateDocument changes what this read-only pane shows
		// without touching the pane.
		tagPane = new JTextPane(model.getDocument());
		tagPane.setEditable(false);

		JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tools.add(button("FL", "Add a fixed literal", new AddFlRowListener(this)));
		tools.add(button("VA", "Add a variable field", new AddVaRowListener(this)));
		tools.add(button("FX", "Add a fixed field", new AddFxRowListener(this)));
		tools.add(button("DE", "Add a delimiter", new AddDeRowListener(this)));
		tools.add(button("CS", "Add a check sum", new AddCsRowListener(this)));
		tools.add(button("Delete", "Delete the selected row", new DeleteRowListener(this)));
		tools.add(button("ASCII", "Hex - Dec - ASCII converter", new AsciiConverterOpener(this)));
		tools.add(button("Import", "Import a protocol from a .sep file", new ImportProtocolListener(this)));
		tools.add(button("Export", "Export the protocol to a .sep file", new ExportProtocolListener(this)));

		JPanel north = new JPanel(new BorderLayout());
		north.add(titleLabel, BorderLayout.NORTH);
		north.add(tools, BorderLayout.CENTER);
		north.add(tagPane, BorderLayout.SOUTH);

		JPanel reply = new JPanel(new GridLayout(3, 2));
		reply.add(ackCheckBox);
		reply.add(ackField);
		reply.add(nakCheckBox);
		reply.add(nakField);
		reply.add(new JLabel("Timeout (ms)"));
		reply.add(timeoutField);
		ackCheckBox.addActionListener(new AckNakListener(this));
		nakCheckBox.addActionListener(new AckNakListener(this));

		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(button("OK", "Apply and close", new ApplyProtocolListener(this)));
		buttons.add(button("Cancel", "Close without applying", new CancelProtocolListener(this)));

		JPanel south = new JPanel(new BorderLayout());
		south.add(reply, BorderLayout.NORTH);
		south.add(commentsLabel, BorderLayout.CENTER);
		south.add(buttons, BorderLayout.SOUTH);

		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(tableScroll, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(editor);
	}

	static JButton button(String text, String tip, java.awt.event.ActionListener listener) {
		JButton b = new JButton(text);
		b.setToolTipText(tip);
		b.addActionListener(listener);
		return b;
	}

	public void setTrialEdition(boolean trialEdition) {
		this.trialEdition = trialEdition;
	}

	/**
	 * Shows the loaded protocol: its name and symbol, and for a receive protocol its ACK, NAK and
	 * timeout.
	 */
	public void show() {
		ProtocolEntry entry = model.getData();
		titleLabel.setText(" " + model.getTitle() + " (" + model.getSubtitle() + ")" + (trialEdition ? " - Trial Edition" : ""));
		boolean receive = !entry.isDataForSend();
		// A null ACK or NAK means none: the box is cleared and the field left blank, which is the
		// same form takeReplySettings writes back for an unchecked box.
		ackCheckBox.setSelected(entry.getAckData() != null);
		ackField.setText(entry.getAckData() == null ? "" : entry.getAckData());
		nakCheckBox.setSelected(entry.getNakData() != null);
		nakField.setText(entry.getNakData() == null ? "" : entry.getNakData());
		timeoutField.setText(Integer.toString(entry.timeout));
		// Send protocols have no reply, so these controls stay disabled; each text field is also
		// off while its box is unchecked.
		ackCheckBox.setEnabled(receive);
		nakCheckBox.setEnabled(receive);
		timeoutField.setEnabled(receive);
		ackField.setEnabled(receive && ackCheckBox.isSelected());
		nakField.setEnabled(receive && nakCheckBox.isSelected());
		commentsLabel.setText(" ");
		// The dialog is modal, so this call returns only once the dialog is hidden.
		super.show();
	}

	/**
	 * Repaints the table and the tag pane on every model event, whatever rows it names.
	 */
	public void tableChanged(TableModelEvent e) {
		table.repaint();
		tagPane.repaint();
	}

	/**
	 * Adds an element of the given category after the selected row (at the end when none is
	 * selected), numbered after the highest symbol of that category.
	 */
	public void insertRow(String category, Color color, String tag) {
		// Inserts after the selection: with row 2 selected the new row goes to index 3, and with
		// nothing selected it is appended.
		int row = table.getSelectedRow() < 0 ? model.getRowCount() : table.getSelectedRow() + 1;
		boolean send = model.getData().isDataForSend();
		// Picks the symbol prefix for the category; CS and any unrecognized category get "cs".
		String prefix = category.equals("FL") ? "f" : category.equals("VA") ? "v" : category.equals("FX") ? "x" : category.equals("DE") ? "d" : "cs";
		// Numbering continues from the highest number with that prefix, not from the row count:
		// symbols f1 and f3 give f4 for the next FL.
		String symbol = prefix + (highestNumber(prefix) + 1);
		Element element;
		if (category.equals("FL")) {
			element = new Element(category, false, symbol, "Byte", "1", "0x00", "\"HEX\"", null);
		} else if (category.equals("VA")) {
			// A VA element in a send protocol takes its length from s(symbol); in a receive
			// protocol it runs to "end", which verifyProtocol allows only on the last row.
			element = new Element(category, false, symbol, "Byte Array", send ? "s(" + symbol + ")" : "end", symbol, "", null);
		} else if (category.equals("FX")) {
			element = new Element(category, false, symbol, "Byte", "1", "m0", "", null);
		} else if (category.equals("DE")) {
			element = new Element(category, false, symbol, "Byte", "1", "0x00", "", null);
		} else {
			element = new Element(category, false, symbol, "Byte", "1", "", "", null);
		}
		model.setEntry(element, row);
		model.updateDocument();
		// Selects the new row, so the next insert lands after it.
		table.getSelectionModel().setSelectionInterval(row, row);
	}

	/**
	 * Skips symbols whose text after the prefix is not a number, so "fx" under prefix "f" is
	 * ignored while "f12" counts as 12; returns 0 when none match.
	 */
	int highestNumber(String prefix) {
		int highest = 0;
		for (int i = 0; i < model.getRowCount(); i++) {
			String symbol = model.getEntry(i).symbol;
			if (symbol.startsWith(prefix)) {
				try {
					highest = Math.max(highest, Integer.parseInt(symbol.substring(prefix.length())));
				} catch (NumberFormatException e) {
				}
			}
		}
		return highest;
	}

	public void deleteRow() {
		int row = table.getSelectedRow();
		// With no row selected, nothing is removed.
		if (row < 0) {
			return;
		}
		model.removeRow(row);
		model.updateDocument();
	}

	/**
	 * Checks the frame; the first fault is shown in the comments line.
	 */
	public boolean verifyProtocol() {
		int size = model.getRowCount();
		if (size == 0) {
			return fault("The protocol has no element.");
		}
		int checkSums = 0;
		for (int i = 0; i < size; i++) {
			Element e = model.getEntry(i);
			// Check sum rows are counted but need no value, since insertRow creates them with an
			// empty one.
			if (e.category.equals("CS")) {
				checkSums++;
			} else if (e.value == null || e.value.trim().equals("")) {
				return fault(e.symbol + " has no value.");
			}
			// A VA whose length is "end" is accepted only as the last row; in a three-row frame,
			// only index 2 may have it.
			if (e.category.equals("VA") && e.length.equals("end") && i != size - 1) {
				return fault(e.symbol + ": only the last element can run to the end.");
			}
		}
		if (checkSums > 1) {
			return fault("A protocol has one check sum at most.");
		}
		// The timeout is checked only for receive protocols, and must be a non-negative int: "0"
		// passes, while "-5" and "1.5" fault.
		if (!model.getData().isDataForSend()) {
			try {
				if (Integer.parseInt(timeoutField.getText().trim()) < 0) {
					throw new NumberFormatException();
				}
			} catch (NumberFormatException e) {
				return fault("The timeout must be a number of milliseconds.");
			}
		}
		verified = true;
		return true;
	}

	/**
	 * Always returns false, so callers can write return fault(...).
	 */
	boolean fault(String message) {
		commentsLabel.setText(message);
		verified = false;
		return false;
	}

	/**
	 * Takes the reply settings into the edited protocol and puts it in the place of the design's
	 * protocol with the same symbol.
	 */
	public boolean applySettings() {
		ProtocolEntry entry = model.getData();
		takeReplySettings(entry);
		editor.replaceItem(entry);
		return true;
	}

	void takeReplySettings(ProtocolEntry entry) {
		// Send protocols keep whatever reply fields they hold; only a receive protocol takes the
		// panel's values, and an unchecked box stores null.
		if (entry.isDataForSend()) {
			return;
		}
		entry.setAckData(ackCheckBox.isSelected() ? ackField.getText().trim() : null);
		entry.setNakData(nakCheckBox.isSelected() ? nakField.getText().trim() : null);
		// Expects an integer timeout, which verifyProtocol checks for receive protocols.
		entry.timeout = Integer.parseInt(timeoutField.getText().trim());
	}

	/**
	 * Writes the edited protocol to a .sep file.
	 */
	public void exportProtocol() {
		if (!verifyProtocol()) {
			return;
		}
		JFileChooser fc = new JFileChooser(".");
		fc.setFileFilter(new SerialProtocolFileFilter());
		if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = fc.getSelectedFile();
		// Adds the extension when it is missing: "proto" becomes "proto.sep", and "proto.sep"
		// stays as it is.
		if (!file.getName().endsWith(".sep")) {
			file = new File(file.getPath() + ".sep");
		}
		try {
			ProtocolEntry entry = model.getData();
			// The reply settings go into the live entry before writing, so the file and the open
			// dialog hold the same values.
			takeReplySettings(entry);
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(entry);
			out.close();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Can't write " + file, "Export", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Reads a protocol from a .sep file into the editor. The edited protocol keeps its name,
	 * symbol and direction.
	 */
	public void importProtocol() {
		JFileChooser fc = new JFileChooser(".");
		fc.setFileFilter(new SerialProtocolFileFilter());
		if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(fc.getSelectedFile()));
			ProtocolEntry read = (ProtocolEntry) in.readObject();
			in.close();
			ProtocolEntry current = model.getData();
			// Keeping the name, symbol and direction lets the imported frame take the current
			// protocol's place rather than arrive as a different one.
			read.name = current.name;
			read.symbol = current.symbol;
			read.dataForSend = current.dataForSend;
			model.loadData(read);
			model.modified = true;
			// Hiding and then showing reruns show, so the title and reply panel reflect the
			// imported entry.
			hide();
			show();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Can't read " + fc.getSelectedFile(), "Import", JOptionPane.ERROR_MESSAGE);
		}
	}
}
