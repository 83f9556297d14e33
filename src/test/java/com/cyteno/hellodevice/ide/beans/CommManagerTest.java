/*
 * Drives CommManager against a separate device process started through StandIn, one process per
 * test, and reads what that process prints to check the bytes each write put on the wire. start
 * launches the process on a fresh port, waits for it to listen and points the manager at it;
 * connect then opens the link, and tearDown disconnects before stopping the process. Writes reach
 * hdChanged either from a simulated click on a switch that has the manager as listener, or from a
 * direct call.
 */
package com.cyteno.hellodevice.ide.beans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

import com.cyteno.hellodevice.ide.beans.event.HdChangeEvent;
import com.cyteno.hellodevice.ide.editor.EditorState;
import com.cyteno.hellodevice.ide.editor.Element;
import com.cyteno.hellodevice.ide.editor.ProtocolEntry;

/**
 * CommManager's device jobs, against the device stand-in of stubs/ on a free local port.
 */
public class CommManagerTest {
	StandIn device;
	CommManager comm = new CommManager();
	int port;

	@After
	public void tearDown() throws Exception {
		comm.disconnect();
		if (device != null) {
			device.stop();
		}
	}

	void start(int type, String... mode) throws Exception {
		port = StandIn.freePort();
		String[] args = new String[mode.length + 1];
		args[0] = Integer.toString(port);
		System.arraycopy(mode, 0, args, 1, mode.length);
		device = new StandIn(args);
		// Waiting for the listening line keeps connect from racing the process's start-up.
		assertTrue(device.printed("listening on port " + port));
		comm.setHDType(type);
		comm.setParams("127.0.0.1", Integer.toString(port));
	}

	/** Waits up to 10 s until the polled memory byte at address has the value. */
	void awaitByte(int address, int value) throws Exception {
		// Polls every 100 ms, at most 100 times; the cast to byte makes a value such as 0x81
		// compare as the signed byte -127.
		for (int i = 0; i < 100 && comm.getCacheValue(address) != (byte) value; i++) {
			Thread.sleep(100);
		}
		assertEquals((byte) value, comm.getCacheValue(address));
	}

	ImageToggleSwitch switchTo(String destination) {
		ImageToggleSwitch sw = new ImageToggleSwitch();
		sw.setWriteExpression("S");
		sw.setWriteDestination(destination);
		comm.addDevice(sw);
		// Registering the manager as listener is what makes a click reach hdChanged and send the
		// write.
		sw.addHdChangeListener(comm);
		return sw;
	}

