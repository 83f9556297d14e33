/*
 * Pops two values, reads each as a truth value and pushes their logical AND as a Boolean. Integers
 * and Doubles count as true when they are non-zero. Any other value, including the null from an
 * empty stack, counts as false.
 */
package com.cyteno.hellodevice.ide.vm;

import java.io.Serializable;

public class LogicalAnd implements Serializable, Instruction {
    static final long serialVersionUID = -2938893331579612854L;
    public void execute(HdVm vm) {
        Boolean one =new Boolean(false);
        Boolean two = new Boolean(false);
        Object code = vm.pop();
        Object other = vm.pop();
        if (code instanceof Boolean) {
            one = ((Boolean)code);
        } else if (code instanceof Integer) {

            one = new Boolean(((Integer)code).intValue()!=0);
        }else if (code instanceof Double) {

            one = new Boolean(((Double)code).doubleValue()!=0.0);
        }

        if (other instanceof Boolean) {
            two = ((Boolean)other);
        } else if (other instanceof Integer) {

            two = new Boolean(((Integer)other).intValue()!=0);
        }else if (other instanceof Double) {

            two = new Boolean(((Double)other).doubleValue()!=0.0);
        }

        // Both operands are popped before the test, so both are consumed even when one of them is
        // false.
        vm.push(new Boolean(two.booleanValue() && one.booleanValue()));
    }
    public String toString() {
        return "&&";
    }
}
