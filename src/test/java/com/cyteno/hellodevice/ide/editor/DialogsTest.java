/*
 * Drives the running IDE through Gui: places a bean on the design, opens it on the property sheet,
 * and works the dialogs that sheet cells and the deploy menu open, checking what each dialog wrote
 * into the bean or the create dialog. All tests share one editor, started once in startIde, and
 * sheet is its property table. Buttons that open a modal dialog are pressed with pressLater, and
 * the test then waits for the dialog by title and answers it, since a blocking press would not
 * return until that dialog closed.
 */
package com.cyteno.hellodevice.ide.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cyteno.hellodevice.ide.beans.HdPGraph2d;
import com.cyteno.hellodevice.ide.beans.ImageDisplay;
import com.cyteno.hellodevice.ide.beans.ImageHolder;
import com.cyteno.hellodevice.ide.beans.NetStatusImageDisplay;

/**
 * The property sheet's dialogs and the receive-protocol priority dialog, each opened where the
 * IDE opens it.
 */
public class DialogsTest {
	static HdEditor editor;
	static JTable sheet;
	/**
	 * Absolute, so that it can equal the full file name the mapping holds after a chooser pick.
	 */
	static final File IMAGE = new File("image/tg.gif").getAbsoluteFile();

	@BeforeClass
	public static void startIde() {
		editor = Gui.ide();
		sheet = editor.designManager.propertyDialog.table;
	}

	/** Types a number into a property's field on the sheet and presses Enter. */
	static void setNumber(String property, String value) throws Exception {
		final JTextField field = (JTextField) Gui.editCell(sheet, property);
		Gui.type(field, value);
		// Posting the field's action event commits the edit as Enter would, after type has set the
		// text on the event thread.
		Gui.onEdt(new Runnable() {
			public void run() {
				field.postActionEvent();
			}
		});
	}

