/*
 * Opens the IDE once for the whole class and drives that one window the way a user would: menu
 * items, toolbar buttons found by tooltip, palette tools, and clicks and drags on the design
 * surface, answering the dialogs these raise. Every test shares the static editor, so only what
 * Gui.clearDesign resets is fresh between tests; protocols and windows a test adds remain for
 * later tests. Surface clicks sit 110 across and 75 down from page coordinates, so a component
 * placed at (20, 20) is hit at (130 + 5, 95 + 5). Actions that raise a modal dialog are pressed
 * with pressLater and then answered by Gui.answer or Gui.choose.
 */
package com.cyteno.hellodevice.ide.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cyteno.hellodevice.ide.beans.GaugeBean;
import com.cyteno.hellodevice.ide.beans.NetStatusImageDisplay;
import com.cyteno.hellodevice.ide.beans.ThermoGauge;

/**
 * The IDE's main frame, as HdEditor.main opens it (under Xvfb), driven through its menus, toolbar,
 * palette and design surface.
 */
public class HdEditorTest {
	static HdEditor editor;
	AppletEditor surface;

	@BeforeClass
	public static void startIde() throws Exception {
		editor = Gui.ide();
	}

	@Before
	public void emptyPage() throws Exception {
		surface = editor.designManager;
		// Resets the design so component counts start from a known page; the save-and-open test
		// also calls this mid-test to empty the page before reopening.
		Gui.clearDesign(editor);
	}

	/**
	 * Matches the tooltip exactly; a changed tooltip fails the test with the missing tip named
	 * rather than a NullPointerException.
	 */
	AbstractButton tool(String tip) {
		for (Component c : editor.toolBar.getComponents()) {
			if (c instanceof AbstractButton && tip.equals(((AbstractButton) c).getToolTipText())) {
				return (AbstractButton) c;
			}
		}
		throw new AssertionError(tip + " is not on the toolbar");
	}

	void menu(String menu, String item) throws Exception {
		Gui.press(Gui.item(editor.menuBar, menu, item));
	}

	Component place(String className, int x, int y) throws Exception {
		return Gui.place(editor, className, x, y);
	}

	@Test
	public void mainOpensTheEditorWindow() {
		assertTrue(editor.isShowing());
		assertTrue(editor.getTitle().contains("HelloDevice IDE"));
		assertEquals(6, editor.menuBar.getMenuCount());
		assertEquals(2, surface.getPageManager().getPanelCount());
	}

	@Test
	public void everyPaletteComponentIsPlacedAndHasItsPropertySheet() throws Exception {
		Set<String> placed = new HashSet<String>();
		// componentClassNames maps each palette toggle button to the class name it places, so
		// every tool is tried once: pressing arms it and one click at (130, 95) drops an instance
		// after those already on the page.
		for (Enumeration e = editor.toolPalette.componentClassNames.keys(); e.hasMoreElements();) {
			JToggleButton b = (JToggleButton) e.nextElement();
			int before = surface.currentPage.getComponentCount();
			Gui.press(b);
			Gui.click(surface, 130, 95, 1);
			assertEquals(before + 1, surface.currentPage.getComponentCount());
			Component c = surface.currentPage.getComponent(before);
			assertEquals(editor.toolPalette.componentClassNames.get(b), c.getClass().getName());
			placed.add(c.getClass().getName());
			// Loading the component into the property dialog must give at least two property rows
			// for every palette class.
			surface.propertyDialog.editTarget(c, true);
			assertTrue(c.getClass() + " has no property sheet", surface.propertyDialog.table.getRowCount() >= 2);
			// Gui.row is called here only for its lookup; its result is unused.
			if (c instanceof NetStatusImageDisplay) {
				Gui.row(surface.propertyDialog.table, "Audio alarm");
			}
		}
		// Counts distinct classes, so adding a palette tool or mapping two buttons to one class
		// changes this number.
		assertEquals(35, placed.size());
	}

	/**
	 * Edits column 1 of the row named by property, on the event thread as Swing requires;
	 * stopCellEditing commits the typed text to the component, and the cast assumes that row's
	 * editor is a text field.
	 */
	void edit(final String property, final String text) throws Exception {
		final JTable table = surface.propertyDialog.table;
		Gui.onEdt(new Runnable() {
			public void run() {
				table.editCellAt(Gui.row(table, property), 1);
				((JTextField) table.getEditorComponent()).setText(text);
				table.getCellEditor().stopCellEditing();
			}
		});
	}

