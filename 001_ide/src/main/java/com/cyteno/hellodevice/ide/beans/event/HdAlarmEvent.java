/*
 * Event that names the bean which raised an alarm and carries the AlarmSet that matched, which
 * receivers read through getAlarmSet.
 */
package com.cyteno.hellodevice.ide.beans.event;

import java.util.EventObject;

import com.cyteno.hellodevice.ide.beans.AlarmSet;

/**
 * Sent when a bean's value meets the condition of its alarm settings.
 */
public class HdAlarmEvent extends EventObject {
	static final long serialVersionUID = 1L;

	AlarmSet alarmSet;

	public HdAlarmEvent(Object source, AlarmSet alarmSet) {
		super(source);
		this.alarmSet = alarmSet;
	}

	public AlarmSet getAlarmSet() {
		return alarmSet;
	}
}
