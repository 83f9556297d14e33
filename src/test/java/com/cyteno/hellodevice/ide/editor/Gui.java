/*
 * Helpers that act on the Swing IDE from a test thread: actions run on the event thread through
 * onEdt, which waits, or later, which does not and so suits any press that opens a modal dialog.
 * Waiting is done by polling: await retries a lookup every 100 ms, dialog uses it to find a
 * showing dialog by title, and answer and choose then act inside that dialog. place, click and
 * drag feed mouse events to the design surface, and makeApplication and makeApplet fill the deploy
 * dialogs and wait for the file each one writes.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * What a user does on the screen, for the tests: clicks on buttons and menu items, answers to
 * dialogs, clicks on the design surface.
 */
public class Gui {
	/** The first editor window, started as HdEditor.main starts it. */
	public static HdEditor ide() {
		// The editor stays in the static openEditors list, so all tests in one run share the
		// window started here.
		if (HdEditor.openEditors.isEmpty()) {
			HdEditor.main(new String[0]);
		}
		return (HdEditor) HdEditor.openEditors.elementAt(0);
	}

	public static void press(final AbstractButton b) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	/** Presses b without waiting, for a button that opens a modal dialog. */
	public static void pressLater(final AbstractButton b) {
		later(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	public static void type(final javax.swing.text.JTextComponent field, final String text) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				field.setText(text);
			}
		});
	}

	public static void onEdt(Runnable r) throws Exception {
		// invokeAndWait blocks until r has run, and throws if called on the event thread itself.
		SwingUtilities.invokeAndWait(r);
	}

	/** Runs r on the event thread without waiting, for actions that open a modal dialog. */
	public static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/**
	 * Calls found up to 100 times, 100 ms apart, 10 s in all, and returns the first result that is
	 * neither null nor Boolean.FALSE, so a Callable<Boolean> waits for true; otherwise it fails
	 * with an AssertionError.
	 */
	public static <T> T await(Callable<T> found) throws Exception {
		for (int i = 0; i < 100; i++) {
			T t = found.call();
			if (t != null && !Boolean.FALSE.equals(t)) {
				return t;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("not found in time");
	}

	public static Dialog dialog(final String title) throws Exception {
		return await(new Callable<Dialog>() {
			public Dialog call() {
				for (Window w : Window.getWindows()) {
					// Only showing dialogs count, so a closed dialog with the same title is not
					// returned.
					if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) {
						return (Dialog) w;
					}
				}
				return null;
			}
		});
	}

	/**
	 * Searches depth first and returns the first match; when text is given, only a button with
	 * exactly that text matches, so a non-button type then never matches.
	 */
	public static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T t = find((Container) child, type, text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Presses the button with this text in the dialog with this title, and waits until the
	 * dialog has gone (unless the press opened another dialog over it).
	 */
	public static void answer(String title, final String button) throws Exception {
		final Dialog d = dialog(title);
		later(new Runnable() {
			public void run() {
				find(d, AbstractButton.class, button).doClick();
			}
		});
		// Waits at most 2 s and returns without failing if the dialog is still showing.
		for (int i = 0; i < 20 && d.isShowing(); i++) {
			Thread.sleep(100);
		}
	}

	/** Picks a file in the file chooser that the dialog with this title shows. */
	public static void choose(String title, final File file) throws Exception {
		final Dialog d = dialog(title);
		later(new Runnable() {
			public void run() {
				// Runs later on the event thread, so choose itself returns before the file is
				// approved.
				JFileChooser chooser = find(d, JFileChooser.class, null);
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
	}

	public static JMenuItem item(JMenuBar bar, String menu, String item) {
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu m = bar.getMenu(i);
			if (m.getText().equals(menu)) {
				for (int j = 0; j < m.getItemCount(); j++) {
					// getItem is null for a separator, hence the null check.
					if (m.getItem(j) != null && m.getItem(j).getText().equals(item)) {
						return m.getItem(j);
					}
				}
			}
		}
		throw new AssertionError(menu + " > " + item + " not found");
	}

	/** Presses on c at (x0, y0), drags to (x1, y1) and releases, in c's coordinates. */
	public static void drag(final Component c, final int x0, final int y0, final int x1, final int y1) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				long t = System.currentTimeMillis();
				c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, 0, x0, y0, 1, false, MouseEvent.BUTTON1));
				c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, t, 0, (x0 + x1) / 2, (y0 + y1) / 2, 1, false, MouseEvent.BUTTON1));
				c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, t, 0, x1, y1, 1, false, MouseEvent.BUTTON1));
				c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x1, y1, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** Picks a component on the palette and clicks on the current page at (x, y) of the page. */
	public static Component place(HdEditor editor, String className, int x, int y) throws Exception {
		// The palette maps each button to the full class name of the bean it places.
		for (java.util.Enumeration e = editor.toolPalette.componentClassNames.keys(); e.hasMoreElements();) {
			AbstractButton b = (AbstractButton) e.nextElement();
			if (editor.toolPalette.componentClassNames.get(b).equals("com.cyteno.hellodevice.ide.beans." + className)) {
				press(b);
				// The offsets turn page coordinates into the design surface coordinates that click
				// expects.
				click(editor.designManager, 110 + x, 75 + y, 1);
				java.awt.Container page = editor.designManager.currentPage;
				// Returns the current page's last child, taken to be the bean just placed.
				return page.getComponent(page.getComponentCount() - 1);
			}
		}
		throw new AssertionError(className + " is not on the palette");
	}

	public static int row(javax.swing.JTable table, String property) {
		for (int i = 0; i < table.getRowCount(); i++) {
			// Column 0 holds the property names; editCell edits column 1, the values.
			if (property.equals(table.getValueAt(i, 0))) {
				return i;
			}
		}
		throw new AssertionError(property + " is not on the sheet");
	}

	/** Starts editing a property on the sheet and returns the editor's component. */
	public static Component editCell(final javax.swing.JTable table, final String property) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				table.editCellAt(row(table, property), 1);
			}
		});
		// Read after invokeAndWait has returned, so the edit has started; it is null if the cell
		// could not be edited.
		return table.getEditorComponent();
	}

	/** Empties every page of the design and shows page 0. */
	public static void clearDesign(final HdEditor editor) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				// Going from the last page down ends on page 0, which the design is left showing.
				for (int i = editor.pageSelector.getItemCount() - 1; i >= 0; i--) {
					editor.pageSelector.setSelectedIndex(i);
					editor.designManager.selectAll();
					editor.deleteSelected();
				}
			}
		});
	}

	/**
	 * Deploy > Make Application into dir with the device type, port and host, with a login when
	 * user is not null, and waits for the start script; an HD 13XX design also serves on
	 * serverPort when it is not null.
	 */
	public static void makeApplication(HdEditor editor, File dir, final int type, final String port, final String host,
			final String user, final String password, final String serverPort) throws Exception {
		pressLater(item(editor.menuBar, "Deploy", "Make Application"));
		final CreateApplicationDialog d = (CreateApplicationDialog) dialog("Create Application");
		final String path = dir.getPath();
		onEdt(new Runnable() {
			public void run() {
				d.dirField.setText(path);
				d.hostField.setText(host);
				d.clientPortField.setText(port);
				find(d, javax.swing.JComboBox.class, null).setSelectedIndex(type);
				// Clicks the login box only when its state differs from whether a user is given,
				// so it ends ticked exactly when user is not null.
				if (d.setIdPasswordBox.isSelected() != (user != null)) {
					d.setIdPasswordBox.doClick();
				}
				if (user != null) {
					d.userIdField.setText(user);
					d.passwordField.setText(password);
					d.confirmPasswordField.setText(password);
				}
			}
		});
		press(find(d, AbstractButton.class, serverPort == null ? "Off" : "On"));
		if (serverPort != null) {
			// With a server port, the protocol dialog is opened and confirmed before the port is
			// typed.
			pressLater(d.protocolButton);
			answer("Select from receive protocol list", "OK");
			onEdt(new Runnable() {
				public void run() {
					d.serverPortField.setText(serverPort);
				}
			});
		}
		final File script = new File(dir, "MyApplication.sh");
		// Deleting any old script first means the wait below ends only once this Create has
		// written a new one.
		script.delete();
		answer("Create Application", "Create");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return script.exists();
			}
		});
	}

	/**
	 * Deploy > Make Applet into dir for Sun's Java plug-in, with the page title and the device type,
	 * and waits for index.html.
	 */
	public static void makeApplet(HdEditor editor, File dir, String title, final int type) throws Exception {
		pressLater(item(editor.menuBar, "Deploy", "Make Applet"));
		final Dialog d = dialog("Create Applet");
		type(((CreateAppletDialog) d).dirField, dir.getPath());
		type(((CreateAppletDialog) d).htmlTitleField, title);
		onEdt(new Runnable() {
			public void run() {
				find(d, AbstractButton.class, "Sun's Java plug-in").doClick();
				((CreateAppletDialog) d).deviceTypeCombo.setSelectedIndex(type);
			}
		});
		final File page = new File(dir, "index.html");
		// As in makeApplication, the old page is removed so the wait sees only the new one.
		page.delete();
		answer("Create Applet", "Create");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return page.exists();
			}
		});
	}

	/** Clicks on the design surface at (x, y), in the editor's coordinates. */
	public static void click(final AppletEditor surface, final int x, final int y, final int count) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				Component glass = surface.glassPanel;
				long t = System.currentTimeMillis();
				// Press, release and click go to the glass panel in that order with one timestamp,
				// and count sets each event's click count, so 2 stands for a double-click.
				glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_PRESSED, t, 0, x, y, count, false, MouseEvent.BUTTON1));
				glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_RELEASED, t, 0, x, y, count, false, MouseEvent.BUTTON1));
				glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_CLICKED, t, 0, x, y, count, false, MouseEvent.BUTTON1));
			}
		});
	}
}
