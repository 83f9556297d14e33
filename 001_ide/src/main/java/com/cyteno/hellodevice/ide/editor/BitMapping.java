/*
 * Serializable holder of a field's eight bit entries, all "0" until set.
 */
package com.cyteno.hellodevice.ide.editor;

import java.io.Serializable;

/**
 * What each bit of a "Bit (Byte)" field holds, most significant bit first: "0", "1" or a memory
 * symbol such as "m3".
 */
public class BitMapping implements Serializable {
	static final long serialVersionUID = 1L;

	String[] values = { "0", "0", "0", "0", "0", "0", "0", "0" };

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		// The array is copied here, but getValues returns the stored array itself, so changes to a
		// returned array change the mapping; a null argument throws NullPointerException.
		this.values = values.clone();
	}
}
