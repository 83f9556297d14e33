/*
 * Pops two operands and pushes the int remainder, which takes the left operand's sign, so -7 and 3
 * give -1. A Double throws, a zero Integer divisor throws ArithmeticException, and Byte, Short or
 * Float pairs push nothing.
 */
package com.cyteno.hellodevice.ide.vm;

public class Modulo extends NumberTypes implements Instruction {
    static final long serialVersionUID = 7383291311791882130L;
    public void execute(HdVm vm) {
        Number op2 = (Number) vm.pop();
        Number op1 = (Number) vm.pop();
        switch(commonTypeCode(op1, op2)) {
        case TYPE_INT:
            vm.push(new Integer(op1.intValue() % op2.intValue()));
            break;
        case TYPE_DOUBLE:
            throw new IllegalArgumentException("double type in modulus");
        }
    }
    public String toString() {
        return "%";
    }
}
