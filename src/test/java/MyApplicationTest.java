import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;

import com.cyteno.hellodevice.ide.beans.GaugeBean;
import com.cyteno.hellodevice.ide.beans.ImageToggleSwitch;
import com.cyteno.hellodevice.ide.beans.StandIn;
import com.cyteno.hellodevice.ide.editor.Gui;
import com.cyteno.hellodevice.ide.editor.HdEditor;

/**
 * The generated application's jobs: a folder written by the IDE's Make Application (into the
 * tests' working folder, where MyApplication reads it), started as its script starts it, against
 * the device stand-in.
 */
public class MyApplicationTest {
	StandIn device;
	MyApplication app;

	@After
	public void tearDown() throws Exception {
		if (app != null) {
			app.commManager.disconnect();
			app.dispose();
		}
		if (device != null) {
			device.stop();
		}
	}

	/** Runs MyApplication as its start script does and returns its window. */
	MyApplication start(String... args) throws Exception {
		MyApplication.main(args);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof MyApplication && f.isShowing()) {
				app = (MyApplication) f;
			}
		}
		return app;
	}

	static Component component(MyApplication app, int page, Class<?> type) {
		for (Component c : app.pagedPanel.getPage(page).getComponents()) {
			if (type.isInstance(c)) {
				return c;
			}
		}
		throw new AssertionError(type + " is not on page " + page);
	}

	@Test
	public void hd1200MonitorsFollowTheDeviceAndSwitchesWrite() throws Exception {
		HdEditor editor = Gui.ide();
		Gui.clearDesign(editor);
		((GaugeBean) Gui.place(editor, "RotaryGauge", 10, 10)).setValueExpression("M100");
		ImageToggleSwitch sw = (ImageToggleSwitch) Gui.place(editor, "ImageToggleSwitch", 300, 10);
		sw.setWriteDestination("M200");
		int port = StandIn.freePort();
		Gui.makeApplication(editor, new File("."), 1, Integer.toString(port), "127.0.0.1");

		device = new StandIn(Integer.toString(port));
		assertTrue(device.printed("listening"));
		device.type("mem 100 50");
		start("Tanks", Integer.toString(port), "127.0.0.1");
		final GaugeBean gauge = (GaugeBean) component(app, 0, GaugeBean.class);
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				return gauge.getInitialValue() == 50;
			}
		});
		final ImageToggleSwitch running = (ImageToggleSwitch) component(app, 0, ImageToggleSwitch.class);
		Gui.onEdt(new Runnable() {
			public void run() {
				running.mouseClicked(new MouseEvent(running, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			}
		});
		assertTrue(device.printed("78 00 C8 00 01 00 01"));
	}
}
