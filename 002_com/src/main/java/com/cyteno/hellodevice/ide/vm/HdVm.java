/*
 * Evaluates a postfix program, held as an object array, on a 32-slot operand stack. Numbers and
 * strings are pushed as they come. CacheReader, BitTest and CounterRef elements are read through
 * the link or the counter, and their result is pushed. Every other element runs as an Instruction
 * that pops its operands and pushes a result. A run yields a value only when exactly one item is
 * left, and evaluateAs then converts that item to the requested type code.
 */
package com.cyteno.hellodevice.ide.vm;

import com.cyteno.hellodevice.ide.beans.CommManager;

import java.io.Serializable;

public class HdVm implements Serializable {
    static final  long serialVersionUID = 6237001427829429938L;
    Object[]     code;
    int      codeLength;
    Object[]     stack;
    int      stackTop = 0;

    boolean verbose;

    private final static int STACK_SIZE = 32;
    /**
     * These codes serve evaluateAs and CacheReader's checks of the link type; they differ from
     * NumberTypes' codes, where TYPE_INT is 2.
     */
    public final static int TYPE_BOOLEAN = 0;
    public final static int TYPE_BYTE = 1;
    public final static int TYPE_SHORT = 2;
    public final static int TYPE_INT = 3;
    public final static int TYPE_DOUBLE = 4;
    public final static int TYPE_STRING = 5;

    private final static int INITIAL_CAPACITY=16;

    public Object execute(CommManager devLink) {
        Object code;
        // values left over by an earlier run are dropped
        stackTop = 0;
        // Any element that is not a literal, reader or counter must be an Instruction, or the cast
        // throws ClassCastException.
        for (int i=0; i < codeLength;) {

            code = this.code[i++];

            if (code instanceof Number || code instanceof String) {
                push(code);
            } else if (code instanceof CacheReader) {

                push(((CacheReader)code).read(devLink));

            }else if (code instanceof BitTest) {

                push(((BitTest)code).read(devLink));

            } else if (code instanceof CounterRef) {
                push(((CounterRef)code).getCount());
            }else {
                ((Instruction) code).execute(this);
            }
        }
        // No leftover value and several leftover values both give null; with 5.5 2.0 - the single
        // value 3.5 is popped and returned.
        switch(stackTop) {
        case 0:
            return null;
        case 1:
            return pop();
        default:
            return null;
        }
    }


    /**
     * Runs like execute, then converts the sole result. TYPE_INT gives an Integer (3.9 becomes 3,
     * true becomes 1). TYPE_BOOLEAN gives a Boolean, false only for zero. Any other code or value
     * gives null.
     */
    public Object evaluateAs(CommManager devLink, int ReturnType) {
        Object code;
        Object result;
        // Unlike execute, this method does not reset stackTop first, so values left by an earlier
        // run still count toward the final depth.
        for (int i=0; i < codeLength;) {

            code = this.code[i++];

            if (code instanceof Number || code instanceof String) {
                push(code);
            } else if (code instanceof CacheReader) {

                push(((CacheReader)code).read(devLink));

            }else if (code instanceof BitTest) {

                push(((BitTest)code).read(devLink));

            } else if (code instanceof CounterRef) {
                push(((CounterRef)code).getCount());
            }else {
                ((Instruction) code).execute(this);
            }
        }
        switch(stackTop) {
        case 0:
            return null;
        case 1:
            result = pop();
            if (ReturnType == TYPE_INT) {
                if (result instanceof Integer) {
                    return result;
                } else if (result instanceof Double) {
                    // intValue truncates toward zero, so -3.9 becomes -3.
                    return new Integer(((Double)result).intValue());
                } else if (result instanceof Boolean) {
                    int i;
                    if (((Boolean)result).booleanValue()) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    return new Integer(i);
                }
            } else if (ReturnType == TYPE_BOOLEAN) {
                if (result instanceof Integer) {
                    if (((Integer)result).intValue() ==0) {
                        return new Boolean(false);
                    } else {
                        return new Boolean(true);
                    }
                } else if (result instanceof Double) {
                    // The Double is truncated before the zero test, so 0.5 gives false.
                    if (((Double)result).intValue() ==0) {
                        return new Boolean(false);
                    } else {
                        return new Boolean(true);
                    }
                } else if (result instanceof Boolean) {
                    return result;
                }
            }

            return null;
        default:
            return null;
        }
    }


    public static void main(String[] argv) {

        // The program is postfix for (5.5 - 2.0) + 3.93.
        HdVm vm = new HdVm(new Object[] {
                new Double(5.5),
                        new Double(2.0),
                        new Subtract(),
                        new Double(3.93),
                        new Add()
        });
    }

    void printCode() {
        for (int i=0; i < codeLength; i++) {
            System.out.print(code[i]+" ");
        }
        System.out.println();
    }
    void printStack() {
        for (int i=0; i < stackTop; i++) {
            System.out.print(stack[i]+" ");
        }
    }
    // to look at the top pointing element
    final Object peek() {
        return stack[stackTop];
    }
    final Object pop() {
        // The top item sits just below stackTop, so the index drops before the read. An empty
        // stack yields null, which typeCode in the number instructions rejects with a
        // RuntimeException.
        stackTop--;

        if (stackTop < 0) {
            // an empty stack stays empty, so the next push lands at the bottom
            stackTop = 0;
            return null;
        } else {
            return stack[stackTop];
        }
    }
    final void push(Object i) {
        // Once all 32 slots are full, further pushes are dropped without error, so a later pop
        // returns an older value.
        if (stackTop < STACK_SIZE) {
            stack[stackTop++] = i;
        }
    }

    public void setCode(Object[] c) {
        // Cloning keeps later changes to the caller's array out of the program; the elements
        // themselves are shared.
        code = c.clone();
        codeLength = c.length;
    }

    public HdVm(Object[] c) {
        this();
        code = c.clone();
        codeLength = c.length;
    }

    public HdVm() {
        stack = new Object[32];
    }
}
