/*
 * Supplies a value to the VM from the device link, either from its serial data by offset or from
 * its byte cache. For multi-byte reads it joins numBytes big-endian bytes from offset and
 * sign-extends them to an int. The value field keeps the last result, and that result is returned
 * again when no branch assigns a new one.
 */
package com.cyteno.hellodevice.ide.vm;

import com.cyteno.hellodevice.ide.beans.CommManager;

import java.io.Serializable;

public class CacheReader implements Serializable {
    static final long serialVersionUID = -5889867720062606437L;

    int offset;
    /**
     * -1 selects a single-value read instead of multi-byte assembly.
     */
    int numBytes=-1;
    Object value;
    boolean debug;
    public CacheReader(int offset, int nByte) {
        this.offset = offset;
        this.numBytes = nByte;
    }
    public Object read(CommManager devLink) {
        byte[] cache;

        // When the link reports type code 2, the cache is skipped and the value is looked up by
        // offset in the link's serial data.
        if (devLink.getHDType()==2) {
            value = devLink.getSerialDataFromHash(new Integer(this.offset));
        } else {
            cache = devLink.getCacheValue();

            if (numBytes == -1) {
                // in case of boolean or byte
                if (devLink.getHDType() == HdVm.TYPE_BOOLEAN) {
                    value = new Integer(devLink.getCacheValue(offset)==0?0:1);
                } else if (devLink.getHDType() == HdVm.TYPE_BYTE) {
                    value = new Integer(cache[offset] & 0xff);
                }
            } else {
                if (devLink.getHDType() == HdVm.TYPE_BOOLEAN) {
                    value = new Integer(devLink.getCacheValue(offset)==0?0:1);
                } else if (devLink.getHDType() == HdVm.TYPE_BYTE) {

                    int temp = 0;
                    int MSB;
                    if (debug) {
                        System.out.println("numByte in Read:"+numBytes);
                    }
                    for(int i=0;i<numBytes;i++) {
                        temp <<= 8;
                        // Big-endian: bytes 0x01 then 0x02 give 0x0102, which is 258.
                        temp |= (cache[offset+i] & 0xff);
                    }
                    // check the msb of the MSB byte
                    MSB = (temp >> ((8*numBytes)-1)) & 0x01;

                    if (debug) {
                        System.out.println("vm's Read MSB is "+MSB);
                    }
                    // sign-extend a negative value
                    if (MSB == 1) {

                        // The cases fall through, so each one adds every higher byte: the single
                        // byte 0x80 becomes 0xFFFFFF80, which is -128. Four bytes already fill an
                        // int, and more than four throw an Error when the top bit is set.
                        switch(numBytes) {
                        case 1:
                            temp += 0xff00;
                        case 2:
                            temp += 0xff0000;
                        case 3:
                            temp += 0xff000000;
                        case 4:
                            break;
                        default:
                            throw new Error("less than 4 byte are allowed.");
                        }
                    }
                    if (debug) {
                        System.out.println("value= "+temp);
                    }
                    value = new Integer(temp);
                }
            }}
        return value;
    }

    public int getOffset() {
        return offset;
    }
}
