package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Describes the editable properties of ImageToggleSwitch, with the names and tooltips shown in a bean builder.
 */
public class ImageToggleSwitchBeanInfo extends SimpleBeanInfo
{
  private static final Class beanClass;
  static Class cachedClass;
  /**
   * ImageToggleSwitch is resolved by name once, when this class initialises. A missing class becomes
   * NoClassDefFoundError, so this BeanInfo cannot load.
   */
  static 
  {
    Class cls;
    if(cachedClass == null)
      try
      {
        cls = Class.forName("com.cyteno.hellodevice.ide.beans.ImageToggleSwitch");
      }
      catch(ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    else
      cls = cachedClass;
    cachedClass = beanClass = cls;
  }

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    PropertyDescriptor descriptors[] = null;
    try
    {
      // Each name needs a matching getter and setter on ImageToggleSwitch, or the constructor throws
      // IntrospectionException. For example, "initialValue" pairs getInitialValue with
      // setInitialValue.
      PropertyDescriptor writeDestination = new PropertyDescriptor("writeDestination", beanClass);
      PropertyDescriptor writeExpression = new PropertyDescriptor("writeExpression", beanClass);
      PropertyDescriptor valueExpression = new PropertyDescriptor("valueExpression", beanClass);
      PropertyDescriptor initialValue = new PropertyDescriptor("initialValue", beanClass);
      PropertyDescriptor transparent = new PropertyDescriptor("transparent", beanClass);
      PropertyDescriptor bgColor = new PropertyDescriptor("bgColor", beanClass);
      PropertyDescriptor onImage = new PropertyDescriptor("onImage", beanClass);
      PropertyDescriptor offImage = new PropertyDescriptor("offImage", beanClass);
      PropertyDescriptor groupSymbol = new PropertyDescriptor("groupSymbol", beanClass);
      PropertyDescriptor alarmSet = new PropertyDescriptor("alarmSet", beanClass);
      writeDestination.setDisplayName("Write Destination");
      writeExpression.setDisplayName("Write Expression");
      valueExpression.setDisplayName("Value Expression");
      initialValue.setDisplayName("Initial Value");
      transparent.setDisplayName("IsTransparent");
      bgColor.setDisplayName("BackGround Color");
      onImage.setDisplayName("On-State Image");
      offImage.setDisplayName("Off-State Image");
      groupSymbol.setDisplayName("Radio button group");
      alarmSet.setDisplayName("Audio alarm");
      writeDestination.setShortDescription("Destination of writing value");
      // The 's' described here matches the default write expression set in ImageToggleSwitch's constructor.
      writeExpression.setShortDescription("Expression for writing value. In that, 's' character means Switch Value.");
      valueExpression.setShortDescription("Expression for Displaying value");
      initialValue.setShortDescription("Initial Value");
      transparent.setShortDescription("make transparent, so Background Color has no effect.");
      bgColor.setShortDescription("Color of this Component's Background");
      onImage.setShortDescription("displayed image at state of 'ON'");
      offImage.setShortDescription("displayed image at state of 'OFF'");
      groupSymbol.setShortDescription("Symbol of a radio button group where this button belongs to");
      alarmSet.setShortDescription("Audio alarm setting");
      // The array order sets the listing order, which differs from the creation order: the value
      // expression comes first and the background colour precedes the transparency flag.
      descriptors = (new PropertyDescriptor[] {
			valueExpression, writeDestination, writeExpression, initialValue, bgColor, transparent, onImage, offImage, groupSymbol, alarmSet
    });
    }
    catch(IntrospectionException e)
    {
      // Failure is rethrown as an Error, so the null initial value is never returned.
      throw new Error(e.toString());
    }
    return descriptors;
  }
}
