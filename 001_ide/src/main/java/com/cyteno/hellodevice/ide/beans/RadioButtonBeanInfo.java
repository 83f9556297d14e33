/*
 * Lists the nine properties that builder tools may edit on OvalToggleSwitch, each with a display
 * name and a short description, all built and returned in one call. A name with no matching
 * accessors on the switch stops the method with an Error.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/* Implementation of BeanInfo for radioButton button.
*/
public class RadioButtonBeanInfo extends SimpleBeanInfo {
	private final static Class beanClass = OvalToggleSwitch.class;
	public PropertyDescriptor[] getPropertyDescriptors(){
		try{
			PropertyDescriptor writeDestination = new PropertyDescriptor("writeDestination", beanClass);
			PropertyDescriptor writeExpression = new PropertyDescriptor("writeExpression", beanClass);
			// font resolves to the getFont and setFont that the switch inherits from the AWT
			// component classes.
			PropertyDescriptor font = new PropertyDescriptor("font", beanClass);
			// Editing this runs setValueExpression, which parses the text and sets polling to -2
			// for exactly "0" and to 1000 for anything else.
			PropertyDescriptor valueExpression = new PropertyDescriptor("valueExpression", beanClass);
			// The switch has only getInitialValue and setInitialValue; writing goes through
			// setBooleanValue, so it repaints and may fire an alarm but notifies no change
			// listener.
			PropertyDescriptor initialValue = new PropertyDescriptor("initialValue", beanClass);
			PropertyDescriptor textColor = new PropertyDescriptor("textColor", beanClass);
			PropertyDescriptor buttonColor = new PropertyDescriptor("buttonColor", beanClass);
			PropertyDescriptor groupSymbol = new PropertyDescriptor("groupSymbol", beanClass);
			PropertyDescriptor alarmSet = new PropertyDescriptor("alarmSet", beanClass);
			
			font.setDisplayName("Font");
			writeDestination.setDisplayName("Write Destination");
			writeExpression.setDisplayName("Write Expression");
			valueExpression.setDisplayName("Value Expression");
			initialValue.setDisplayName("Initial Value");
			textColor.setDisplayName("On-Off String Color");
			buttonColor.setDisplayName("Button Color");
			groupSymbol.setDisplayName("Radio button group");
			alarmSet.setDisplayName("Audio alarm");
			
			font.setShortDescription("Font of On-Off String");
			writeDestination.setShortDescription("Destination of writing value");
			writeExpression.setShortDescription("Expression for writing value. In that, 's' character means Switch Value.");
			valueExpression.setShortDescription("Expression for Displaying value");
			initialValue.setShortDescription("Initial Value");
			textColor.setShortDescription("Color of On-Off String");
			buttonColor.setShortDescription("Color of Oval Button");
			groupSymbol.setShortDescription("Symbol of a radio button group where this button belongs to");
			alarmSet.setShortDescription("Audio alarm setting");
			
			PropertyDescriptor[] rv={
				font,
				valueExpression, 
				writeDestination,
				writeExpression, 
				initialValue, 
				textColor,
				buttonColor,
				groupSymbol,
				alarmSet
				};
			return rv;
	 	} catch (IntrospectionException ex) {
	   		// The checked IntrospectionException is rethrown as an Error holding only its text.
	   		throw new Error(ex.toString());
	 	}
	}
}
