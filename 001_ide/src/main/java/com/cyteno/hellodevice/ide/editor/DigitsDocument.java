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

  /**
   * Keeps only digits and '-' from the inserted text; each other character beeps and is logged,
   * while the accepted ones are still inserted in order.
   */
  public void insertString(int i, String s, AttributeSet attributeset)
      throws BadLocationException
  {
    char ach[] = s.toCharArray();
    char ach1[] = new char[ach.length];
    int j = 0;
    for(int k = 0; k < ach1.length; k++)
      if(Character.isDigit(ach[k]) || ach[k] == '-')
      {
        ach1[j++] = ach[k];
      } else
      {
        NumberField.toolkit(owner).beep();
        System.err.println((new StringBuffer("insertString: ")).append(ach[
            k]).toString());
      }

    super.insertString(i, new String(ach1, 0, j), attributeset);
  }

  protected DigitsDocument(NumberField numberfield)
  {
    owner = numberfield;
  }

  private final NumberField owner;
}
