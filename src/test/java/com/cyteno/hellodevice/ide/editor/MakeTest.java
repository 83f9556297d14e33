/*
 * Builds one design before all tests (four components on page 0, a ValueDisplay on page 1, an
 * image mapping and a reply protocol) and runs Deploy's Make Application and Make Applet on it.
 * Each output folder is checked by reading the script, image archive or HTML it holds, and by
 * starting a separate JVM on the folder's support.jar plus the test classes, whose printed lines
 * describe the design it loaded. The tests share the design and the editor's deploy settings, so a
 * dialog opened later starts from what earlier tests chose.
 */
package com.cyteno.hellodevice.ide.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cyteno.hellodevice.ide.beans.ImageDisplay;
import com.cyteno.hellodevice.ide.beans.ImageValue;

/**
 * Deploy > Make Application and Make Applet on a design with two pages, images and a protocol;
 * the folder they write is read back by MyApplication's own loading.
 */
public class MakeTest {
	static HdEditor editor;

	@BeforeClass
	public static void design() throws Exception {
		editor = Gui.ide();
		Gui.clearDesign(editor);
		Gui.place(editor, "ThermoGauge", 10, 10);
		Gui.place(editor, "GreenLED", 200, 10);
		Gui.place(editor, "ImageToggleSwitch", 300, 10);
		ImageDisplay display = (ImageDisplay) Gui.place(editor, "ImageDisplay", 200, 200);
		display.setQuantity(1);
		// One image mapping, so this display puts one file in image.jar; the path is resolved
		// against the working directory.
		display.setMapping(0, new ImageValue(1, new File("image/tg.gif").getAbsolutePath()));
		// Page down moves to the second page for the ValueDisplay; page up returns so page 0 is
		// current again.
		Gui.press(editor.pageDownButton);
		Gui.place(editor, "ValueDisplay", 10, 10);
		Gui.press(editor.pageUpButton);
		// This single protocol is what the loader reports as protocols 1.
		ProtocolEntry protocol = new ProtocolEntry();
		protocol.symbol = "r0";
		protocol.name = "Reply";
		editor.getSerialTemplate().addEntry(protocol);
	}

	/** Runs MyApplication's loading in the folder and returns what it printed. */
	static List<String> load(File folder) throws Exception {
		// support.jar comes from the generated folder; the test classes, found under basedir or
		// else the working directory, supply LoadedDesign.
		String classpath = new File(folder, "support.jar").getPath() + File.pathSeparator
				+ new File(System.getProperty("basedir", "."), "target/test-classes").getAbsolutePath();
		// Uses the running JVM's java, starts in the folder so relative paths resolve there, and
		// merges stderr into stdout so errors show up in the assertion messages.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classpath, "LoadedDesign")
				.directory(folder).redirectErrorStream(true).start();
		List<String> lines = new ArrayList<String>();
		BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String line;
		// Reads to end of stream before waitFor so the child never blocks on a full pipe; the exit
		// code is not checked.
		while ((line = in.readLine()) != null) {
			lines.add(line);
		}
		p.waitFor();
		return lines;
	}

	static File folder(String name) throws Exception {
		File dir = Files.createTempDirectory(name).toFile();
		dir.deleteOnExit();
		return dir;
	}

	static void await(final File file) throws Exception {
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for content as well as existence, since the file can exist before it is
				// written.
				return file.exists() && file.length() > 0;
			}
		});
	}

	@Test
	public void makeApplicationWritesAFolderThatLoadsTheDesign() throws Exception {
		File dir = folder("application");
		Gui.pressLater(Gui.item(editor.menuBar, "Deploy", "Make Application"));
		final Dialog d = Gui.dialog("Create Application");
		Gui.type(((CreateApplicationDialog) d).dirField, dir.getPath());
		Gui.type(((CreateApplicationDialog) d).titleField, "Tank farm");
		Gui.type(((CreateApplicationDialog) d).hostField, "127.0.0.1");
		Gui.type(((CreateApplicationDialog) d).clientPortField, "6050");
		Gui.onEdt(new Runnable() {
			public void run() {
				Gui.find(d, JComboBox.class, null).setSelectedIndex(1);
			}
		});
		Gui.answer("Create Application", "Create");
		await(new File(dir, "MyApplication.sh"));

		String script = new String(Files.readAllBytes(new File(dir, "MyApplication.sh").toPath()));
		// After the class name come the title, the port and the host.
		assertTrue(script, script.contains("MyApplication \"Tank farm\" 6050 127.0.0.1"));
		ZipFile images = new ZipFile(new File(dir, "image.jar"));
		assertEquals(3, images.size()); // the LED's two images and the display's one
		images.close();
		List<String> loaded = load(dir);
		// LoadedDesign prints one line per page listing its component classes in placement order.
		assertTrue(loaded.toString(), loaded.contains("page 0: ThermoGauge GreenLED ImageToggleSwitch ImageDisplay"));
		assertTrue(loaded.toString(), loaded.contains("page 1: ValueDisplay"));
		assertTrue(loaded.toString(), loaded.contains("device 1 port 6050 server false protocols 1 login false registered 5 in 1 out"));
	}

	@Test
	public void makeAppletWritesItsPage() throws Exception {
		File dir = folder("applet");
		Gui.makeApplet(editor, dir, "Tank farm page", 1);
		String html = new String(Files.readAllBytes(new File(dir, "index.html").toPath()));
		assertTrue(html, html.contains("<title>Tank farm page</title>"));
		assertTrue(html, html.contains("<param name=\"useplugin\" value=\"yes\">"));
		assertTrue(new File(dir, "AppletLoginListener.class").exists());
	}

	/** Make Application opens with the design's server, after Make Applet too, and the Server Only last used. */
	@Test
	public void makeApplicationKeepsTheDesignsServer() throws Exception {
		File dir = folder("server");
		Gui.makeApplication(editor, dir, 2, "6050", "127.0.0.1", null, null, "6051");
		Gui.makeApplet(editor, folder("applet"), "Tanks", 2);
		File script = new File(dir, "MyApplication.sh");
		// Make Application remembers Server Only from its last run: the first pass finds it clear
		// and ticks it, the second finds it ticked and clears it.
		for (boolean serverOnly : new boolean[] { true, false }) {
			Gui.pressLater(Gui.item(editor.menuBar, "Deploy", "Make Application"));
			CreateApplicationDialog d = (CreateApplicationDialog) Gui.dialog("Create Application");
			assertTrue(d.onButton.isSelected());
			assertTrue(d.protocolButton.isEnabled());
			assertEquals(!serverOnly, d.serverOnlyBox.isSelected());
			Gui.press(d.serverOnlyBox);
			Gui.type(d.dirField, dir.getPath());
			// Deleted so the wait sees this pass's script rather than the previous pass's.
			script.delete();
			Gui.answer("Create Application", "Create");
			await(script);
			assertTrue(editor.getDesignManager().getCommManager().isServer());
			// A server-only script leaves out the host address.
			assertEquals(serverOnly, !new String(Files.readAllBytes(script.toPath())).contains("127.0.0.1"));
		}
	}
}
