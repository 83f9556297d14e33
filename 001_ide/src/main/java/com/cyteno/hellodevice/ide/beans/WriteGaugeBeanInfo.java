/*
 * Lists the fourteen properties that builder tools may edit on WriteGaugeBean, each with a display
 * name and a short description, returned in a fixed order. Compared with GaugeBeanInfo it adds a
 * write destination and a write expression. It drops the polling period and the boundary check, so
 * nothing here is marked expert. Any name without accessors on WriteGaugeBean stops the method
 * with an Error.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/* Implementation of BeanInfo for WriteGauge.
*/
public class WriteGaugeBeanInfo extends SimpleBeanInfo {
	private final static Class beanClass = WriteGaugeBean.class;

	/**
	 * Returning a non-null array replaces the Introspector's reflective property scan for
	 * WriteGaugeBean.
	 */
	public PropertyDescriptor[] getPropertyDescriptors(){
		try{
			// Each constructor looks for isName or getName and setName, with the first letter
			// capitalised, and throws IntrospectionException when one is missing.
			PropertyDescriptor gaugeColor = new PropertyDescriptor("gaugeColor", beanClass);
			PropertyDescriptor indicatorColor = new PropertyDescriptor("indicatorColor", beanClass);
			PropertyDescriptor bgColor = new PropertyDescriptor("bgColor", beanClass);
			PropertyDescriptor writeDestination = new PropertyDescriptor("writeDestination", beanClass);
			PropertyDescriptor writeExpression = new PropertyDescriptor("writeExpression", beanClass);
			PropertyDescriptor valueExpression = new PropertyDescriptor("valueExpression", beanClass);
			PropertyDescriptor transparent = new PropertyDescriptor("transparent", beanClass);
			PropertyDescriptor maxValue = new PropertyDescriptor("maxValue", beanClass);
			PropertyDescriptor minValue = new PropertyDescriptor("minValue", beanClass);
			PropertyDescriptor initialValue = new PropertyDescriptor("initialValue", beanClass);
			PropertyDescriptor majorTickSpacing = new PropertyDescriptor("majorTickSpacing", beanClass);
			PropertyDescriptor minorTickSpacing = new PropertyDescriptor("minorTickSpacing", beanClass);
			PropertyDescriptor showValue = new PropertyDescriptor("showValue", beanClass);
			PropertyDescriptor alarmSet = new PropertyDescriptor("alarmSet", beanClass);			
						
			gaugeColor.setDisplayName("Gauge Color");
			indicatorColor.setDisplayName("Indicator Color");
			bgColor.setDisplayName("BackGround Color");
			writeDestination.setDisplayName("Write Destination");
			writeExpression.setDisplayName("Write Expression");
			valueExpression.setDisplayName("Value Expression");
			transparent.setDisplayName("IsTransparent");
			maxValue.setDisplayName("Max Value");
			minValue.setDisplayName("Min Value");
			initialValue.setDisplayName("Initial Value");
			majorTickSpacing.setDisplayName("MajorTickSpacing");
			minorTickSpacing.setDisplayName("MinorTickSpacing");
			minorTickSpacing.setDisplayName("MinorTickSpacing");
			showValue.setDisplayName("Show Value");
			alarmSet.setDisplayName("Audio alarm");

			gaugeColor.setShortDescription("Color of this Gauge's Structure");
			indicatorColor.setShortDescription("Color of value Indicator");
			bgColor.setShortDescription("Color of this Gauge's Background");
			writeDestination.setShortDescription("Destination of writing value");
			// The description tells users that the character s in a write expression stands for
			// the switch value.
			writeExpression.setShortDescription("Expression for writing value. In that, 's' character means Switch Value.");
			valueExpression.setShortDescription("Expression for display value");
			transparent.setShortDescription("make this gauge transparent, so Background Color has no effect.");
			maxValue.setShortDescription("Maximum Value");
			minValue.setShortDescription("Minimum Value");
			initialValue.setShortDescription("Initial Value");
			majorTickSpacing.setShortDescription("MajorTickSpacing");
			minorTickSpacing.setShortDescription("MinorTickSpacing");
			showValue.setShortDescription("Show display value by a number");
			alarmSet.setShortDescription("Audio alarm setting");
			
			// The array fixes the order handed back: value expression, write destination and write
			// expression first, then range and ticks, then colours, and the alarm setting last.
			PropertyDescriptor[] rv={
				valueExpression,
				writeDestination,
				writeExpression, 
				transparent,
				maxValue, 
				minValue,
				initialValue, 
				minorTickSpacing,
				majorTickSpacing,
				showValue,
				gaugeColor, 
				indicatorColor,
				bgColor,
				alarmSet
				};
			return rv;
	 	} catch (IntrospectionException ex) {
	   		// IntrospectionException is checked and the override declares none, so it is rethrown
	   		// as an Error holding only the exception's text.
	   		throw new Error(ex.toString());
	 	}
	}
}