	static void click(ImageToggleSwitch sw) {
		sw.mouseClicked(new MouseEvent(sw, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
	}

	@Test
	public void hd1100ReadsInputsAndWritesOutputs() throws Exception {
		start(CommManager.MODE_DIRECT);
		NetStatusImageDisplay status = new NetStatusImageDisplay();
		status.setNetStatus(1);
		comm.addStatusListener(status);
		comm.connect();
		assertEquals(0, status.getNetStatus());
		device.type("in 3 on");
		awaitByte(3, 1);

		click(switchTo("M17"));
		assertTrue(device.printed("outputs 0002"));
		awaitByte(17, 1);
	}

	@Test
	public void hd1100OutputWriteKeepsTheOtherOutputs() throws Exception {
		start(CommManager.MODE_DIRECT);
		comm.connect();
		click(switchTo("M16"));
		assertTrue(device.printed("outputs 0001"));
		// The second write keeps bit 0 from M16 and adds bit 2 for M18: 0001 | 0004 = 0005.
		click(switchTo("M18"));
		assertTrue(device.printed("outputs 0005"));
	}

	/** Polling and one-byte writes are tested through the generated application and applet. */
	@Test
	public void hd1200WritesATwoByteDestinationHighByteFirst() throws Exception {
		start(CommManager.MODE_SOCKET_POLL);
		comm.connect();
		HorizontalSliderSwitch slider = new HorizontalSliderSwitch();
		slider.setWriteExpression("S");
		slider.setWriteDestination("M200:2");
		comm.addDevice(slider);
		slider.setIntValue(50);
		comm.hdChanged(new HdChangeEvent(slider));
		// In the printed request C8 is the address 200, 00 02 the two-byte length from M200:2, and
		// 00 32 the value 50, high byte first.
		assertTrue(device.printed("78 00 C8 00 02 00 00 32"));
	}

	@Test
	public void hd1200BitWriteKeepsTheOtherBits() throws Exception {
		start(CommManager.MODE_SOCKET_POLL);
		device.type("mem 10 0x81");
		assertTrue(device.printed("memory 10"));
		comm.connect();
		awaitByte(10, 0x81);
		click(switchTo("M10.3"));
		// The written byte 89 is the polled 0x81 with bit 3 (0x08) set; 00 0A is address 10 and 00
		// 01 one byte.
		assertTrue(device.printed("78 00 0A 00 01 00 89"));
	}

	@Test
	public void hd1200ReadsAReplyThatComesInPieces() throws Exception {
		// a device whose replies to two reads of three bytes each come in two TCP segments
		final java.net.ServerSocket server = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
		new Thread() {
			public void run() {
				try (java.net.Socket s = server.accept()) {
					// Each reply is five bytes, the last being the first data byte, then two more
					// after 200 ms, so readBytes must keep reading until all three data bytes are
					// in and leave nothing for the second read.
					for (byte reply = 1; reply <= 2; reply++) {
						s.getInputStream().readNBytes(5);
						s.getOutputStream().write(new byte[] { 'w', 0, 0, 3, reply });
						Thread.sleep(200);
						s.getOutputStream().write(new byte[] { reply, reply });
					}
				} catch (Exception e) {
				}
			}
		}.start();
		comm.setHDType(CommManager.MODE_SOCKET_POLL);
		comm.setParams("127.0.0.1", Integer.toString(server.getLocalPort()));
		assertArrayEquals(new byte[] { 1, 1, 1 }, comm.readBytes(0, 3));
		assertArrayEquals(new byte[] { 2, 2, 2 }, comm.readBytes(0, 3));
		server.close();
	}

	/**
	 * A frame of a start byte, a Short from register 1 or into register 5, a check byte and an end
	 * byte; the check byte covers the Short, or for a wrong check also the start byte.
	 */
	static ProtocolEntry frame(String symbol, String register, boolean wrongCheck) {
		ProtocolEntry p = new ProtocolEntry();
		p.symbol = symbol;
		p.name = symbol;
		// Only symbols starting with s are send frames; receive frames also get the ack and nak
		// bytes.
		p.dataForSend = symbol.startsWith("s");
		p.insertElement(0, new Element("FL", wrongCheck, "f1", "Byte", "1", "0x82", "", null));
		p.insertElement(1, new Element("FX", true, "x1", "Short", "2", register, "", null));
		p.insertElement(2, new Element("CS", false, "cs1", "Byte", "1", "", "", null));
		p.insertElement(3, new Element("FL", false, "f2", "Byte", "1", "0x03", "", null));
		if (!p.dataForSend) {
			p.setAckData("0x06");
			p.setNakData("0x15");
		}
		return p;
	}

	SerialGateButton gate(ProtocolEntry receive) {
		EditorState protocols = new EditorState();
		// The send frame s0 carries register m1, which the slider fills with 77 through M1; the
		// receive frame must be r0, the one the gate names.
		protocols.addEntry(frame("s0", "m1", false));
		protocols.addEntry(receive);
		comm.setSerialData(protocols);
		HorizontalSliderSwitch slider = new HorizontalSliderSwitch();
		slider.setWriteExpression("S");
		slider.setWriteDestination("M1");
		slider.setIntValue(77);
		comm.addDevice(slider);
		SerialGateButton gate = new SerialGateButton();
		gate.setSendPtc("s0");
		gate.setReceivePtc("r0");
		comm.addDevice(gate);
		return gate;
	}

	@Test
	public void hd13xxExchangesAFrameAndAcknowledges() throws Exception {
		start(CommManager.MODE_SOCKET_SERVER, "13xx");
		comm.connect();
		SerialGateButton gate = gate(frame("r0", "m5", false));
		comm.hdChanged(new HdChangeEvent(gate));
		// the start byte 0x82 is at or above 0x80
		assertTrue(device.printed("received: 82 00 4D 4D 03"));
		assertTrue(device.printed("received: 06"));
		// 77 under key 5 shows the Short of the received frame was stored for r0's register m5.
		assertEquals(new Integer(77), comm.getSerialDataFromHash(new Integer(5)));
	}

	@Test
	public void hd13xxFrameWithAWrongCheckByteGetsTheNak() throws Exception {
		start(CommManager.MODE_SOCKET_SERVER, "13xx");
		SerialGateButton gate = gate(frame("r0", "m5", true));
		comm.hdChanged(new HdChangeEvent(gate));
		assertTrue(device.printed("received: 15"));
	}
}
