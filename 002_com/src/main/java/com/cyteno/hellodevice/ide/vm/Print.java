/*
 * Pops one number and prints it to standard output: an Integer as it is, a Double through a
 * DecimalFormat. Other number types are consumed without output, and nothing is pushed back.
 */
package com.cyteno.hellodevice.ide.vm;

import java.io.Serializable;
import java.text.DecimalFormat;

public class Print implements Serializable, Instruction {
    static final long serialVersionUID = -5775539525323520151L;
    NumberTypes operandTypes =new NumberTypes();
    DecimalFormat formatter = null;
    public void execute(HdVm vm) {
        Number op = (Number) vm.pop();
        switch(operandTypes.typeCode(op)) {
        case NumberTypes.TYPE_INT:
            System.out.println(op);
            break;
        case NumberTypes.TYPE_DOUBLE:
            // The pattern is reapplied for every Double and replaces any earlier one; it keeps one
            // to three decimals, so 2.0 prints as 2.0 and 1.23456 as 1.235.
            setPattern("########0.0##");
            System.out.println(formatter.format(op));
            break;
        default:
            break;
        }
    }
    public String toString() {
        return "print";
    }
    public void setPattern(String s) {
        if (formatter==null) {
            formatter = new DecimalFormat();
        }
        formatter.applyPattern(s);
    }
}
