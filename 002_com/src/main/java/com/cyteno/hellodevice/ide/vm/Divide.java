/*
 * Pops two operands and pushes their quotient as a Double. Integer pairs are divided as whole
 * numbers first, so 7 and 2 give 3.0, and an Integer zero divisor throws ArithmeticException.
 */
package com.cyteno.hellodevice.ide.vm;

public class Divide extends NumberTypes implements Instruction {
    static final long serialVersionUID = 7058390629254275949L;
    public void execute(HdVm vm) {
        Number op2 = (Number) vm.pop();
        Number op1 = (Number) vm.pop();
        switch(commonTypeCode(op1, op2)) {
        case TYPE_INT:
            vm.push(new Double(op1.intValue() / op2.intValue()));
            break;
        case TYPE_DOUBLE:
            vm.push(new Double(op1.doubleValue() / op2.doubleValue()));
            break;
        }
    }
    public String toString() {
        return "/";
    }
}
