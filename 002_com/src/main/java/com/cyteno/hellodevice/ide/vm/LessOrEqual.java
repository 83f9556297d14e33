/*
 * Pops two operands and pushes whether the left one, pushed first, is at most the right one,
 * compared as int or double by the wider type; 2 and 3 give true.
 */
package com.cyteno.hellodevice.ide.vm;

public class LessOrEqual extends NumberTypes implements Instruction {
    static final long serialVersionUID = -8552244695172458683L;
    public void execute(HdVm vm) {
        Number op2 = (Number) vm.pop();
        Number op1 = (Number) vm.pop();
        switch(commonTypeCode(op1, op2)) {
        case TYPE_INT:
            vm.push(new Boolean(op1.intValue() <= op2.intValue()));
            break;
        case TYPE_DOUBLE:
            vm.push(new Boolean(op1.doubleValue() <= op2.doubleValue()));
            break;
        }
    }
    public String toString() {
        return "<=";
    }
}
