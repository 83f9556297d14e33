/*
 * Adds nothing to Swing's EventListenerList apart from a serialVersionUID.
 */
package com.cyteno.hellodevice.ide.beans.event;

import javax.swing.event.EventListenerList;

/**
 * The (listener class, listener) pairs of a bean.
 */
public class HdListenerList extends EventListenerList {
	static final long serialVersionUID = 1L;
}
