/*
 * Lists the eleven properties that builder tools may edit on ImageSpinSwitch. They cover the write
 * target and expression, the initial value, the bounds, the spin step, background and
 * transparency, the two state images and the group symbol. All are built, labelled and returned in
 * one call. Any name lacking accessors on ImageSpinSwitch stops it with an Error.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/* Implementation of BeanInfo for spin button.
*/
public class SpinButtonBeanInfo extends SimpleBeanInfo {
	private final static Class beanClass = ImageSpinSwitch.class;

	public PropertyDescriptor[] getPropertyDescriptors(){
		try{
			// Each constructor looks for isName or getName and setName on ImageSpinSwitch and
			// throws IntrospectionException if the reader or writer is missing.
			PropertyDescriptor writeDestination = new PropertyDescriptor("writeDestination", beanClass);
			PropertyDescriptor writeExpression = new PropertyDescriptor("writeExpression", beanClass);
			PropertyDescriptor initialIntValue = new PropertyDescriptor("initialIntValue", beanClass);
			PropertyDescriptor spinProperty = new PropertyDescriptor("spinProperty", beanClass);
			PropertyDescriptor bgColor = new PropertyDescriptor("bgColor", beanClass);
			PropertyDescriptor onImage = new PropertyDescriptor("onImage", beanClass);
			PropertyDescriptor offImage = new PropertyDescriptor("offImage", beanClass);
			PropertyDescriptor transparent = new PropertyDescriptor("transparent", beanClass);
			PropertyDescriptor groupSymbol = new PropertyDescriptor("groupSymbol", beanClass);
			// MinValue and MaxValue keep their capital first letter as property names; the
			// accessor lookup capitalises anyway, so they resolve to getMinValue or isMinValue and
			// setMinValue, and likewise for MaxValue.
			PropertyDescriptor MinValue = new PropertyDescriptor("MinValue", beanClass);
			PropertyDescriptor MaxValue = new PropertyDescriptor("MaxValue", beanClass);
						
			writeDestination.setDisplayName("Write Destination");
			writeExpression.setDisplayName("Write Expression");
			initialIntValue.setDisplayName("Initial Value");
			spinProperty.setDisplayName("Spin property");
			bgColor.setDisplayName("BackGround Color");
			onImage.setDisplayName("On-State Image");
			offImage.setDisplayName("Off-State Image");
			groupSymbol.setDisplayName("Spin button group");
			transparent.setDisplayName("IsTransparent");
			
			MinValue.setDisplayName("Minimum value");
			MaxValue.setDisplayName("Maximum value");

			writeDestination.setShortDescription("Destination of writing value");
			writeExpression.setShortDescription("Expression for writing value. In that, 's' character means Switch Value.");
			initialIntValue.setShortDescription("Initial value of this control");
			spinProperty.setShortDescription("Specify the spin property. ex: +1 or -1");
			bgColor.setShortDescription("Color of this Component's Background");
			onImage.setShortDescription("displayed image at state of 'ON'");
			offImage.setShortDescription("displayed image at state of 'OFF'");
			transparent.setShortDescription("make transparent, so Background Color has no effect.");
			groupSymbol.setShortDescription("Symbol of a spin button group where this button belongs to");
			MinValue.setShortDescription("Minimum value of this button.");
			MaxValue.setShortDescription("Maximum value of this button.");

			// The array order is the order handed back: writing settings first, then the value
			// range and spin step, then appearance, and the group symbol last.
			PropertyDescriptor[] rv={
				writeDestination, 
				writeExpression, 
				initialIntValue,
				MinValue,
				MaxValue,
				spinProperty, 
				bgColor,
				onImage,
				offImage, 
				transparent,
				groupSymbol
				};
			return rv;
	 	} catch (IntrospectionException ex) {
	   		// IntrospectionException is checked and the override declares none, so it becomes an
	   		// Error carrying only the exception's text; the cause itself is not attached.
	   		throw new Error(ex.toString());
	 	}
	}
}
