/*
 * Pops two operands and pushes whether the left one, pushed first, is greater than the right one,
 * comparing them in the wider of their two types. All five number type codes have a case here.
 */
package com.cyteno.hellodevice.ide.vm;

public class GreaterThan extends NumberTypes implements Instruction {
    static final long serialVersionUID = -6216735728406599157L;
    public void execute(HdVm vm) {
        Number op2 = (Number) vm.pop();
        Number op1 = (Number) vm.pop();
        switch(commonTypeCode(op1, op2)) {
        case TYPE_BYTE:
            // Bytes compare unsigned, so Byte -1 reads as 255 and is greater than Byte 1.
            vm.push(new Boolean((op1.byteValue()&0xff) > (op2.byteValue()&0xff)));

            break;
        case TYPE_SHORT:
            vm.push(new Boolean(op1.shortValue() > op2.shortValue()));
            break;
        case TYPE_INT:
            vm.push(new Boolean(op1.intValue() > op2.intValue()));
            break;
        case TYPE_FLOAT:
            vm.push(new Boolean(op1.floatValue() > op2.floatValue()));
            break;
        case TYPE_DOUBLE:
            vm.push(new Boolean(op1.doubleValue() > op2.doubleValue()));
            break;
        }
    }
    public String toString() {
        return ">";
    }
}
