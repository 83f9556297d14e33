package com.cyteno.hellodevice.ide.beans;

/**
 * A control whose current value moves up or down by a step size.
 */
public interface StepControl {

	public void setStepSize(int newInt);

	public void setIsIncrease(boolean upward);

	public void advance(int n);

	public String getWriteDestination();

	public int getStepSize();

	public boolean getIsIncrease();

	public int getCurrentValue();

}
