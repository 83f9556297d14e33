/*
 * Exercises the serial protocol list and the protocol frame editor through the IDE's Option menu.
 * Each test adds a named protocol with addAndEdit, which leaves both the list dialog and the
 * editor open, then builds rows by pressing element buttons such as FL, FX, CS, DE and VA and
 * writing cells of frame.model. Saved protocols are read back from the editor's serial template by
 * symbol. Each test closes the editor with OK or Cancel and the list with CLOSE, because the next
 * test opens both again.
 */
package com.cyteno.hellodevice.ide.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The serial protocol editor and the converter, opened from the IDE as the user opens them.
 */
public class ProtocolEditorTest {
	static HdEditor editor;
	CustomProtocolDialog frame;

	@BeforeClass
	public static void startIde() {
		editor = Gui.ide();
	}

	@Before
	public void setUp() {
		// The editor keeps one protocol dialog that every EDIT reuses, so this reference stays
		// valid across tests.
		frame = editor.serialTemplateDialog;
	}

	static AbstractButton button(Dialog d, String text) {
		return Gui.find(d, AbstractButton.class, text);
	}

	/** Adds a protocol through Option > Serial Protocol Setting and opens it in the frame editor. */
	Dialog addAndEdit(final String name, boolean send) throws Exception {
		// The list and naming dialogs are modal, so each is opened with pressLater and then waited
		// for by title.
		Gui.pressLater(Gui.item(editor.menuBar, "Option", "Serial Protocol Setting..."));
		final Dialog list = Gui.dialog("Serial Protocol List");
		Gui.pressLater(button(list, "ADD"));
		final Dialog named = Gui.dialog("New Serial protocol");
		Gui.onEdt(new Runnable() {
			public void run() {
				// Types the name into the naming dialog's first text field; Send is the default
				// direction and Receive is pressed otherwise.
				Gui.find(named, JTextField.class, null).setText(name);
			}
		});
		if (!send) {
			Gui.press(button(named, "Receive"));
		}
		Gui.answer("New Serial protocol", "OK");
		final JTable table = Gui.find(list, JTable.class, null);
		Gui.onEdt(new Runnable() {
			public void run() {
				// Selects the row whose first column is the name; if names repeat, the last match
				// ends up selected.
				for (int i = 0; i < table.getRowCount(); i++) {
					if (name.equals(table.getValueAt(i, 0))) {
						table.setRowSelectionInterval(i, i);
					}
				}
			}
		});
		Gui.pressLater(button(list, "EDIT"));
		Gui.dialog("Serial protocol");
		// Returned so callers can press DELETE and CLOSE on the list once the editor is closed.
		return list;
	}

	/**
	 * Linear search by symbol, returning null when no protocol has it, which is how deletion is
	 * checked.
	 */
	ProtocolEntry entry(String symbol) {
		for (int i = 0; i < editor.getSerialTemplate().getDataLength(); i++) {
			if (editor.getSerialTemplate().getElementAt(i).symbol.equals(symbol)) {
				return editor.getSerialTemplate().getElementAt(i);
			}
		}
		return null;
	}

	@Test
	public void aReceiveProtocolIsAddedEditedAndDeleted() throws Exception {
		Dialog list = addAndEdit("Reply", false);
		String symbol = frame.model.getSubtitle();
		// A receive protocol's symbol starts with r.
		assertTrue(symbol.startsWith("r"));
		for (String tag : new String[] { "FL", "FX", "CS", "FL" }) {
			Gui.press(button(frame, tag));
		}
		Gui.onEdt(new Runnable() {
			public void run() {
				// Column 5 holds the value, 3 the type and 1 a check box; rows 0 to 3 are the FL,
				// FX, CS and FL just added.
				frame.model.setValueAt("0x82", 0, 5);
				frame.model.setValueAt("Short", 1, 3);
				frame.model.setValueAt("m5", 1, 5);
				frame.model.setValueAt(Boolean.TRUE, 1, 1);
				frame.model.setValueAt("0x03", 3, 5);
				frame.ackCheckBox.doClick();
				frame.ackField.setText("0x06");
				frame.timeoutField.setText("500");
			}
		});
		Gui.answer("Serial protocol", "OK");
		ProtocolEntry saved = entry(symbol);
		assertEquals(4, saved.getDataSize());
		assertEquals("Short", saved.getElementAt(1).type);
		// Choosing Short sets the field's length to 2.
		assertEquals("2", saved.getElementAt(1).length);
		assertEquals("0x06", saved.getAckData());
		assertNull(saved.getNakData());
		assertEquals(500, saved.timeout);
		// 1 byte for each literal, 2 for the Short field and the remaining 1 for the checksum make
		// 5.
		assertEquals(5, saved.getByteLength());
		// The start byte is the first literal's value.
		assertEquals((byte) 0x82, saved.getStartByte());

		Gui.pressLater(button(list, "DELETE"));
		Gui.answer("Delete a row", "Yes");
		assertNull(entry(symbol));
		Gui.answer("Serial Protocol List", "CLOSE");
	}

