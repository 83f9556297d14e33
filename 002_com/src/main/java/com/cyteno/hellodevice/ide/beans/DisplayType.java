/*
 * Holds a display type code and looks up its label in the name table from
 * ValueDisplay.getTypeString.
 */
package com.cyteno.hellodevice.ide.beans;

import java.awt.Component;

public class DisplayType extends Component {
	static final long serialVersionUID = 4311839057723889279L;

	int type;
	String[] typeNames;

	public String getTypeString() {
		// type must be a valid index into that table, or the lookup throws.
		return typeNames[type];
	}

	public int getType() {
		return type;
	}

	public void setType(int t) {
		this.type = t;
	}

	public DisplayType(int typ) {
		type = typ;
		typeNames = ValueDisplay.getTypeString();
	}
}
