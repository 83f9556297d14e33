package com.cyteno.hellodevice.ide.beans;

import java.awt.Font;
import java.awt.FontMetrics;
import java.io.Serializable;

public class FontMetricsWrapper extends FontMetrics implements Serializable {
  static final long serialVersionUID = -2907106163707599469L;
  AppFont font;

  public FontMetricsWrapper(AppFont _font) {
    super(_font);
    font = _font;
  }

  /**
   * Returns the same AppFont object given to the constructor.
   */
  public Font getFont() {
    return font;
  }

}
