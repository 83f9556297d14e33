/*
 * Pops the top two stack values and pushes their sum in the wider operand type, so Integer 2 plus
 * Double 3.5 gives Double 5.5. Pairs whose wider type is Byte, Short or Float push nothing.
 */
package com.cyteno.hellodevice.ide.vm;

public class Add extends NumberTypes implements Instruction {

    static final long serialVersionUID = 5431312288187801347L;

    public void execute(HdVm vm) {
        Number op2 = (Number) vm.pop();
        Number op1 = (Number) vm.pop();

        switch(commonTypeCode(op1, op2)) {
        case TYPE_INT:
            vm.push(new Integer(op1.intValue() + op2.intValue()));
            break;
        case TYPE_DOUBLE:
            vm.push(new Double(op1.doubleValue() + op2.doubleValue()));
            break;
        }
    }
    public String toString() {
        return "+";
    }
}
