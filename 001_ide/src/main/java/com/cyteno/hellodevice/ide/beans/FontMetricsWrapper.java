package com.cyteno.hellodevice.ide.beans;

import java.awt.Font;
import java.awt.FontMetrics;
import java.io.Serializable;

public class FontMetricsWrapper extends FontMetrics implements Serializable {
  static final long serialVersionUID = -2907106163707599469L;
  Font font;

  public FontMetricsWrapper(Font _font) {
    super(_font);
    font = _font;
  }

  /**
   * Returns the same Font object given to the constructor.
   */
  public Font getFont() {
    return font;
  }

}
