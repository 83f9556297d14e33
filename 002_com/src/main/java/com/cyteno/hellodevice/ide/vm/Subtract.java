/*
 * Pops the right operand, then the left, and pushes left minus right in the wider type, so 5.5 and
 * 2.0 give 3.5. Byte, Short or Float pairs push nothing.
 */
package com.cyteno.hellodevice.ide.vm;

public class Subtract extends NumberTypes implements Instruction {
    static final long serialVersionUID = 2762394828998911314L;
    public void execute(HdVm vm) {
        Number op2 = (Number) vm.pop();
        Number op1 = (Number) vm.pop();
        switch(commonTypeCode(op1, op2)) {
        case TYPE_INT:
            vm.push(new Integer(op1.intValue() - op2.intValue()));
            break;
        case TYPE_DOUBLE:
            vm.push(new Double(op1.doubleValue() - op2.doubleValue()));
            break;
        }
    }
    public String toString() {
        return "-";
    }
}
