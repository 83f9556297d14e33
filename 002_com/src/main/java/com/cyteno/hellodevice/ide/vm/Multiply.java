/*
 * Pops two operands and pushes their product in the wider type, so 4 and 2.5 give Double 10.0.
 * Integer products wrap on overflow, and Byte, Short or Float pairs push nothing.
 */
package com.cyteno.hellodevice.ide.vm;

public class Multiply extends NumberTypes implements Instruction {
    static final long serialVersionUID = 3118933077699909267L;

    public void execute(HdVm vm) {
        Number op2 = (Number) vm.pop();
        Number op1 = (Number) vm.pop();
        switch(commonTypeCode(op1, op2)) {
        case TYPE_INT:
            vm.push(new Integer(op1.intValue() * op2.intValue()));
            break;
        case TYPE_DOUBLE:
            vm.push(new Double(op1.doubleValue() * op2.doubleValue()));
            break;
        }
    }
    public String toString() {
        return "*";
    }
}
