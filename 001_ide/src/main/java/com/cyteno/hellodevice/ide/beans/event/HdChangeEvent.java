/*
 * Event carrying only its source, the control whose value changed.
 */
package com.cyteno.hellodevice.ide.beans.event;

import java.util.EventObject;

/**
 * Sent by a control when the user changes its value.
 */
public class HdChangeEvent extends EventObject {
	static final long serialVersionUID = 1L;

	public HdChangeEvent(Object source) {
		super(source);
	}
}
