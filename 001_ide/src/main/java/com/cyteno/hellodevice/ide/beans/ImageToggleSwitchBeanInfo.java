package com.cyteno.hellodevice.ide.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Describes the editable properties of ub, with the names and tooltips shown in a bean builder.
 */
public class ImageToggleSwitchBeanInfo extends SimpleBeanInfo
{
  private static final Class ubClass;
  static Class ubClassCache;
  /**
   * ub is resolved by name once, when this class initialises. A missing class becomes
   * NoClassDefFoundError, so this BeanInfo cannot load.
   */
  static 
  {
    Class cls;
    if(ubClassCache == null)
      try
      {
        cls = Class.forName("com.cyteno.hellodevice.ide.beans.ImageToggleSwitch");
      }
      catch(ClassNotFoundException classnotfoundexception)
      {
        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
    else
      cls = ubClassCache;
    ubClassCache = ubClass = cls;
  }

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    PropertyDescriptor apropertydescriptor[] = null;
    try
    {
      // Each name needs a matching getter and setter on ub, or the constructor throws
      // IntrospectionException. For example, "initialValue" pairs getInitialValue with
      // setInitialValue.
      PropertyDescriptor propertydescriptor = new PropertyDescriptor("writeDestination", ubClass);
      PropertyDescriptor propertydescriptor1 = new PropertyDescriptor("writeExpression", ubClass);
      PropertyDescriptor propertydescriptor2 = new PropertyDescriptor("valueExpression", ubClass);
      PropertyDescriptor propertydescriptor3 = new PropertyDescriptor("initialValue", ubClass);
      PropertyDescriptor propertydescriptor4 = new PropertyDescriptor("transparent", ubClass);
      PropertyDescriptor propertydescriptor5 = new PropertyDescriptor("bgColor", ubClass);
      PropertyDescriptor propertydescriptor6 = new PropertyDescriptor("onImage", ubClass);
      PropertyDescriptor propertydescriptor7 = new PropertyDescriptor("offImage", ubClass);
      PropertyDescriptor propertydescriptor8 = new PropertyDescriptor("groupSymbol", ubClass);
      PropertyDescriptor propertydescriptor9 = new PropertyDescriptor("alarmSet", ubClass);
      propertydescriptor.setDisplayName("Write Destination");
      propertydescriptor1.setDisplayName("Write Expression");
      propertydescriptor2.setDisplayName("Value Expression");
      propertydescriptor3.setDisplayName("Initial Value");
      propertydescriptor4.setDisplayName("IsTransparent");
      propertydescriptor5.setDisplayName("BackGround Color");
      propertydescriptor6.setDisplayName("On-State Image");
      propertydescriptor7.setDisplayName("Off-State Image");
      propertydescriptor8.setDisplayName("Radio button group");
      propertydescriptor9.setDisplayName("Audio alarm");
      propertydescriptor.setShortDescription("Destination of writing value");
      // The 's' described here matches the default write expression set in ub's constructor.
      propertydescriptor1.setShortDescription("Expression for writing value. In that, 's' character means Switch Value.");
      propertydescriptor2.setShortDescription("Expression for Displaying value");
      propertydescriptor3.setShortDescription("Initial Value");
      propertydescriptor4.setShortDescription("make transparent, so Background Color has no effect.");
      propertydescriptor5.setShortDescription("Color of this Component's Background");
      propertydescriptor6.setShortDescription("displayed image at state of 'ON'");
      propertydescriptor7.setShortDescription("displayed image at state of 'OFF'");
      propertydescriptor8.setShortDescription("Symbol of a radio button group where this button belongs to");
      propertydescriptor9.setShortDescription("Audio alarm setting");
      // The array order sets the listing order, which differs from the creation order: the value
      // expression comes first and the background colour precedes the transparency flag.
      apropertydescriptor = (new PropertyDescriptor[] {
			propertydescriptor2, propertydescriptor, propertydescriptor1, propertydescriptor3, propertydescriptor5, propertydescriptor4, propertydescriptor6, propertydescriptor7, propertydescriptor8, propertydescriptor9
    });
    }
    catch(IntrospectionException introspectionexception)
    {
      // Failure is rethrown as an Error, so the null initial value is never returned.
      throw new Error(introspectionexception.toString());
    }
    return apropertydescriptor;
  }
}
