/*
 * Static helpers that render a byte as unsigned hex, decimal or binary text, find a protocol entry
 * by symbol, and pack an entry's elements into one byte array. toBytes sizes its output from the
 * declared element lengths before it fills the array.
 */
package com.cyteno.hellodevice.ide.vm;

import com.cyteno.hellodevice.ide.editor.EditorState;
import com.cyteno.hellodevice.ide.editor.Element;
import com.cyteno.hellodevice.ide.editor.ProtocolEntry;

import java.util.Vector;

public class ByteFormat {
    byte[] bytes;
    final static String HEX_DIGITS = "0123456789ABCDEF";

    /**
     * Each call to toHexChars overwrites and returns this same array, so a caller that keeps the
     * result must copy it before the next call.
     */
    final static char[] HEX_BUFFER = new char[2];

    public static char[] toHexChars(int i) {

        // The high nibble comes first, so 0x3C gives '3' then 'C'; only the low eight bits of i
        // are used.
        HEX_BUFFER[0] = HEX_DIGITS.charAt((i>>4) & 0x0f);
        HEX_BUFFER[1] = HEX_DIGITS.charAt(i & 0x0f);
        return HEX_BUFFER;
    }

    /**
     * Linear search by exact symbol. Returns the first match, or null if no record matches.
     */
    public static ProtocolEntry findElement(EditorState state, String symbol) {
        Vector entries = state.getData();
        ProtocolEntry entry;

        for(int i=0; i < entries.size(); i++) {
            entry = (ProtocolEntry)entries.elementAt(i);
            if (entry.symbol.equals(symbol)){
                return entry;
            }
        }
        return null;
    }
    public static byte[] toBytes(ProtocolEntry dr, boolean status) {
        int arraySize = 0;
        int size = dr.getDataSize();
        byte[] bytes;
        int arrayPointer = 0;
        Element de = null;
        String value;
        byte[] temp;

        for(int i=0; i < size; i++) {
            arraySize += Integer.parseInt((dr.getElementAt(i)).length);
        }
        bytes = new byte[arraySize];

        arrayPointer =0;

        for(int i=0; i < size; i++) {
            de = dr.getElementAt(i);
            value = de.value;
            if (de.type.equals("Byte")) {
                // A Byte element holds one signed decimal from -128 to 127; any other text throws
                // NumberFormatException.
                bytes[arrayPointer] = Byte.parseByte(value);
                arrayPointer++;
            } else {
                // Other elements add their text in the platform default charset; if it overruns
                // the space that the lengths reserved, arraycopy throws.
                temp = value.getBytes();
                System.arraycopy(temp, 0, bytes, arrayPointer, temp.length);
                arrayPointer += temp.length;
            }
        }

        return bytes;
    }

    public static String toHex(byte b) {
        int i =(int)b;

        String temp = null;

        // The 0xff mask reads the byte as unsigned, so -1 gives "ff"; digits are lowercase and
        // unpadded, so 5 gives "5".
        temp = Integer.toString(i&0xff, 16);


        return temp;
    }
    public static String toDecimal(byte b) {
        int i =(int)b;


        String temp = null;
        temp = Integer.toString(i&0xff, 10);

        return temp;
    }
    public static String toBinary(byte b) {
        int i =(int)b;


        String temp = null;
        temp = Integer.toString(i&0xff, 2);

        return temp;
    }



}