	@Test
	public void aGraphCurveIsMappedToADevice() throws Exception {
		HdPGraph2d graph = (HdPGraph2d) Gui.place(editor, "HdPGraph2d", 10, 10);
		editor.designManager.propertyDialog.editTarget(graph, true);
		// One monitor adds the Device 0 row that is edited next.
		setNumber("Quantity of Monitor", "1");
		Gui.pressLater((AbstractButton) Gui.editCell(sheet, "Device 0"));
		Dialog d = Gui.dialog("Device PGraph2d Mapping");
		// The first text field of the mapping dialog takes the curve's name.
		Gui.type(Gui.find(d, JTextField.class, null), "Tank");
		final DeviceMappingDialog mapping = editor.designManager.propertyDialog.cellEditor.deviceMappingDialog;
		Gui.type(mapping.exprField, "M3");
		// The colour button opens a modal colour dialog, so the press is queued rather than waited
		// on.
		Gui.later(new Runnable() {
			public void run() {
				mapping.mousePressed(new MouseEvent(mapping.colorButton, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
			}
		});
		Gui.answer("Pick a Color", "OK");
		Gui.answer("Device PGraph2d Mapping", "Ok");
		assertEquals("Tank", graph.getMapping(0).getName());
		assertEquals("M3", graph.getMapping(0).getExpr());

		// The sheet's colour dialog still holds the chooser that the mapping's colour dialog used.
		editor.designManager.propertyDialog.editTarget(Gui.place(editor, "TextLabel", 200, 200), true);
		Gui.pressLater((AbstractButton) Gui.editCell(sheet, "Text Color"));
		assertTrue(Gui.find(Gui.dialog("Pick a Color"), JColorChooser.class, null) != null);
		Gui.answer("Pick a Color", "Cancel");
	}

	@Test
	public void aValueIsMappedToAnImage() throws Exception {
		final ImageDisplay display = (ImageDisplay) Gui.place(editor, "ImageDisplay", 10, 10);
		editor.designManager.propertyDialog.editTarget(display, true);
		setNumber("Quantity of Image", "1");
		Gui.pressLater((AbstractButton) Gui.editCell(sheet, "Image 0"));
		Gui.dialog("Image Mapping Chooser");
		final ValueImageMappingDialog mapping = editor.designManager.propertyDialog.cellEditor.valueImageDialog;
		Gui.type(mapping.valueField, "1");
		pickImage(mapping, IMAGE);
		Gui.answer("Image Mapping Chooser", "Ok");
		assertEquals(1, display.getMapping(0).getValue());
		assertEquals(IMAGE.getPath(), display.getMapping(0).getFullFileName());

		// a new entry takes a value that no other entry has
		setNumber("Quantity of Image", "2");
		assertEquals(2, display.getMapping(1).getValue());
		// an image picked in a cancelled dialog is not applied by a later Ok
		Gui.pressLater((AbstractButton) Gui.editCell(sheet, "Image 1"));
		Gui.dialog("Image Mapping Chooser");
		pickImage(mapping, new File("image/bg.gif").getAbsoluteFile());
		Gui.answer("Image Mapping Chooser", "Cancel");
		Gui.pressLater((AbstractButton) Gui.editCell(sheet, "Image 0"));
		Gui.dialog("Image Mapping Chooser");
		Gui.answer("Image Mapping Chooser", "Ok");
		assertEquals(IMAGE.getPath(), display.getMapping(0).getFullFileName());
	}

	static void pickImage(final ValueImageMappingDialog mapping, File image) throws Exception {
		Gui.later(new Runnable() {
			public void run() {
				mapping.mousePressed(new MouseEvent(mapping.pathField, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
			}
		});
		Gui.choose("Open", image);
		// choose only queues the approve, so the pause lets the chooser close and the file reach
		// the mapping dialog before the next step.
		Thread.sleep(500);
	}

	@Test
	public void anImageIsChosenForAProperty() throws Exception {
		NetStatusImageDisplay status = (NetStatusImageDisplay) Gui.place(editor, "NetStatusImageDisplay", 10, 10);
		editor.designManager.propertyDialog.editTarget(status, true);
		Component cell = Gui.editCell(sheet, "Normal state image");
		Gui.pressLater(Gui.find((java.awt.Container) cell, AbstractButton.class, null));
		Gui.choose("Open", IMAGE);
		// The pick lands after choose returns, so this polls for up to 5 s until the image is no
		// longer NONE.
		for (int i = 0; i < 50 && status.getNormalImage().getFullFileName().equals("NONE"); i++) {
			Thread.sleep(100);
		}
		assertEquals(IMAGE.getPath(), ((ImageHolder) status.getNormalImage()).getFullFileName());
	}

	@Test
	public void receiveProtocolsAreOrderedAndIncludedForTheServer() throws Exception {
		EditorState protocols = editor.getSerialTemplate();
		// Two receive protocols are added to the editor's template, r8 last, so the priority
		// dialog lists them in that order.
		for (String symbol : new String[] { "r7", "r8" }) {
			ProtocolEntry p = new ProtocolEntry();
			p.symbol = symbol;
			p.name = "Frame " + symbol;
			protocols.addEntry(p);
		}
		Gui.pressLater(Gui.item(editor.menuBar, "Deploy", "Make Application"));
		final Dialog create = Gui.dialog("Create Application");
		Gui.onEdt(new Runnable() {
			public void run() {
				// Picks the combo's third device type and presses On for the server, as
				// makeApplication does when a server port is given.
				Gui.find(create, JComboBox.class, null).setSelectedIndex(2);
				Gui.find(create, AbstractButton.class, "On").doClick();
			}
		});
		Gui.pressLater(((CreateApplicationDialog) create).protocolButton);
		final Dialog priority = Gui.dialog("Select from receive protocol list");
		final JTable rows = Gui.find(priority, JTable.class, null);
		Gui.onEdt(new Runnable() {
			public void run() {
				for (int i = 0; i < rows.getRowCount(); i++) {
					// Ticks column 1 only on the row whose symbol column is r8.
					rows.setValueAt(Boolean.valueOf(rows.getValueAt(i, 3).equals("r8")), i, 1);
				}
			}
		});
		// r7, added just before r8, is the row before the last.
		assertEquals("Frame r7", rows.getValueAt(rows.getRowCount() - 2, 2));
		Gui.answer("Select from receive protocol list", "OK");
		// After OK the create dialog shows a button labelled with the ticked protocol's symbol.
		assertTrue(Gui.find(create, AbstractButton.class, "r8") != null);
		Gui.answer("Create Application", "Cancel");
	}
}
