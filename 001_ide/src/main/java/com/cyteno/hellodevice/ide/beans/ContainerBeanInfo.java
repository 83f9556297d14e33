/*
 * Gives property metadata for java.awt.Container, which is looked up by name once while the class
 * initialises; getPropertyDescriptors creates new descriptors on each call.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ContainerBeanInfo extends SimpleBeanInfo {

	static Class cachedClass;
	private static final Class beanClass;

	static {
		Class c = cachedClass;
		if (c == null) {
			try {
				c = Class.forName("java.awt.Container");
			} catch (ClassNotFoundException x) {
				// A static initialiser cannot throw the checked exception, so it is wrapped and
				// the class then fails to initialise.
				throw new NoClassDefFoundError(x.getMessage());
			}
			cachedClass = c;
		}
		beanClass = c;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor nameDesc =
				new PropertyDescriptor("name", beanClass);

			nameDesc.setDisplayName("Name");

			nameDesc.setShortDescription("Name of this Component");
			return new PropertyDescriptor[] {
			};
		} catch (IntrospectionException x) {
			throw new Error(x.toString());
		}
	}

}
