/*
 * Tells JavaBeans introspection about one property of RotarySwitch, centerColor, with its display
 * name and tooltip. The class is looked up by name once during static initialisation and cached. A
 * missing class becomes NoClassDefFoundError, and missing accessors surface as an Error.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class RotarySwitchBeanInfo extends SimpleBeanInfo {

	// Interface methods
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor centerColor = new PropertyDescriptor(
					"centerColor", beanClass);
			centerColor.setDisplayName("Center Color");

			centerColor.setShortDescription("Color of this Gauge's Center");
			PropertyDescriptor[] properties = {centerColor};
			return properties;
		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		}
	}

	/**
	 * beanClassCache, declared below, has no initializer, so the value stored into it during this
	 * call is not reset afterwards.
	 */
	private static final Class beanClass = getBeanClass();

	static Class beanClassCache;

	private static Class getBeanClass() {
		Class cls = beanClassCache;
		if (cls == null) {
			try {
				cls = Class.forName("com.cyteno.hellodevice.ide.beans.RotarySwitch");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			beanClassCache = cls;
		}
		return cls;
	}
}