	@Test
	public void elementCountersFollowAddedAndRemovedRows() throws Exception {
		addAndEdit("Counters", true);
		for (String tag : new String[] { "FL", "DE", "CS", "DE" }) {
			Gui.press(button(frame, tag));
		}
		assertEquals(1, frame.model.flCount);
		assertEquals(2, frame.model.deCount);
		assertEquals(1, frame.model.csCount);
		Gui.onEdt(new Runnable() {
			public void run() {
				frame.table.setRowSelectionInterval(2, 2);
			}
		});
		// Deletes the CS row at index 2, so only csCount drops and three rows remain.
		Gui.press(button(frame, "Delete"));
		assertEquals(2, frame.model.deCount);
		assertEquals(0, frame.model.csCount);
		assertEquals(3, frame.model.getRowCount());
		Gui.answer("Serial protocol", "Cancel");
		Gui.answer("Serial Protocol List", "CLOSE");
	}

	@Test
	public void aTextLiteralIsAsLongAsItsBytes() throws Exception {
		addAndEdit("Text", true);
		Gui.press(button(frame, "FL"));
		Gui.onEdt(new Runnable() {
			public void run() {
				// The value is set before the type, so switching to Text recomputes the length of
				// a value already present: é is one character but two bytes in UTF-8, and the
				// length comes out 2.
				frame.model.setValueAt("\u00e9", 0, 5);
				frame.model.setValueAt("Text", 0, 3);
			}
		});
		assertEquals("2", frame.model.getEntry(0).length);
		Gui.answer("Serial protocol", "Cancel");
		Gui.answer("Serial Protocol List", "CLOSE");
	}

	@Test
	public void aVariableFieldSendsTheTextOfItsTextField() throws Exception {
		Dialog list = addAndEdit("Variable", true);
		String symbol = frame.model.getSubtitle();
		for (String tag : new String[] { "FL", "VA", "FL" }) {
			Gui.press(button(frame, tag));
		}
		Gui.onEdt(new Runnable() {
			public void run() {
				frame.model.setValueAt("0x02", 0, 5);
				frame.model.setValueAt("0x03", 2, 5);
			}
		});
		Gui.answer("Serial protocol", "OK");
		com.cyteno.hellodevice.ide.beans.SerialTextField2 field = new com.cyteno.hellodevice.ide.beans.SerialTextField2();
		// The text field registered with destination V1 is the one whose text fills the VA row.
		field.setWriteDestination("V1");
		field.setText("hi");
		com.cyteno.hellodevice.ide.beans.CommManager comm = new com.cyteno.hellodevice.ide.beans.CommManager();
		comm.addDevice(field);
		// The send data is the two literals around the field's text: 0x02, 'h', 'i', 0x03.
		assertArrayEquals(new byte[] { 0x02, 'h', 'i', 0x03 }, comm.buildSendData(entry(symbol)));
		// with no text field on V1 the field sends one zero byte
		assertArrayEquals(new byte[] { 0x02, 0x00, 0x03 }, new com.cyteno.hellodevice.ide.beans.CommManager().buildSendData(entry(symbol)));
		Gui.pressLater(button(list, "DELETE"));
		Gui.answer("Delete a row", "Yes");
		Gui.answer("Serial Protocol List", "CLOSE");
	}

