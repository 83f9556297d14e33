/*
 * Pops one value and pushes its negation as a Boolean. Non-zero Integers and Doubles count as
 * true, so Integer 5 gives false, while any other value, null included, counts as false and gives
 * true.
 */
package com.cyteno.hellodevice.ide.vm;

import java.io.Serializable;

public class LogicalNot implements Serializable, Instruction {
        static final long serialVersionUID = -9183922165613762113L;
	public void execute(HdVm vm) {
	        Boolean one =new Boolean(false);
		Object code = vm.pop();
		if (code instanceof Boolean) {
		    one = ((Boolean)code);
		} else if (code instanceof Integer) {

		            one = new Boolean(((Integer)code).intValue()!=0);
		}else if (code instanceof Double) {

		            one = new Boolean(((Double)code).doubleValue()!=0.0);
		}
		vm.push(new Boolean(!one.booleanValue()));
	}
	public String toString() {
	        return "!";
	}
}
