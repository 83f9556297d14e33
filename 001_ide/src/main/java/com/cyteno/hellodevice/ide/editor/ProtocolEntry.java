/*
 * Holds one protocol definition as an ordered Vector of Element objects plus its ACK and NAK
 * strings, and derives facts about the frame from that list. getByteLength adds up the elements'
 * length strings. The start and end checks test the first and last element for a one-byte marker.
 * markByte reads a value as hex when it begins with 0x and otherwise through AsciiCodec, and it
 * turns any failure into IllegalArgumentException; isMarkByte calls it only to see whether that
 * succeeds.
 */
package com.cyteno.hellodevice.ide.editor;

import java.io.Serializable;
import java.util.Vector;

import com.cyteno.hellodevice.ide.beans.ProtocolConstants;

/**
 * A user-defined serial protocol: a frame of elements sent to the device (send protocol, symbol
 * s&lt;n&gt;) or expected from it (receive protocol, symbol r&lt;n&gt;), with the ACK and NAK that answer
 * a received frame.
 */
public class ProtocolEntry implements Serializable {
	static final long serialVersionUID = 1L;

	public String name;
	public String symbol;
	public boolean dataForSend;
	/** whether the protocol starts ticked in the receive-protocol list */
	public boolean enabled = true;
	/** receive timeout in milliseconds */
	public int timeout = ProtocolConstants.TIMEOUT_MS;
	/**
	 * dataSize and fieldCount are separate stored fields; getDataSize counts the elements in data
	 * and does not read dataSize.
	 */
	public int dataSize;
	public int fieldCount;
	Vector data = new Vector();
	String ackData;
	String nakData;

	public Vector getData() {
		return data;
	}

	public int getDataSize() {
		return data.size();
	}

	public Element getElementAt(int i) {
		return (Element) data.elementAt(i);
	}

	public void insertElement(int i, Element element) {
		data.insertElementAt(element, i);
	}

	public void removeElement(int i) {
		data.removeElementAt(i);
	}

	public void replaceElement(int i, Element element) {
		data.setElementAt(element, i);
	}

	public boolean isDataForSend() {
		return dataForSend;
	}

	public String getAckData() {
		return ackData;
	}

	public void setAckData(String ackData) {
		this.ackData = ackData;
	}

	public String getNakData() {
		return nakData;
	}

	public void setNakData(String nakData) {
		this.nakData = nakData;
	}

	/**
	 * The frame's length in bytes, or -1 when an element's length is not a fixed number (VA).
	 */
	public int getByteLength() {
		// An empty frame sums to 0, and a length that does not parse, such as "n", gives -1 just
		// as VA does. Lengths "1", "2" and "1" give 4.
		int sum = 0;
		for (int i = 0; i < data.size(); i++) {
			Element e = getElementAt(i);
			if (e.category.equals("VA")) {
				return -1;
			}
			try {
				sum += Integer.parseInt(e.length);
			} catch (NumberFormatException ex) {
				return -1;
			}
		}
		return sum;
	}

	public boolean isStartKnown() {
		return data.size() > 0 && isMarkByte(getElementAt(0));
	}

	/**
	 * Call this only after isStartKnown returns true. On an empty list elementAt throws, and on a
	 * value that is not a byte markByte throws IllegalArgumentException.
	 */
	public byte getStartByte() {
		return markByte(getElementAt(0));
	}

	public boolean isEndKnown() {
		return data.size() > 0 && isMarkByte(getElementAt(data.size() - 1));
	}

	public byte getEndByte() {
		return markByte(getElementAt(data.size() - 1));
	}

	/** a one-byte literal or delimiter marks where a frame starts or ends */
	static boolean isMarkByte(Element e) {
		if (!(e.category.equals("DE") || (e.category.equals("FL") && e.type.equals("Byte")))) {
			return false;
		}
		try {
			markByte(e);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	static byte markByte(Element e) {
		try {
			// The parsed int is cut to a byte, so "0x1FF" parses to 511 and the cast keeps only
			// the low eight bits, giving 0xFF (-1).
			if (e.value.startsWith("0x")) {
				return (byte) Integer.parseInt(e.value.substring(2), 16);
			}
			return AsciiCodec.toByte(e.value);
		} catch (Exception ex) {
			throw new IllegalArgumentException("Not a byte: " + e.value);
		}
	}
}