	@Test
	public void bitwiseConfigurationMapsTheBitsOfAField() throws Exception {
		addAndEdit("Bits", true);
		Gui.press(button(frame, "FX"));
		Gui.onEdt(new Runnable() {
			public void run() {
				frame.model.setValueAt("Bit (Byte)", 0, 3);
				// Editing the value cell installs its editor, whose button opens the bitwise
				// dialog.
				frame.table.editCellAt(0, 5);
			}
		});
		Gui.pressLater(Gui.find(frame.table, AbstractButton.class, null));
		final Dialog bits = Gui.dialog("Bitwise configuration");
		Gui.onEdt(new Runnable() {
			public void run() {
				JTable table = Gui.find(bits, JTable.class, null);
				// Row 0 maps to m3 and row 7 to 1; the leading blank is dropped from the stored
				// value, and untouched rows read 0.
				table.setValueAt("m3", 0, 1);
				table.setValueAt(" 1", 7, 1);
			}
		});
		Gui.answer("Bitwise configuration", "OK");
		Element field = frame.model.getEntry(0);
		assertEquals("set", field.value);
		assertArrayEquals(new String[] { "m3", "0", "0", "0", "0", "0", "0", "1" }, field.mapping.getValues());
		Gui.answer("Serial protocol", "Cancel");
		Gui.answer("Serial Protocol List", "CLOSE");
	}

	@Test
	public void anExportReadBackByImportGivesTheSameProtocol() throws Exception {
		addAndEdit("Exported", false);
		for (String tag : new String[] { "FL", "FX", "FL" }) {
			Gui.press(button(frame, tag));
		}
		Gui.onEdt(new Runnable() {
			public void run() {
				frame.model.setValueAt("0x02", 0, 5);
				frame.model.setValueAt("0x03", 2, 5);
				frame.nakCheckBox.doClick();
				frame.nakField.setText("0x15");
			}
		});
		final File file = File.createTempFile("protocol", ".sep");
		file.delete();
		Gui.pressLater(button(frame, "Export"));
		Gui.choose("Save", file);
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				return file.length() > 0;
			}
		});
		Gui.onEdt(new Runnable() {
			public void run() {
				// Changing the rows and the NAK text after export lets the import below show it
				// restores them.
				frame.table.setRowSelectionInterval(1, 1);
				button(frame, "Delete").doClick();
				frame.nakField.setText("");
			}
		});
		assertEquals(2, frame.model.getRowCount());
		Gui.pressLater(button(frame, "Import"));
		Gui.choose("Open", file);
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for both the third row and the NAK value to come back.
				return frame.model.getRowCount() == 3 && frame.nakField.getText().equals("0x15");
			}
		});
		assertEquals("0x02", frame.model.getEntry(0).value);
		assertEquals("FX", frame.model.getEntry(1).category);
		assertEquals("0x03", frame.model.getEntry(2).value);
		file.delete();
		Gui.answer("Serial protocol", "Cancel");
		Gui.answer("Serial Protocol List", "CLOSE");
	}

	@Test
	public void converterConvertsOneByte() throws Exception {
		addAndEdit("Converter", true);
		Gui.press(button(frame, "ASCII"));
		final Dialog converter = Gui.dialog("Hex - Dec - ASCII converter");
		final AsciiConverterDialog c = (AsciiConverterDialog) converter;
		Gui.onEdt(new Runnable() {
			public void run() {
				c.hexField.setText("C8");
				// C8 hex is 12 × 16 + 8 = 200.
				c.convertFromHex();
			}
		});
		assertEquals("200", c.decField.getText());
		Gui.onEdt(new Runnable() {
			public void run() {
				c.asciiField.setText("ETX");
				// The control-code name ETX converts to 3.
				c.convertFromAscii();
			}
		});
		assertEquals("03", c.hexField.getText());
		assertEquals("3", c.decField.getText());
		Gui.answer("Hex - Dec - ASCII converter", "Close");
		Gui.answer("Serial protocol", "Cancel");
		Gui.answer("Serial Protocol List", "CLOSE");
	}
}
