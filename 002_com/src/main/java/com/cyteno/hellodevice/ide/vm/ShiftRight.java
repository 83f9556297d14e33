/*
 * Pops a value and a count and pushes the sign-preserving right shift as an int, so -8 >> 1 gives
 * -4. Double operands throw, and Byte, Short or Float pairs push nothing.
 */
package com.cyteno.hellodevice.ide.vm;

public class ShiftRight extends NumberTypes implements Instruction {
    static final long serialVersionUID = 4111140426938997687L;
    public void execute(HdVm vm) {
        Number op2 = (Number) vm.pop();
        Number op1 = (Number) vm.pop();
        switch(commonTypeCode(op1, op2)) {

        case TYPE_INT:
            vm.push(new Integer(op1.intValue() >> op2.intValue()));
            break;
        case TYPE_DOUBLE:
            throw new IllegalArgumentException("double type is inserted!!");
        }
    }
    public String toString() {
        return ">>";
    }
}
