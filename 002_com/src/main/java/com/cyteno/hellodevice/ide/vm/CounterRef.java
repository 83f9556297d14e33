/*
 * Wraps a value source so that the VM pushes its current int value, read again on each getCount
 * call, as an Integer.
 */
package com.cyteno.hellodevice.ide.vm;

import com.cyteno.hellodevice.ide.beans.HdValueSource;

import java.io.Serializable;

public class CounterRef implements Serializable {
    static final long serialVersionUID =2380833270036169448L;
    HdValueSource counter;
    public Object getCount() {
        return new Integer(counter.getIntValue());
    }
    public CounterRef(HdValueSource counter) {
        this.counter = counter;
    }
}
