/*
 * Supplies builder-tool descriptors for SerialGateButton: send and receive protocol symbols, event
 * repetition and its period, title, text and button colours, transparency, and on and off images.
 */
package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class ProtocolButtonBeanInfo extends java.beans.SimpleBeanInfo {
	/**
	 * All ten descriptors resolve their accessors on SerialGateButton, and one missing get, is or
	 * set method aborts the whole lookup.
	 */
	private final static Class beanClass = SerialGateButton.class;

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor _sendPtc = new PropertyDescriptor("sendPtc", beanClass);
			PropertyDescriptor _receivePtc = new PropertyDescriptor("receivePtc", beanClass);
			PropertyDescriptor _eventRepeat = new PropertyDescriptor("eventRepeat", beanClass);
			PropertyDescriptor _devicePeriod = new PropertyDescriptor("devicePeriod", beanClass);
			PropertyDescriptor _compTitle = new PropertyDescriptor("compTitle", beanClass);
			PropertyDescriptor _textColor = new PropertyDescriptor("textColor", beanClass);
			// The local is called _bgColor, but it describes the buttonColor property, so the
			// accessors looked up are getButtonColor and setButtonColor.
			PropertyDescriptor _bgColor = new PropertyDescriptor("buttonColor", beanClass);
			PropertyDescriptor _isTransparent = new PropertyDescriptor("transparent", beanClass);
			PropertyDescriptor _onImage = new PropertyDescriptor("onImage", beanClass);
			PropertyDescriptor _offImage = new PropertyDescriptor("offImage", beanClass);

			_sendPtc.setDisplayName("Send Protocol symbol");
			_receivePtc.setDisplayName("Receive Protocol symbol");
			_eventRepeat.setDisplayName("Event repeat");
			// Here devicePeriod is labelled as the event repeating period, given in milliseconds
			// according to its tooltip, rather than as a polling period.
			_devicePeriod.setDisplayName("Event repeating period");
			_compTitle.setDisplayName("Title");
			_textColor.setDisplayName("Text Color");
			_bgColor.setDisplayName("Button Color");
			_isTransparent.setDisplayName("IsTransparent");
			_onImage.setDisplayName("On-State Image");
			_offImage.setDisplayName("Off-State Image");
			_sendPtc.setShortDescription("Protocol symbol to send");
			_receivePtc.setShortDescription("Protocol supposed to be received");
			_eventRepeat.setShortDescription("Select true to repeat component event");
			_devicePeriod.setShortDescription("Event repeating period of this component in mili second");
			_compTitle.setShortDescription("Title of this component");
			_textColor.setShortDescription("Color of title text");
			_bgColor.setShortDescription("Color of this button");
			_isTransparent.setShortDescription("make transparent, so Background Color has no effect.");
			_onImage.setShortDescription("displayed image at state of 'ON'");
			_offImage.setShortDescription("displayed image at state of 'OFF'");

			// The array keeps the creation order, so protocol settings come before appearance
			// settings in any tool that follows it.
			PropertyDescriptor[] pds = new PropertyDescriptor[] { _sendPtc, _receivePtc, _eventRepeat, _devicePeriod, _compTitle,
					_textColor, _bgColor, _isTransparent, _onImage, _offImage};
			return pds;
		} catch (IntrospectionException ex) {
			// The IntrospectionException is turned into an unchecked Error that holds only its
			// message, dropping the original cause.
			throw new Error(ex.toString());
		}
	}
}
