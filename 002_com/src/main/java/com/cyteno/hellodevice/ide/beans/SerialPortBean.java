/*
 * Implementers store a group symbol string and a boolean start state through two setter and getter
 * pairs.
 */
package com.cyteno.hellodevice.ide.beans;

/**
 * A member of a switch group has a group symbol and an initial (on/off) value.
 */
public interface SerialPortBean {

	public void setGroupSymbol(String symbol);

	public void setInitialValue(boolean enabled);

	public String getGroupSymbol();

	public boolean getInitialValue();

}
