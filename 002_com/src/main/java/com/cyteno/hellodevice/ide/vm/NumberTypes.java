/*
 * Ranks the boxed number types from Byte up to Double, so that a binary instruction can pick the
 * wider type of its two operands and work in that type.
 */
package com.cyteno.hellodevice.ide.vm;

import java.io.Serializable;

public class NumberTypes implements Serializable {

    static final long serialVersionUID = 5201318359856306062L;

  static final int TYPE_BYTE = 0;
  static final int TYPE_SHORT = 1;
  static final int TYPE_INT = 2;
  static final int TYPE_FLOAT = 3;
  static final int TYPE_DOUBLE = 4;
  int typeCode(Number n) {
    if (n instanceof Byte) return TYPE_BYTE;
    if (n instanceof Short) return TYPE_SHORT;
    if (n instanceof Integer) return TYPE_INT;
    if (n instanceof Float) return TYPE_FLOAT;
    if (n instanceof Double) return TYPE_DOUBLE;
    // Long and null, for instance, end up here.
    throw new RuntimeException("invalid class");
  }
  int commonTypeCode(Number n1, Number n2) {
    int i1 = typeCode(n1);
    int i2 = typeCode(n2);
    return i1 > i2 ? i1 : i2;
  }
}
