/*
 * Describes five editable properties of NetStatusImageDisplay for a bean builder: the two state
 * images, transparency, background colour and the audio alarm setting. The class is resolved by
 * its full name once during class initialisation and kept in beanClass. Each call to
 * getPropertyDescriptors uses beanClass to build new descriptors with display names and tooltips.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ImageBeanInfo extends SimpleBeanInfo {

	static Class cachedClass;
	private static final Class beanClass;

	static {
		Class c = cachedClass;
		if (c == null) {
			try {
				c =
					Class.forName(
						"com.cyteno.hellodevice.ide.beans.NetStatusImageDisplay");
			} catch (ClassNotFoundException x) {
				throw new NoClassDefFoundError(x.getMessage());
			}
			cachedClass = c;
		}
		beanClass = c;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Each descriptor needs a readable and writable property of that name on the bean
			// class. Otherwise IntrospectionException is raised and rethrown below as an Error.
			PropertyDescriptor normalImageDesc =
				new PropertyDescriptor("normalImage", beanClass);
			PropertyDescriptor abnormalImageDesc =
				new PropertyDescriptor("abnormalImage", beanClass);
			PropertyDescriptor transparentDesc =
				new PropertyDescriptor("transparent", beanClass);
			PropertyDescriptor bgColorDesc =
				new PropertyDescriptor("bgColor", beanClass);
			PropertyDescriptor alarmSetDesc =
				new PropertyDescriptor("alarmSet", beanClass);

			normalImageDesc.setDisplayName("Normal state image");
			abnormalImageDesc.setDisplayName("Abnormal state image");
			transparentDesc.setDisplayName("IsTransparent");
			bgColorDesc.setDisplayName("BackGround Color");
			alarmSetDesc.setDisplayName("Audio alarm");

			normalImageDesc.setShortDescription(
				"A image which will be drawn in the normal network situation");
			abnormalImageDesc.setShortDescription(
				"A image which will be drawn in the abnormal network situation");
			transparentDesc.setShortDescription(
				"make transparent, so Background Color has no effect.");
			bgColorDesc.setShortDescription(
				"Color of this Component's Background");
			alarmSetDesc.setShortDescription("Audio alarm setting");

			// The array order is the order in which the properties are handed to the caller.
			return new PropertyDescriptor[] {
				normalImageDesc,
				abnormalImageDesc,
				transparentDesc,
				bgColorDesc,
				alarmSetDesc};
		} catch (IntrospectionException x) {
			throw new Error(x.toString());
		}
	}

}
