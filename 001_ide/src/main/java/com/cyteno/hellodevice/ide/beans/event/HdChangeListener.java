/*
 * Callback interface that receives an HdChangeEvent when a control's value changes.
 */
package com.cyteno.hellodevice.ide.beans.event;

import java.util.EventListener;

/**
 * Told when a control's value was changed by the user.
 */
public interface HdChangeListener extends EventListener {
	void hdChanged(HdChangeEvent e);
}
