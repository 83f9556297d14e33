/*
 * Builds a design in the IDE, writes it as an applet folder with make, and opens it through
 * AppletHost with open against a StandIn device. The tests check polling and writing, resuming
 * after stop and start, and the messages shown when the design file is missing or expired.
 * tearDown closes the host window and then stops the device.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Label;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;

import com.cyteno.hellodevice.ide.beans.GaugeBean;
import com.cyteno.hellodevice.ide.beans.ImageToggleSwitch;
import com.cyteno.hellodevice.ide.beans.RotaryGauge;
import com.cyteno.hellodevice.ide.beans.StandIn;
import com.cyteno.hellodevice.ide.editor.Gui;
import com.cyteno.hellodevice.ide.editor.HdEditor;

/**
 * MyApplet in a folder written by the IDE's Make Applet, started by the host stand-in as its
 * README command starts it, against the device stand-in on the applet's port.
 */
public class MyAppletTest {
	StandIn device;
	AppletHost host;

	@After
	public void tearDown() throws Exception {
		// Closing goes through a WINDOW_CLOSING event; host stays null when a test failed before
		// open found a window.
		if (host != null) {
			host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING));
		}
		if (device != null) {
			device.stop();
		}
	}

	/** Makes the applet for a gauge on M100 and a switch writing M200. */
	static File make() throws Exception {
		HdEditor editor = Gui.ide();
		Gui.clearDesign(editor);
		((GaugeBean) Gui.place(editor, "RotaryGauge", 10, 10)).setValueExpression("M100");
		((ImageToggleSwitch) Gui.place(editor, "ImageToggleSwitch", 300, 10)).setWriteDestination("M200");
		File dir = new File("applet").getAbsoluteFile();
		dir.mkdirs();
		Gui.makeApplet(editor, dir, "Tanks", 1);
		return dir;
	}

	MyApplet open(File dir) throws Exception {
		AppletHost.main(new String[] { dir.getPath() });
		// Keeps the last showing AppletHost among all frames; with none showing, host keeps its
		// earlier value and host.applet fails.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof AppletHost && f.isShowing()) {
				host = (AppletHost) f;
			}
		}
		return host.applet;
	}

	@Test
	public void theAppletPollsWritesAndResumesAfterStopAndStart() throws Exception {
		File dir = make();
		// The applet's port is fixed by Make Applet; its host is the code base's, this machine.
		device = new StandIn("6001");
		// Waits until the device listens before the applet tries to connect.
		assertTrue(device.printed("listening"));
		// Memory 100 is set before the applet opens, so its first poll can read 50.
		device.type("mem 100 50");
		MyApplet applet = open(dir);
		final GaugeBean gauge = (GaugeBean) MyApplicationTest.component(applet.pageContainer, 0, RotaryGauge.class);
		awaitGauge(gauge, 50);
		MyApplicationTest.click(MyApplicationTest.component(applet.pageContainer, 0, ImageToggleSwitch.class), MouseEvent.MOUSE_CLICKED);
		assertTrue(device.printed("78 00 C8 00 01 00 01"));
		// The value changes to 60 only between stop and start, so the gauge reaching 60 shows that
		// polling resumed.
		applet.stop();
		device.type("mem 100 60");
		applet.start();
		awaitGauge(gauge, 60);
	}

	static void awaitGauge(final GaugeBean gauge, final int value) throws Exception {
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				// getInitialValue is what the tests read as the gauge's shown value.
				return gauge.getInitialValue() == value;
			}
		});
	}

	@Test
	public void aPageWithoutTheUsepluginParameterStillShowsThePages() throws Exception {
		File dir = make();
		File page = new File(dir, "index.html");
		String html = new String(Files.readAllBytes(page.toPath()));
		// The [^>]* stops at the first >, so each useplugin param tag is removed on its own and
		// the rest of the page is kept.
		Files.write(page.toPath(), html.replaceAll("<param name=\"useplugin\"[^>]*>", "").getBytes());
		assertTrue(open(dir).pageContainer.isShowing());
	}

	@Test
	public void withoutItsDesignTheAppletShowsTheError() throws Exception {
		File dir = make();
		// Without appletser.jar, the first card holds the loading failure text instead of the
		// pages.
		new File(dir, "appletser.jar").delete();
		assertEquals("loading failed. code 1", ((Label) open(dir).cardPanel.getComponent(0)).getText());
	}

	@Test
	public void anExpiredTrialShowsItsMessageInsteadOfThePages() throws Exception {
		File dir = make();
		MyApplicationTest.expire(new File(dir, "appletser.jar"));
		MyApplet applet = open(dir);
		assertEquals(1, applet.cardPanel.getComponentCount());
		assertEquals("Applet expired. (Over 30-day time limit)", ((Label) applet.cardPanel.getComponent(0)).getText());
	}
}
