/*
 * Gives access to a spin control's step size, step direction, current value and write destination.
 */
package com.cyteno.hellodevice.ide.beans;

/**
 * A control whose current value moves up or down by a step size.
 */
public interface SpinSwitchable {

	public void setStepSize(int newInt);

	public void setIsIncrease(boolean upward);

	public void setSpinValue(int n);

	public String getWriteDestination();

	public int getStepSize();

	public boolean getIsIncrease();

	public int getSpinValue();

}
