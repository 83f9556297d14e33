/*
 * Drives the generated MyApplication end to end. Each test builds a design in the IDE and writes
 * it into the working folder through make, which also starts a StandIn device on a free port. The
 * test then launches the application by its main and works its window through Gui helpers. make
 * must run before device is used, since make creates it. find records the window in app, so
 * tearDown can disconnect and dispose it before stopping the device.
 */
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
		return find();
	}

	/** Starts MyApplication with a title only and answers its notice that no host is set. */
	MyApplication startWithoutHost() throws Exception {
		// main runs on its own thread so this thread is free to answer the Host address missing
		// notice; join then waits for main to return before the window is looked up.
		Thread main = new Thread() {
			public void run() {
				MyApplication.main(new String[] { "Tanks" });
			}
		};
		main.start();
		Gui.answer("Host address missing", "OK");
		main.join();
		return find();
	}

	MyApplication find() {
		// Keeps the last showing MyApplication among all frames in app for tearDown; with none
		// showing, app keeps its earlier value.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof MyApplication && f.isShowing()) {
				app = (MyApplication) f;
			}
		}
		return app;
	}

	static Component component(MyApplication app, int page, Class<?> type) {
		return component(app.pagedPanel, page, type);
	}

	static Component component(com.cyteno.hellodevice.ide.editor.PagedPanel pages, int page, Class<?> type) {
		// Returns the first component on the page, in getComponents order, that is an instance of
		// type, so a subclass matches too; a missing one fails the test.
		for (Component c : pages.getPage(page).getComponents()) {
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
		String port = make(editor, 1, null, null);
		// make has already created the device, and memory 100 is set before start so the gauge's
		// first poll can read 50.
		device.type("mem 100 50");
		start("Tanks", port, "127.0.0.1");
		final GaugeBean gauge = (GaugeBean) component(app, 0, com.cyteno.hellodevice.ide.beans.RotaryGauge.class);
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				return gauge.getInitialValue() == 50;
			}
		});
		click(component(app, 0, ImageToggleSwitch.class), MouseEvent.MOUSE_CLICKED);
		assertTrue(device.printed("78 00 C8 00 01 00 01"));
	}

	/** Makes the application for the design on the IDE and starts the stand-in on its port. */
	String make(HdEditor editor, int type, String user, String password) throws Exception {
		// For type 2 the StandIn starts in 13xx mode, for other types in its default mode; waiting
		// for listening lets the application connect as soon as it starts.
		String port = Integer.toString(StandIn.freePort());
		// The design is written into the working folder, where MyApplication reads it; the last
		// argument is the server port, which only the server test gives.
		Gui.makeApplication(editor, new File("."), type, port, "127.0.0.1", user, password, null);
		device = type == 2 ? new StandIn(port, "13xx") : new StandIn(port);
		assertTrue(device.printed("listening"));
		return port;
	}

	@Test
	public void theHostIsSetByTheSetButtonAndByEnterAndAnyOtherTextIsRefused() throws Exception {
		HdEditor editor = Gui.ide();
		Gui.clearDesign(editor);
		String port = make(editor, 0, null, null);
		startWithoutHost();
		// The click is queued with Gui.later, and the Invalid Host address warning it raises is
		// answered from this thread.
		Gui.later(new Runnable() {
			public void run() {
				app.hostField.setText("not.an.address");
				app.setButton.doClick();
			}
		});
		Gui.answer("Invalid Host address", "OK");
		assertEquals(null, app.hostAddress);
		Gui.later(new Runnable() {
			public void run() {
				app.hostField.setText("127.0.0.1");
				// A KEY_PRESSED of VK_ENTER in the field sets the host just as the Set button
				// does, after which the status shows the connection and the device prints what it
				// received.
				app.hostField.dispatchEvent(new java.awt.event.KeyEvent(app.hostField, java.awt.event.KeyEvent.KEY_PRESSED,
						0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
			}
		});
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				return app.statusLabel.getText().startsWith("Connected to 127.0.0.1");
			}
		});
		assertTrue(device.printed("received: 75"));
	}

	@Test
	public void aDesignWithAPasswordAsksForItAndRefusesAWrongOne() throws Exception {
		HdEditor editor = Gui.ide();
		Gui.clearDesign(editor);
		Gui.place(editor, "ThermoGauge", 10, 10);
		String port = make(editor, 1, "admin", "secret");
		start("Tanks", port, "127.0.0.1");
		// Giving make a user and password is what sets hasPassword here.
		assertTrue(app.hasPassword);
		Gui.onEdt(new Runnable() {
			public void run() {
				app.userIdField.setText("admin");
				app.passwordField.setText("wrong");
				app.submitButton.doClick();
			}
		});
		// A wrong password keeps the pages hidden and shows the retry text.
		assertEquals("Authentication failed. Please try again.", app.authLabel.getText());
		assertTrue(!app.pagedPanel.isShowing());
		Gui.onEdt(new Runnable() {
			public void run() {
				app.userIdField.setText("admin");
				app.passwordField.setText("secret");
				app.submitButton.doClick();
			}
		});
		assertTrue(app.pagedPanel.isShowing());
	}

	@Test
	public void aPageJumpButtonChangesThePage() throws Exception {
		HdEditor editor = Gui.ide();
		Gui.clearDesign(editor);
		((com.cyteno.hellodevice.ide.beans.PageJumpButton) Gui.place(editor, "PageJumpButton", 10, 10)).setPageToJump(1);
		String port = make(editor, 1, null, null);
		start("Tanks", port, "127.0.0.1");
		// The button was set to jump to page 1, so the current page moves from 0 to 1.
		click(component(app, 0, com.cyteno.hellodevice.ide.beans.PageJumpButton.class), MouseEvent.MOUSE_CLICKED);
		assertEquals(1, app.pagedPanel.getCurrentPageNum());
	}

	@Test
	public void withoutItsDesignTheApplicationShowsTheError() throws Exception {
		// With the design deleted and no host given, the start notice must still be answered; the
		// first card then holds the load error.
		new File("appletser.jar").delete();
		startWithoutHost();
		java.awt.Label message = (java.awt.Label) app.cardPanel.getComponent(0);
		assertEquals("serialized file is not loaded.", message.getText());
	}

	@Test
	public void anExpiredTrialShowsItsMessageInsteadOfThePages() throws Exception {
		HdEditor editor = Gui.ide();
		Gui.clearDesign(editor);
		Gui.place(editor, "ThermoGauge", 10, 10);
		String port = make(editor, 1, null, null);
		// expire rewrites the file make just wrote, before start reads it.
		expire(new File("appletser.jar"));
		start("Tanks", port, "127.0.0.1");
		assertEquals(1, app.cardPanel.getComponentCount());
		assertEquals("Application expired. (Over 30-day time limit)", ((java.awt.Label) app.cardPanel.getComponent(0)).getText());
	}

	/** Gives the written design a trial image and a start 31 days back, as a trial edition would. */
	static void expire(File appletser) throws Exception {
		// The whole file is read and closed before the FileOutputStream below truncates it;
		// opening it for writing first would destroy the unread objects. Exactly four objects are
		// read, so a shorter file ends in EOFException and any further objects are dropped on
		// rewrite.
		java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.FileInputStream(appletser));
		Object[] design = { in.readObject(), in.readObject(), in.readObject(), in.readObject() };
		in.close();
		// The first object is the PagedPanel that carries the trial image and the life key.
		com.cyteno.hellodevice.ide.editor.PagedPanel pages = (com.cyteno.hellodevice.ide.editor.PagedPanel) design[0];
		pages.setImageTrial(java.nio.file.Files.readAllBytes(new File("image/ide16.gif").toPath()));
		// The L makes the product long: 31 days is 2,678,400,000 ms, above Integer.MAX_VALUE of
		// 2,147,483,647, so int arithmetic would overflow to a negative number.
		pages.setLifeKey(System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
		java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.io.FileOutputStream(appletser));
		// Writes the objects back in the order they were read.
		for (Object o : design) {
			out.writeObject(o);
		}
		out.close();
	}

	void menu(final String menu, final String item) {
		// Used together with Gui.answer for items that open dialogs, as in the About and Exit
		// test.
		Gui.pressLater(Gui.item(app.getJMenuBar(), menu, item));
	}

	static void click(final Component c, final int id) throws Exception {
		Gui.onEdt(new Runnable() {
			public void run() {
				// The event is placed at 2,2 inside the component with a click count of 1. The id
				// lets one helper send MOUSE_CLICKED to switches and buttons and MOUSE_PRESSED to
				// the spin switch.
				c.dispatchEvent(new MouseEvent(c, id, 0, 0, 2, 2, 1, false));
			}
		});
	}

	@Test
	public void stopAndStartPollingAndTheNetStatusShowsTheLink() throws Exception {
		HdEditor editor = Gui.ide();
		Gui.clearDesign(editor);
		((GaugeBean) Gui.place(editor, "RotaryGauge", 10, 10)).setValueExpression("M100");
		Gui.place(editor, "NetStatusImageDisplay", 300, 10);
		String port = make(editor, 1, null, null);
		start("Tanks", port, "127.0.0.1");
		final GaugeBean gauge = (GaugeBean) component(app, 0, com.cyteno.hellodevice.ide.beans.RotaryGauge.class);
		com.cyteno.hellodevice.ide.beans.NetStatusImageDisplay status = (com.cyteno.hellodevice.ide.beans.NetStatusImageDisplay) component(app, 0,
				com.cyteno.hellodevice.ide.beans.NetStatusImageDisplay.class);
		assertEquals(0, status.getNetStatus());
		// Stop counts as done once the status reads Stopped and the polling thread has ended, so
		// the value set next cannot be polled.
		menu("Run", "Stop");
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				return app.statusLabel.getText().equals("Stopped") && !app.commManager.isThreadRunning();
			}
		});
		device.type("mem 100 60");
		// Waiting for the device's memory 100 output places the check after the store. The 1.5 s
		// sleep gives a running poll time to show the value, so a gauge still at 0 means none ran.
		assertTrue(device.printed("memory 100"));
		Thread.sleep(1500);
		assertEquals(0, gauge.getInitialValue());
		menu("Run", "Start");
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				return gauge.getInitialValue() == 60;
			}
		});
	}

	@Test
	public void radioAndSpinGroupsStayInStep() throws Exception {
		HdEditor editor = Gui.ide();
		Gui.clearDesign(editor);
		// Each round places a radio, then a spin, so the page holds radio, spin, radio, spin at
		// indexes 0 to 3. The radios share group g but write M300 and M301; the spins share group
		// s, step +5 and write M310.
		for (int i = 0; i < 2; i++) {
			com.cyteno.hellodevice.ide.beans.OvalToggleSwitch radio = (com.cyteno.hellodevice.ide.beans.OvalToggleSwitch) Gui.place(editor, "OvalToggleSwitch", 10 + 100 * i, 10);
			radio.setGroupSymbol("g");
			radio.setWriteDestination("M" + (300 + i));
			com.cyteno.hellodevice.ide.beans.ImageSpinSwitch spin = (com.cyteno.hellodevice.ide.beans.ImageSpinSwitch) Gui.place(editor, "ImageSpinSwitch", 10 + 100 * i, 200);
			spin.setGroupSymbol("s");
			spin.setSpinProperty("+5");
			spin.setWriteDestination("M310");
		}
		String port = make(editor, 1, null, null);
		start("Tanks", port, "127.0.0.1");
		Component[] page = app.pagedPanel.getPage(0).getComponents();
		com.cyteno.hellodevice.ide.beans.OvalToggleSwitch first = (com.cyteno.hellodevice.ide.beans.OvalToggleSwitch) page[0];
		com.cyteno.hellodevice.ide.beans.OvalToggleSwitch second = (com.cyteno.hellodevice.ide.beans.OvalToggleSwitch) page[2];
		click(first, MouseEvent.MOUSE_CLICKED);
		click(second, MouseEvent.MOUSE_CLICKED);
		// After both radios are clicked, only the second one is on.
		assertTrue(second.getInitialValue());
		assertTrue(!first.getInitialValue());
		com.cyteno.hellodevice.ide.beans.ImageSpinSwitch spin = (com.cyteno.hellodevice.ide.beans.ImageSpinSwitch) page[1];
		// Two presses on the first spin step it 0, 5, 10, and the other spin in group s shows 10
		// too.
		click(spin, MouseEvent.MOUSE_PRESSED);
		click(spin, MouseEvent.MOUSE_PRESSED);
		assertEquals(10, ((com.cyteno.hellodevice.ide.beans.ImageSpinSwitch) page[3]).getSpinValue());
		assertTrue(device.printed("78 01 36 00 01 00 0A"));
	}

	@Test
	public void anAlarmPlaysItsSound() throws Exception {
		HdEditor editor = Gui.ide();
		Gui.clearDesign(editor);
		GaugeBean gauge = (GaugeBean) Gui.place(editor, "RotaryGauge", 10, 10);
		gauge.setValueExpression("M100");
		// The condition is greater than 10, against the 50 set in memory 100; the test waits until
		// the ding clip is in audioClips.
		com.cyteno.hellodevice.ide.beans.AlarmSet alarm = new com.cyteno.hellodevice.ide.beans.AlarmSet();
		alarm.setAlarm(true);
		alarm.setCondition(com.cyteno.hellodevice.ide.beans.AlarmSet.CONDITION_GREATER);
		alarm.setValue(10);
		gauge.setAlarmSet(alarm);
		String port = make(editor, 1, null, null);
		// make has written audio.jar into the working folder.
		assertTrue(new File("audio.jar").exists());
		device.type("mem 100 50");
		start("Tanks", port, "127.0.0.1");
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				return app.audioClips != null && app.audioClips.get("ding") != null;
			}
		});
	}

	@Test
	public void aboutAndExitAfterConfirmation() throws Exception {
		HdEditor editor = Gui.ide();
		Gui.clearDesign(editor);
		String port = make(editor, 0, null, null);
		start("Tanks", port, "127.0.0.1");
		menu("Help", "About");
		Gui.answer("About Tanks", "OK");
		menu("File", "Exit");
		// Answering No to the Exit confirmation keeps the window showing.
		Gui.answer("Exit", "No");
		assertTrue(app.isShowing());
	}

	/** A frame of a start byte, a Short of the register and an end byte. */
	static com.cyteno.hellodevice.ide.editor.ProtocolEntry frame(String symbol, String register) {
		com.cyteno.hellodevice.ide.editor.ProtocolEntry p = new com.cyteno.hellodevice.ide.editor.ProtocolEntry();
		p.symbol = symbol;
		p.name = symbol;
		// A symbol starting with s marks a send frame; all other frames are receive frames and get
		// 0x06 as acknowledgement data.
		p.dataForSend = symbol.startsWith("s");
		// The three elements give a 4-byte frame: start byte 0x02, the register as a 2-byte Short,
		// then end byte 0x03. For example, value 77 gives 02 00 4D 03.
		p.insertElement(0, new com.cyteno.hellodevice.ide.editor.Element("FL", false, "f1", "Byte", "1", "0x02", "", null));
		p.insertElement(1, new com.cyteno.hellodevice.ide.editor.Element("FX", false, "x1", "Short", "2", register, "", null));
		p.insertElement(2, new com.cyteno.hellodevice.ide.editor.Element("FL", false, "f2", "Byte", "1", "0x03", "", null));
		if (!p.dataForSend) {
			p.setAckData("0x06");
		}
		return p;
	}

	/** An HD 13XX design: a slider on register 1, a gate that sends s0 and expects r0, a gauge on register 5. */
	HdEditor serialDesign() throws Exception {
		HdEditor editor = Gui.ide();
		Gui.clearDesign(editor);
		com.cyteno.hellodevice.ide.editor.EditorState protocols = editor.getSerialTemplate();
		// Empties the serial template by removing index 0 until none remain, so s0 and r0 become
		// its only entries.
		while (protocols.getDataLength() > 0) {
			protocols.removeEntry(0);
		}
		protocols.addEntry(frame("s0", "m1"));
		protocols.addEntry(frame("r0", "m5"));
		com.cyteno.hellodevice.ide.beans.HorizontalSliderSwitch slider = (com.cyteno.hellodevice.ide.beans.HorizontalSliderSwitch) Gui.place(editor, "HorizontalSliderSwitch", 10, 10);
		slider.setWriteDestination("M1");
		// 77 is 0x4D, the middle byte the device must receive when the gate sends s0 with register
		// m1.
		slider.setIntValue(77);
		com.cyteno.hellodevice.ide.beans.SerialGateButton gate = (com.cyteno.hellodevice.ide.beans.SerialGateButton) Gui.place(editor, "SerialGateButton", 10, 200);
		gate.setSendPtc("s0");
		gate.setReceivePtc("r0");
		((GaugeBean) Gui.place(editor, "RotaryGauge", 200, 100)).setValueExpression("M5");
		return editor;
	}

	@Test
	public void hd13xxGateExchangesAFrameAndTheLogInAppendModeKeepsOldLines() throws Exception {
		String port = make(serialDesign(), 2, null, null);
		final File log = new File("traffic.log").getAbsoluteFile();
		// The log starts with one line, so append mode can be checked to keep it.
		java.nio.file.Files.write(log.toPath(), "old line\n".getBytes());
		start("Tanks", port, "127.0.0.1");
		menu("File", "Write Log File");
		// Send and receive, with time and data, are ticked by default.
		final LogWriteDialog options = (LogWriteDialog) Gui.dialog("Log write");
		// a file refused in Append, then a cancel, leave the file chosen by New
		final File fresh = new File("fresh.log").getAbsoluteFile();
		// New selects fresh.log. Append on appletser.jar then raises a file type warning and a
		// reopened Save dialog, and cancelling that leaves fresh.log chosen. Append on the log
		// finally selects it.
		Gui.pressLater(options.newButton);
		Gui.choose("Save", fresh);
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				return fresh.equals(options.selectedFile);
			}
		});
		Gui.pressLater(options.appendButton);
		Gui.choose("Save", new File("appletser.jar").getAbsoluteFile());
		Gui.answer("File type warning", "OK");
		Gui.answer("Save", "Cancel");
		assertEquals(fresh, options.selectedFile);
		Gui.pressLater(options.appendButton);
		Gui.choose("Save", log);
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				return log.equals(options.selectedFile);
			}
		});
		Gui.answer("Log write", "Start");
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				// Logging is running once stopLogItem becomes enabled.
				return app.stopLogItem.isEnabled();
			}
		});
		final Component gate = component(app, 0, com.cyteno.hellodevice.ide.beans.SerialGateButton.class);
		click(gate, MouseEvent.MOUSE_CLICKED);
		// The gate sent s0 carrying 77 from M1 as 02 00 4D 03, and the 06 after it is r0's
		// acknowledgement data; the gauge on M5 then shows 77.
		assertTrue(device.printed("received: 02 00 4D 03"));
		assertTrue(device.printed("received: 06"));
		final GaugeBean gauge = (GaugeBean) component(app, 0, com.cyteno.hellodevice.ide.beans.RotaryGauge.class);
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				return gauge.getInitialValue() == 77;
			}
		});
		String logged = new String(java.nio.file.Files.readAllBytes(log.toPath()));
		// The file must still begin with old line and hold both Send and Receive entries.
		assertTrue(logged, logged.startsWith("old line") && logged.contains("[Send]") && logged.contains("[Receive]"));
		menu("File", "Stop writing Log File");
		log.delete();
	}

	@Test
	public void sendFileSendsTheFileToTheDevice() throws Exception {
		String port = make(serialDesign(), 2, null, null);
		final File file = File.createTempFile("firmware", ".bin");
		// Three raw bytes that the device must print back unchanged.
		java.nio.file.Files.write(file.toPath(), new byte[] { 0x11, 0x22, 0x33 });
		start("Tanks", port, "127.0.0.1");
		menu("File", "Send File");
		Gui.choose("Open", file);
		assertTrue(device.printed("received: 11 22 33"));
		Gui.await(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for setButton to be enabled again before the temp file is deleted.
				return app.setButton.isEnabled();
			}
		});
		file.delete();
	}

	@Test
	public void theServerAnswersAFrameTheDevicePushesAndServesAgainAfterAStop() throws Exception {
		HdEditor editor = serialDesign();
		String port = Integer.toString(StandIn.freePort());
		String serverPort = Integer.toString(StandIn.freePort());
		// Unlike make, this passes a second free port as the server port, where the application
		// listens for frames the device pushes.
		Gui.makeApplication(editor, new File("."), 2, port, "127.0.0.1", null, null, serverPort);
		device = new StandIn(port, "13xx");
		assertTrue(device.printed("listening"));
		final File frame = File.createTempFile("frame", ".bin");
		// Laid out as r0: 0x02, then the Short 0x002C, which is 44, then 0x03.
		java.nio.file.Files.write(frame.toPath(), new byte[] { 0x02, 0x00, 0x2C, 0x03 });
		start("Tanks", port, "127.0.0.1");
		assertTrue(app.isServer);
		// Two rounds show that the server listens again after Stop Server. In each round a StandIn
		// in push mode sends the frame to the server port and must get 06, r0's acknowledgement,
		// back.
		for (int round = 0; round < 2; round++) {
			menu("Run", "Start Server");
			Gui.await(new Callable<Boolean>() {
				public Boolean call() {
					return app.stateLabel.getText().equals("Listening..");
				}
			});
			StandIn pusher = new StandIn("push", "127.0.0.1", serverPort, frame.getPath());
			assertTrue(pusher.printed("reply (ACK or NAK): 06"));
			pusher.stop();
			menu("Run", "Stop Server");
			Gui.await(new Callable<Boolean>() {
				public Boolean call() {
					return app.stateLabel.getText().equals("Sleeping..");
				}
			});
		}
		final GaugeBean gauge = (GaugeBean) component(app, 0, com.cyteno.hellodevice.ide.beans.RotaryGauge.class);
		// The gauge on M5 holds 44, the Short from the pushed frame.
		assertEquals(44, gauge.getInitialValue());
		frame.delete();
	}
}
