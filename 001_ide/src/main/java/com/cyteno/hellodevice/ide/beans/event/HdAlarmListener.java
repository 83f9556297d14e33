/*
 * Callback interface that beans call with an HdAlarmEvent.
 */
package com.cyteno.hellodevice.ide.beans.event;

import java.util.EventListener;

/**
 * Told when a bean's alarm fires.
 */
public interface HdAlarmListener extends EventListener {
	void alarmFired(HdAlarmEvent e);
}
