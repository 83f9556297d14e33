/*
 * Integer text field that formats and parses through a US-locale NumberFormat limited to integer
 * parsing, with DigitsDocument as its model so typed text keeps only digits and minus signs.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * HelloDevice IDE 
 * NumberField
 */
public class NumberField extends JTextField
{

  public void setValue(int i)
  {
    try
    {
      setText(format.format(i));
    }
    catch(Exception _ex) { }
  }

  /**
   * Returns 0 and beeps when the text cannot be parsed, for example when it is empty, so that case
   * looks the same as a real zero.
   */
  public int getValue()
  {
    int i = 0;
    try
    {
      i = format.parse(getText()).intValue();
    }
    catch(ParseException _ex)
    {
      toolkit.beep();
    }
    return i;
  }

  protected Document createDefaultModel()
  {
    return new DigitsDocument(this);
  }

  public NumberField(int i, int j)
  {
    super(j);
    format = NumberFormat.getNumberInstance(Locale.US);
    toolkit = Toolkit.getDefaultToolkit();
    format.setParseIntegerOnly(true);
    setValue(i);
  }

  private NumberFormat format;
  private Toolkit toolkit;

  static Toolkit toolkit(NumberField field)
  {
    return field.toolkit;
  }
}
