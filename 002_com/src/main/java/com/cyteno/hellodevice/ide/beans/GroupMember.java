package com.cyteno.hellodevice.ide.beans;

/**
 * A member has a group symbol and an enabled flag.
 */
public interface GroupMember {

	public void setGroupSymbol(String symbol);

	public void setEnabled(boolean enabled);

	public String getGroupSymbol();

	public boolean isEnabled();

}
