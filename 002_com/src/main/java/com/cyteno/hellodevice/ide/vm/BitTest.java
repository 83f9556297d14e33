/*
 * Holds a device address and bit position, and reads that bit through the communication link as a
 * Boolean that the VM pushes.
 */
package com.cyteno.hellodevice.ide.vm;

import com.cyteno.hellodevice.ide.beans.CommManager;

import java.io.IOException;
import java.io.Serializable;

public class BitTest implements Serializable {
    static final long serialVersionUID = -2408086665752029762L;

    int bit;
    int address;
    Boolean result;

    public BitTest() {

    }

    /**
     * On IOException the trace is printed and the previous read's result is returned, or null if
     * no read has succeeded yet.
     */
    public Boolean read(CommManager devLink) {
        try {
            result = new Boolean(devLink.readBit(address, bit));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
    public BitTest(int address, int offset) {
        this.address = address;
        this.bit = offset;
    }
}
