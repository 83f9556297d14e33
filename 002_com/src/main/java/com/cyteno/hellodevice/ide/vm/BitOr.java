/*
 * Pops two operands and pushes the bitwise OR of their int values when the wider type is Integer,
 * so 12 and 10 give 14. A Float or Double operand throws IllegalArgumentException, and Byte or
 * Short pairs push nothing.
 */
package com.cyteno.hellodevice.ide.vm;

public class BitOr extends NumberTypes implements Instruction {
    static final long serialVersionUID = -9017874538079107182L;
    public void execute(HdVm vm) {
        Number op2 = (Number) vm.pop();
        Number op1 = (Number) vm.pop();
        switch(commonTypeCode(op1, op2)) {
        case TYPE_INT:
            vm.push(new Integer(op1.intValue() | op2.intValue()));
            break;
        case TYPE_FLOAT:
            throw new IllegalArgumentException("float type is inserted!!");
        case TYPE_DOUBLE:
            throw new IllegalArgumentException("double type is inserted!!");
        }
    }
    public String toString() {
        return "|";
    }
}
