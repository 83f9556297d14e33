/*
 * Plain text model for NumberField that filters each insertion down to digits and minus signs,
 * beeping through the field's toolkit and printing each rejected character to standard error.
 */
package com.cyteno.hellodevice.ide.editor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * HelloDevice IDE
 * DigitsDocument
 */
public class DigitsDocument extends PlainDocument
{

  public void insertString(int offset, String text, AttributeSet attributes)
      throws BadLocationException
  {
    char chars[] = text.toCharArray();
    char digits[] = new char[chars.length];
    int j = 0;
    for(int k = 0; k < digits.length; k++)
      if(Character.isDigit(chars[k]) || chars[k] == '-')
      {
        digits[j++] = chars[k];
      } else
      {
        NumberField.toolkit(owner).beep();
        System.err.println("insertString: " + chars[
            k]);
      }

    // Kept characters are inserted in their original order, so "12a-3" inserts "12-3"; a minus is
    // accepted at any position, not only at the front.
    super.insertString(offset, new String(digits, 0, j), attributes);
  }

  protected DigitsDocument(NumberField field)
  {
    owner = field;
  }

  private final NumberField owner;
}
