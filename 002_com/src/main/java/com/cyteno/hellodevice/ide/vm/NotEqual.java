/*
 * Pops two operands and pushes whether they differ, compared as int or as double by the wider
 * type, so Integer 2 and Double 2.5 give true.
 */
package com.cyteno.hellodevice.ide.vm;

public class NotEqual extends NumberTypes implements Instruction {
    static final long serialVersionUID = 2936551060918386133L;
    public void execute(HdVm vm) {
        Number op2 = (Number) vm.pop();
        Number op1 = (Number) vm.pop();
        switch(commonTypeCode(op1, op2)) {
        case TYPE_INT:
            vm.push(new Boolean(op1.intValue() != op2.intValue()));
            break;
        case TYPE_DOUBLE:
            vm.push(new Boolean(op1.doubleValue() != op2.doubleValue()));
            break;
        }
    }
    public String toString() {
        return "!=";
    }
}
