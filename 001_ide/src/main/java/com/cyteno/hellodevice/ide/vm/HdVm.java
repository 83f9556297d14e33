package com.cyteno.hellodevice.ide.vm;

import com.cyteno.hellodevice.ide.beans.CommManager;

import java.io.Serializable;

/**
 * Stack machine: values, references, expressions and calls push one result each, while statements
 * operate on the stack directly.
 */
public class HdVm implements Serializable {
    Object[] stack;
    int sp = 0;
    private static final int STACK_CAPACITY = 32;
    private static final int HALF_CAPACITY = STACK_CAPACITY / 2;

    public static final int OP_STRING = 4;
    public static final int OP_NULL = 5;
    public static final int OP_BOOLEAN_LITERAL = 1;
    public static final int OP_DOUBLE = 2;
    public static final int TYPE_INT = 3;
    public static final int TYPE_BOOLEAN = 0;

    int codeLength;
    Object[] code;
    /**
     * Changing this breaks deserialization of instances stored with the current value.
     */
    static final long serialVersionUID = 6237001427829429938L;
    boolean flag;

    public static void main(String[] args) {
        new HdVm(new Object[]
                          {
                          new Double(5.5), new Double(2.0),
                          new ValueNode(), new Double(3.93),
                          new OperandNode()});
    }

    public HdVm(Object[] code) {
        this();
        this.setCode(code);
    }

    public HdVm() {
        stack = new Object[STACK_CAPACITY];
    }

    public void setCode(Object[] code) {
        // Shallow copy: later changes to the caller's array do not reach this VM, but the items
        // are shared.
        this.code = (Object[]) code.clone();
        this.codeLength = code.length;
    }

    public Object execute(CommManager cm) {
        Object[] code = this.code;
        int i = 0;
        // Read once, so setCode during a run does not change the items being executed.
        int codeLength = this.codeLength;
        while (i < codeLength) {
            Object codeItem = code[i++];
            if (codeItem instanceof Number || codeItem instanceof String) {
                this.push(codeItem);
            } else if (codeItem instanceof Reference) {
                this.push(((Reference) codeItem).resolve(cm));
            } else if (codeItem instanceof Expression) {
                this.push(((Expression) codeItem).evaluate(cm));
            } else if (codeItem instanceof Call) {
                this.push(((Call) codeItem).invoke());
            } else {
                ((Statement) codeItem).execute(this);
            }
        }

        // Only a single leftover value is a result; with two or more, null is returned and they
        // stay on the stack.
        switch (this.sp) {

        case 0:
            return null;
        case 1:
            Object object = this.pop();
            return object;
        }
        return null;
    }

    /**
     * Runs the code and converts a single result to the requested type
     * ({@link #TYPE_INT} or {@link #TYPE_BOOLEAN}); returns null otherwise.
     */
    public Object evaluateAs(CommManager cm, int type) {
        Object[] code = this.code;
        int i = 0;
        int codeLength = this.codeLength;
        while (i < codeLength) {
            Object codeItem = code[i++];
            if (codeItem instanceof Number || codeItem instanceof String) {
                this.push(codeItem);
            } else if (codeItem instanceof Reference) {
                this.push(((Reference) codeItem).resolve(cm));
            } else if (codeItem instanceof Expression) {
                this.push(((Expression) codeItem).evaluate(cm));
            } else if (codeItem instanceof Call) {
                this.push(((Call) codeItem).invoke());
            } else {
                ((Statement) codeItem).execute(this);
            }
        }

        switch (this.sp) {

        case 0:
            return null;
        case 1:
            Object object = this.pop();

            if (type == TYPE_INT) {
                if (object instanceof Integer) {
                    return object;
                } else if (object instanceof Double) {
                    // Truncates toward zero, so 3.93 becomes 3 and -2.7 becomes -2.
                    return new Integer(((Double) object).intValue());
                } else if (object instanceof Boolean) {
                    int value = 0;
                    if (((Boolean) object).booleanValue()) {
                        value = 1;
                    }
                    return new Integer(value);
                }
            } else if (type == TYPE_BOOLEAN) {
                if (object instanceof Integer) {
                    if (((Integer) object).intValue() == 0) {
                        return new Boolean(false);
                    } else {
                        return new Boolean(true);
                    }
                } else if (object instanceof Double) {
                    // Goes through intValue, so a fraction such as 0.5 counts as false, not true.
                    if (((Double) object).intValue() == 0) {
                        return new Boolean(false);
                    } else {
                        return new Boolean(true);
                    }
                } else if (object instanceof Boolean) {
                    return object;
                }
            }
        }
        // Also reached for an unknown type code or an unconvertible value such as a String.
        return null;
    }

    void printCode() {
        for (int i = 0; i < codeLength; i++) {
            System.out.print(code[i] + " ");
        }
        System.out.println();
    }

    void printStack() {
        for (int i = 0; i < sp; i++) {
            System.out.print(stack[i] + " ");
        }
    }

    final Object peek() {
        return stack[sp];
    }

    final Object pop() {
        // On an empty stack this returns null.
        sp--;

        if (sp < 0) {
            return null;
        } else {
            return stack[sp];
        }
    }

    /** Pushes onto the stack; silently ignored once the stack is full. */
    final void push(Object object) {

        if (sp < STACK_CAPACITY) {
            stack[sp++] = object;
        }

    }
}
