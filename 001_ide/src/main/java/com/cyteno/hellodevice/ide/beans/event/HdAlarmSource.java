/*
 * Contract for beans that hold an AlarmSet and accept alarm listeners.
 */
package com.cyteno.hellodevice.ide.beans.event;

import com.cyteno.hellodevice.ide.beans.AlarmSet;

/**
 * A bean with alarm settings that fires alarm events.
 */
public interface HdAlarmSource {
	AlarmSet getAlarmSet();

	void setAlarmSet(AlarmSet alarmSet);

	void addHdAlarmEventListener(HdAlarmListener listener);
}
