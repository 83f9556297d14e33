/*
 * A plain serializable record for one frame element; CustomProtocolDialog.insertRow builds it and
 * reads it through its public fields.
 */
package com.cyteno.hellodevice.ide.editor;

import java.io.Serializable;

/**
 * One element of a serial protocol frame: its category (FL fixed literal, VA variable, FX fixed
 * field, DE delimiter, CS check sum), whether the check sum covers it, its symbol, data type,
 * length in bytes, value and note, and for a "Bit (Byte)" field the meaning of each bit.
 */
public class Element implements Serializable {
	/**
	 * Fixed, so serialized elements keep matching this class as long as its fields stay
	 * compatible.
	 */
	static final long serialVersionUID = 1L;

	public String category;
	public Boolean checkSum;
	public String symbol;
	public String type;
	public String length;
	public String value;
	public String note;
	public BitMapping mapping;

	public Element(String category, boolean checkSum, String symbol, String type, String length,
			String value, String note, String[] bitValues) {
		this.category = category;
		this.checkSum = new Boolean(checkSum);
		this.symbol = symbol;
		this.type = type;
		this.length = length;
		this.value = value;
		this.note = note;
		// Without bit values the mapping stays null; with them, a BitMapping is created and
		// filled.
		if (bitValues != null) {
			mapping = new BitMapping();
			mapping.setValues(bitValues);
		}
	}
}