	@Test
	public void propertySheetEditsAComponent() throws Exception {
		final GaugeBean gauge = (GaugeBean) place("ThermoGauge", 20, 20);
		// A double click on the placed gauge opens its property dialog.
		Gui.click(surface, 130 + 10, 95 + 10, 2);
		assertTrue(surface.propertyDialog.isShowing());
		edit("Value Expression", "M1:2 + 3");
		edit("Max Value", "200");
		assertEquals("M1:2 + 3", gauge.getValueExpression());
		// The expression compiles to three entries: two operands and the addition.
		assertEquals(3, gauge.getObjList().length);
		assertEquals(200, gauge.getMaxValue());
		assertTrue(editor.isModified());
	}

	@Test
	public void saveAndOpenKeepTheComponentsAndTheirProperties() throws Exception {
		GaugeBean gauge = (GaugeBean) place("ThermoGauge", 20, 20);
		gauge.setMaxValue(250);
		place("GreenLED", 200, 20);
		// A protocol is added so the round trip covers the serial template as well as the page.
		ProtocolEntry protocol = new ProtocolEntry();
		protocol.symbol = "s9";
		editor.getSerialTemplate().addEntry(protocol);
		final File file = File.createTempFile("design", ".ide");
		// Deleted so the name is free and the wait below can tell the file was written from its
		// length.
		file.delete();
		Gui.pressLater(Gui.item(editor.menuBar, "File", "Save As..."));
		Gui.choose("Save", file);
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				// Both must hold: the file has content and saving cleared the modified flag.
				return file.length() > 0 && !editor.isModified();
			}
		});

		emptyPage();
		Gui.pressLater(Gui.item(editor.menuBar, "File", "Open..."));
		// Open asks to save the emptied design first; No discards it.
		Gui.answer("Save this work?", "No");
		Gui.choose("Open", file);
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				return surface.currentPage.getComponentCount() == 2;
			}
		});
		// Components come back in placement order, gauge first.
		Component[] opened = surface.currentPage.getComponents();
		assertTrue(opened[0] instanceof ThermoGauge);
		assertEquals(250, ((GaugeBean) opened[0]).getMaxValue());
		assertEquals("com.cyteno.hellodevice.ide.beans.GreenLED", opened[1].getClass().getName());
		EditorState protocols = editor.getSerialTemplate();
		assertEquals("s9", protocols.getElementAt(protocols.getDataLength() - 1).symbol);
		file.delete();
	}

	@Test
	public void savingKeepsAPickedFileThatHasNoExtension() throws Exception {
		place("ThermoGauge", 20, 20);
		final File picked = File.createTempFile("picked", "");
		final File saved = new File(picked.getPath() + ".ide");
		for (String item : new String[] { "Save", "Save As..." }) {
			// With no current file, plain Save asks for one just as Save As does, so both items
			// are checked the same way.
			editor.currentFile = null;
			Gui.pressLater(Gui.item(editor.menuBar, "File", item));
			Gui.choose("Save", picked);
			Gui.await(new Callable<Boolean>() {
				public Boolean call() {
					return saved.length() > 0;
				}
			});
			// The extensionless file that was picked stays in place beside the .ide file written
			// for it.
			assertTrue(picked.exists());
			saved.delete();
		}
		picked.delete();
	}

	@Test
	public void aDesignFileWithAnotherClassIsRefused() throws Exception {
		final File file = File.createTempFile("foreign", ".ide");
		// Builds a design archive whose only entry is a serialized java.io.File, a class no design
		// component is, so Open has to refuse it.
		try (java.util.jar.JarOutputStream jar = new java.util.jar.JarOutputStream(new java.io.FileOutputStream(file))) {
			jar.putNextEntry(new java.util.jar.JarEntry("tmpimage/foreign/comp.ser"));
			java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(jar);
			out.writeObject(new File("x"));
			out.flush();
		}
		// Clearing the flag keeps Open from asking to save first.
		editor.setModified(false);
		java.io.PrintStream console = System.out;
		java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
		// System.out is captured to catch the REJECTED line and restored in finally even if a
		// dialog step fails.
		System.setOut(new java.io.PrintStream(printed, true));
		try {
			Gui.pressLater(Gui.item(editor.menuBar, "File", "Open..."));
			Gui.choose("Open", file);
			Gui.answer("Incompatible File Format", "OK");
		} finally {
			System.setOut(console);
		}
		assertTrue(printed.toString(), printed.toString().contains("REJECTED"));
		file.delete();
	}

	@Test
	public void copyPasteCutAndDelete() throws Exception {
		int n = surface.currentPage.getComponentCount();
		// an empty copy buffer pastes nothing
		menu("Edit", "Paste");
		// Paste takes effect at the next click on the surface, here (300, 300).
		Gui.click(surface, 300, 300, 1);
		assertEquals(n, surface.currentPage.getComponentCount());

		place("RedLed", 20, 20);
		Gui.click(surface, 130 + 5, 95 + 5, 1);
		menu("Edit", "Copy");
		menu("Edit", "Paste");
		Gui.click(surface, 300, 300, 1);
		// The original LED plus its copy at (300, 300).
		assertEquals(n + 2, surface.currentPage.getComponentCount());
		Gui.click(surface, 130 + 5, 95 + 5, 1);
		// Cut removes the selected original; the copy stays.
		menu("Edit", "Cut");
		assertEquals(n + 1, surface.currentPage.getComponentCount());
		// Selects the pasted copy so Delete removes it and leaves nothing selected.
		Gui.click(surface, 300 + 5, 300 + 5, 1);
		menu("Edit", "Delete");
		assertEquals(n, surface.currentPage.getComponentCount());
		assertTrue(surface.selectedComponents.isEmpty());
	}

	@Test
	public void pagesAreInsertedBrowsedAndDeletedAfterConfirmation() throws Exception {
		final PagedPanel pages = surface.getPageManager();
		int count = pages.getPanelCount();
		// The new page goes in at index 1 and becomes the current page.
		menu("Edit", "Insert Page");
		assertEquals(count + 1, pages.getPanelCount());
		assertEquals(1, editor.pageSelector.getSelectedIndex());
		assertTrue(surface.currentPage == pages.getPage(1));
		Gui.press(editor.pageUpButton);
		assertTrue(surface.currentPage == pages.getPage(0));
		Gui.press(editor.pageDownButton);
		Gui.press(editor.pageDownButton);
		assertTrue(surface.currentPage == pages.getPage(2));

		Gui.pressLater(Gui.item(editor.menuBar, "Edit", "Delete Page"));
		// No keeps the page.
		Gui.answer("Warning", "No");
		assertEquals(count + 1, pages.getPanelCount());
		Gui.pressLater(Gui.item(editor.menuBar, "Edit", "Delete Page"));
		Gui.answer("Warning", "Yes");
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for two pages again, which assumes the design started with two.
				return pages.getPanelCount() == 2;
			}
		});
	}

	@Test
	public void designSurfaceSelectsMovesNudgesAndOrders() throws Exception {
		final Component a = place("ThermoGauge", 20, 20);
		final Component b = place("GreenLED", 200, 20);
		menu("Edit", "Select All");
		assertEquals(2, surface.selectedComponents.size());
		Gui.onEdt(new Runnable() {
			public void run() {
				// Calling keyPressed with VK_RIGHT on the event thread moves every selected
				// component one pixel right: 20 to 21 and 200 to 201.
				surface.keyPressed(new KeyEvent(surface, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
			}
		});
		assertEquals(21, a.getX());
		assertEquals(201, b.getX());

		// A page paints its lowest index on top.
		Gui.click(surface, 131 + 5, 95 + 5, 1);
		// The click selected only a, now at x 21; lowering its Z-order gives it a higher index
		// than b.
		Gui.press(tool("Decrease the Z-order of selected components"));
		assertTrue(surface.currentPage.getComponentZOrder(b) < surface.currentPage.getComponentZOrder(a));
		Gui.press(tool("Increase the Z-order of selected components"));
		assertTrue(surface.currentPage.getComponentZOrder(a) < surface.currentPage.getComponentZOrder(b));

		// Drags a by 30 across and 10 down on the glass panel: x 21 to 51, y 20 to 30.
		Gui.drag(surface.glassPanel, 131 + 5, 95 + 5, 161 + 5, 105 + 5);
		assertEquals(51, a.getX());
		assertEquals(30, a.getY());
		int width = a.getWidth(), height = a.getHeight();
		// Handle 7 of the first selection box is the bottom-right one; dragging it 20 across and
		// 10 down grows a by the same amounts.
		ResizeHandle bottomRight = ((SelectionBox) surface.selectionHandles.elementAt(0)).getHandle(7);
		Gui.drag(bottomRight, 3, 3, 23, 13);
		assertEquals(width + 20, a.getWidth());
		assertEquals(height + 10, a.getHeight());

		Gui.press(editor.gridButton);
		assertTrue(surface.currentPage.gridOn);
		Gui.press(editor.snapButton);
		assertTrue(editor.snapMenuItem.getState());
		Gui.pressLater(tool("Set grid property"));
		// The grid spacing is typed into the dialog's first text field and read back from page 1.
		final java.awt.Dialog grid = Gui.dialog("Grid Property Editor");
		Gui.onEdt(new Runnable() {
			public void run() {
				((JTextField) Gui.find(grid, JTextField.class, null)).setText("20");
			}
		});
		Gui.answer("Grid Property Editor", "OK");
		assertEquals(20, surface.getPageManager().getPage(1).getGridWidth());

		// Dragged 10 to the left, a lands 1 from the grid line at x 40 and snaps to it; b lands
		// 9 from the line at x 200 and follows the mouse.
		menu("Edit", "Select All");
		Gui.drag(surface.glassPanel, 161 + 5, 105 + 5, 151 + 5, 105 + 5);
		assertEquals(40, a.getX());
		assertEquals(191, b.getX());
	}

	@Test
	public void helpTopicsAndAbout() throws Exception {
		menu("Help", "Help Topics");
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows()) {
					// Help opens its own frame, found among all windows by its title.
					if (w instanceof Frame && w.isShowing() && "HelloDevice IDE Help".equals(((Frame) w).getTitle())) {
						return true;
					}
				}
				return false;
			}
		});
		Gui.pressLater(Gui.item(editor.menuBar, "Help", "About"));
		Gui.answer("About HelloDevice IDE", "OK");
	}

	@Test
	public void newOpensAWindowAndCloseAsksToSave() throws Exception {
		// openEditors holds every open editor window, so New adds one and a completed Close
		// removes it.
		int windows = HdEditor.openEditors.size();
		menu("File", "New");
		assertEquals(windows + 1, HdEditor.openEditors.size());
		final HdEditor second = (HdEditor) HdEditor.openEditors.lastElement();
		// Marked modified so Close asks to save.
		second.setModified(true);
		Gui.pressLater(Gui.item(second.menuBar, "File", "Close"));
		Gui.answer("Save this work?", "Cancel");
		assertTrue(second.isShowing());
		// a save that fails keeps the window
		second.currentFile = Files.createTempDirectory("design").toFile();
		Gui.pressLater(Gui.item(second.menuBar, "File", "Close"));
		Gui.answer("Save this work?", "Yes");
		assertTrue(second.isShowing());
		// Removes the directory; answering No next closes without saving.
		second.currentFile.delete();
		Gui.pressLater(Gui.item(second.menuBar, "File", "Close"));
		Gui.answer("Save this work?", "No");
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				return !second.isShowing();
			}
		});
		assertEquals(windows, HdEditor.openEditors.size());
	}

	@Test
	public void printWritesThePageToAFile() throws Exception {
		place("ThermoGauge", 20, 20);
		final File out = File.createTempFile("page", ".ps");
		out.delete();
		Gui.pressLater(Gui.item(editor.menuBar, "File", "Print..."));
		final java.awt.Dialog print = Gui.dialog("Print");
		Gui.onEdt(new Runnable() {
			public void run() {
				// Print To File is ticked before Print so the job goes to a file chooser instead
				// of a printer.
				Gui.find(print, JCheckBox.class, "Print To File").doClick();
			}
		});
		Gui.answer("Print", "Print");
		Gui.choose("Print To File", out);
		Gui.await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// %!PS begins a PostScript file, so this checks the page was rendered as
				// PostScript.
				return out.length() > 0 && new String(Files.readAllBytes(out.toPath())).startsWith("%!PS");
			}
		});
		out.delete();
	}
}
