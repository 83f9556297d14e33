/*
 * Builds the JavaBeans property list for GaugeBean, naming fourteen properties. Each one gets a
 * PropertyDescriptor, a display name and a short description. The device polling period is flagged
 * expert, and all fourteen are returned in a fixed order. A name with no matching accessors on
 * GaugeBean stops the method with an Error, so renaming a GaugeBean getter or setter means
 * changing the matching string here.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/* Implementation of BeanInfo for Gauge.
*/
public class GaugeBeanInfo extends SimpleBeanInfo {	
	private final static Class beanClass = GaugeBean.class;
	/**
	 * Returning a non-null array replaces the Introspector's own reflective property scan for
	 * GaugeBean, so a property left out of the array is not offered here.
	 */
	public PropertyDescriptor[] getPropertyDescriptors(){
		try{
			// Each constructor looks for isName or getName and setName, with the first letter
			// capitalised, and throws IntrospectionException when a reader or writer is missing.
			PropertyDescriptor gaugeColor = new PropertyDescriptor("gaugeColor", beanClass);
			PropertyDescriptor indicatorColor = new PropertyDescriptor("indicatorColor", beanClass);
			PropertyDescriptor bgColor = new PropertyDescriptor("bgColor", beanClass);
			PropertyDescriptor valueExpression = new PropertyDescriptor("valueExpression", beanClass);
			PropertyDescriptor transparent = new PropertyDescriptor("transparent", beanClass);
			PropertyDescriptor maxValue = new PropertyDescriptor("maxValue", beanClass);
			PropertyDescriptor minValue = new PropertyDescriptor("minValue", beanClass);
			PropertyDescriptor initialValue = new PropertyDescriptor("initialValue", beanClass);
			PropertyDescriptor majorTickSpacing = new PropertyDescriptor("majorTickSpacing", beanClass);
			PropertyDescriptor minorTickSpacing = new PropertyDescriptor("minorTickSpacing", beanClass);
			PropertyDescriptor devicePeriod = new PropertyDescriptor("devicePeriod", beanClass);
			PropertyDescriptor boundaryCheck = new PropertyDescriptor("boundaryCheck", beanClass);
			PropertyDescriptor showValue = new PropertyDescriptor("showValue", beanClass);
			PropertyDescriptor alarmSet = new PropertyDescriptor("alarmSet", beanClass);			
			
			// Display names are the labels a builder tool can show in place of the raw property
			// names.
			gaugeColor.setDisplayName("Gauge Color");
			indicatorColor.setDisplayName("Indicator Color");
			bgColor.setDisplayName("BackGround Color");
			valueExpression.setDisplayName("Value Expression");
			transparent.setDisplayName("IsTransparent");
			maxValue.setDisplayName("Max Value");
			minValue.setDisplayName("Min Value");
			initialValue.setDisplayName("Initial Value");
			majorTickSpacing.setDisplayName("MajorTickSpacing");
			minorTickSpacing.setDisplayName("MinorTickSpacing");
			minorTickSpacing.setDisplayName("MinorTickSpacing");
			devicePeriod.setDisplayName("Device Polling Period");
			boundaryCheck.setDisplayName("Boundary Check");
			showValue.setDisplayName("Show Value");
			alarmSet.setDisplayName("Audio alarm");

			// Short descriptions are free text attached to each descriptor for tools to show as
			// hints.
			gaugeColor.setShortDescription("Color of this Gauge's Structure");
			indicatorColor.setShortDescription("Color of value Indicator");
			bgColor.setShortDescription("Color of this Gauge's Background");
			valueExpression.setShortDescription("Expression for Displaying value");
			transparent.setShortDescription("make this gauge transparent, so Background Color has no effect.");
			maxValue.setShortDescription("Maximum Value");
			minValue.setShortDescription("Minimum Value");
			initialValue.setShortDescription("Initial Value");
			majorTickSpacing.setShortDescription("MajorTickSpacing");
			minorTickSpacing.setShortDescription("MinorTickSpacing");
			devicePeriod.setShortDescription("Polling Period of this device");
			boundaryCheck.setShortDescription("show boundaryCheck String, such as 'Over Maximum','Below Minimum'");
			showValue.setShortDescription("Show display value by a number");
			alarmSet.setShortDescription("Audio alarm setting");
			
			// Only the polling period is flagged expert, which lets a tool keep it out of a basic
			// property view.
			devicePeriod.setExpert(true);

			// The array order, not the creation order above, is the order handed back: value
			// expression first, colours and alarm last.
			PropertyDescriptor[] rv={
				valueExpression,
				devicePeriod, 
				transparent,
				maxValue, 
				minValue,
				initialValue, 
				minorTickSpacing,
				majorTickSpacing,
				boundaryCheck,
				showValue,
				gaugeColor, 
				indicatorColor,
				bgColor,
				alarmSet
				};
			return rv;
	 	} catch (IntrospectionException ex) {
	   		// IntrospectionException is checked and the override declares none, so it is rethrown
	   		// as an Error carrying only the exception's text.
	   		throw new Error(ex.toString());
	 	}
	}
}
