/*
 * Pops two operands and pushes whether they are equal, compared as int or as double according to
 * the wider type, so Integer 2 and Double 2.0 give true.
 */
package com.cyteno.hellodevice.ide.vm;

public class Equal extends NumberTypes implements Instruction {
    static final long serialVersionUID = 8983848862658760848L;
    public void execute(HdVm vm) {
        Number op2 = (Number) vm.pop();
        Number op1 = (Number) vm.pop();
        switch(commonTypeCode(op1, op2)) {
        case TYPE_INT:
            vm.push(new Boolean(op1.intValue() == op2.intValue()));
            break;
        case TYPE_DOUBLE:
            vm.push(new Boolean(op1.doubleValue() == op2.doubleValue()));
            break;
        }
    }
    public String toString() {
        return "==";
    }
}
