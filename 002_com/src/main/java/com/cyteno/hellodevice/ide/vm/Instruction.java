/*
 * An operation the VM runs against its operand stack.
 */
package com.cyteno.hellodevice.ide.vm;

public interface Instruction {
    abstract void execute(HdVm vm);
}
