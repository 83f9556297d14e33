/*
 * Pops a value and a shift count and pushes the value shifted left as an int; only the low five
 * bits of the count are used, so 1 << 33 gives 2. Float or Double operands throw.
 */
package com.cyteno.hellodevice.ide.vm;

public class ShiftLeft extends NumberTypes implements Instruction {
    static final long serialVersionUID = 2769239306457449614L;

    public void execute(HdVm vm) {
        Number op2 = (Number) vm.pop();
        Number op1 = (Number) vm.pop();
        switch(commonTypeCode(op1, op2)) {
        case TYPE_INT:
            vm.push(new Integer(op1.intValue() << op2.intValue()));
            break;
        case TYPE_FLOAT:
            throw new IllegalArgumentException("float type is inserted!!");
        case TYPE_DOUBLE:
            throw new IllegalArgumentException("double type is inserted!!");
        }
    }
    public String toString() {
        return "<<";
    }
}
