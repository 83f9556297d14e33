/*
 * Holds a design's protocol list and server receive order as one serializable object; the
 * accessors hand out the live vectors, not copies, so changes made through them change this state.
 */
package com.cyteno.hellodevice.ide.editor;

import java.io.Serializable;
import java.util.Vector;

/**
 * The serial protocols of a design, and the order in which a server tries its receive protocols
 * (elements Object[]{String symbol, Boolean use}).
 */
public class EditorState implements Serializable {
	static final long serialVersionUID = 1L;

	/**
	 * Holds only ProtocolEntry objects, since getElementAt casts each element.
	 */
	Vector entries = new Vector();
	/**
	 * Null until setServerRcvPtcOrder is called.
	 */
	Vector serverRcvPtcOrder;

	public Vector getData() {
		return entries;
	}

	public int getDataLength() {
		return entries.size();
	}

	public ProtocolEntry getElementAt(int i) {
		return (ProtocolEntry) entries.elementAt(i);
	}

	public void addEntry(ProtocolEntry entry) {
		entries.addElement(entry);
	}

	public void insertEntry(int i, ProtocolEntry entry) {
		entries.insertElementAt(entry, i);
	}

	public void removeEntry(int i) {
		entries.removeElementAt(i);
	}

	public Vector getServerRcvPtcOrder() {
		return serverRcvPtcOrder;
	}

	public void setServerRcvPtcOrder(Vector order) {
		serverRcvPtcOrder = order;
	}
}
