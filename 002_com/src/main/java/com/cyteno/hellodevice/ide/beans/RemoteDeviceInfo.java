/*
 * Holds one remote device's settings as a serializable bean, with no checks in any setter. A
 * single int packs the device kind into its high byte and the data type into its low byte. The
 * query methods mask that int to read either part, and the remaining accessors just store or
 * return fields.
 */
package com.cyteno.hellodevice.ide.beans;

import java.io.Serializable;

/**
 * Describes a remote device: its type, addresses, protocol symbols
 * and polling period.
 */


public final class RemoteDeviceInfo implements Serializable {

    /**
     * Pinned so that serialized instances still load while the field layout stays compatible.
     */
    static final long serialVersionUID = -2197412843314182990L;
    /**
     * Data-type codes go in the low byte of devType, and several names share a value; BIT,
     * BIT_OTHER and BIT_ALT are all 0.
     */
    static final int DATA_TYPE_BIT        = 0;
    static final int DATA_TYPE_WORD       = 1;
    static final int DATA_TYPE_BIT_OTHER  = 0;
    static final int DATA_TYPE_BIT_ALT    = 0;
    public static final int DATA_TYPE_BIT_PUBLIC = 0;
    static final int DATA_TYPE_WORD_ALT    = 1;
    static final int DATA_TYPE_DWORD_ALT   = 2;
    static final int DATA_TYPE_FLOAT_ALT   = 3;
    static final int DATA_TYPE_FLOAT       = 3;
    static final int DATA_TYPE_DWORD      = 2;
    public static final int DATA_TYPE_WORD_PUBLIC= 0x01;
    /**
     * Device-kind codes fill the high byte; OUTPUT, TIMER and COUNTER also carry low bytes 1, 2
     * and 3.
     */
    public static final int DEV_TYPE_INPUT_PUBLIC= 0x0100;
    static final int DEV_TYPE_INPUT=0x0100;
    public static final int DEV_TYPE_OUTPUT = 0x101;
    static final int DEV_TYPE_TIMER = 0x102;
    static final int DEV_TYPE_COUNTER = 0x103;
    int devType;             //---  high byte: device type, low byte: data type
    int [][] addressArray;
    Object [] writeExpressionObject;
    Object [] valueExpressionObject;
    String serialOutAddress;
    String serialInAddress;
    String sendPtcSymbol;
    String receivePtcSymbol;
    int    pollingPeriod;
    /**
     * Transient, so a deserialized instance reads false and 0 here.
     */
    transient boolean  retrieved;
    transient int      remainingTime;
    int startAddress;
    int endAddress;
    int count;
    int offset;

    public void setDevType(int devType) {
        this.devType = devType;
    }



    /**
     * Keeps the caller's array itself, so later edits to it show through getAddressArray.
     */
    public void setAddressArray(int [][] addressArray ) {
        this.addressArray = addressArray;
    }
    public void setWriteExpressionObject(Object[] writeExpressionObject) {
        this.writeExpressionObject = writeExpressionObject;
    }



    public void setValueExpressionObject(Object[] valueExpressionObject) {
        this.valueExpressionObject = valueExpressionObject;
    }

    public void setSerialOutAddress(String serialOutAddress) {
        this.serialOutAddress = serialOutAddress;

    }



    public void setSerialInAddress(String serialInAddress) {
        this.serialInAddress = serialInAddress;

    }



    public void setSendPtcSymbol(String sendPtcSymbol) {
        this.sendPtcSymbol = sendPtcSymbol;


    }



    public void setReceivePtcSymbol(String receivePtcSymbol) {
        this.receivePtcSymbol = receivePtcSymbol;

    }



    public void setPollingPeriod(int pollingPeriod) {
        this.pollingPeriod = pollingPeriod;

    }



    /**
     * True only when the high byte is zero; 0x0001 gives true, 0x0101 gives false.
     */
    public final boolean isInputDevice() {
        return (devType & 0xff00) == 0;
    }

    /**
     * Compares only the low byte with 0; 0x0100 gives true, 0x0101 false.
     */
    public final boolean isBitDevice() {
        return (devType & 0xff) == DATA_TYPE_BIT;
    }

    public int[][] getAddressArray () {
         return addressArray;

    }
    public Object[] getWriteExpressionObject () {
       return writeExpressionObject;
    }

    public Object[] getValueExpressionObject () {
       return valueExpressionObject;
    }

    public String getSerialOutAddress () {
       return serialOutAddress;
    }

    public String getSerialInAddress () {
       return serialInAddress;
    }

    public String getSendPtcSymbol () {
      return sendPtcSymbol;
    }

    public String getReceivePtcSymbol () {
      return receivePtcSymbol;
    }

    public int getPollingPeriod () {
      return pollingPeriod;
    }



    /**
     * Masks without shifting, so 0x0103 returns 0x0100, matching the DEV_TYPE constants.
     */
    public final int getDevType () {
      return devType & (0xff00);
    }

    /**
     * Returns the low byte; 0x0103 gives 3.
     */
    public final int getDataType () {
        return devType & (0xff);
    }

    public RemoteDeviceInfo() {
    }

    RemoteDeviceInfo(int devType) {
        this.devType = devType;
    }


    RemoteDeviceInfo(int devType, int pollingPeriod) {
        this.devType       = devType;
        this.pollingPeriod = pollingPeriod;
    }

    /**
     * The only place that sets startAddress, endAddress and count; offset stays 0.
     */
    RemoteDeviceInfo(int devType, int startAddress, int endAddress, int count, int pollingPeriod) {
        this.devType = devType;
        this.startAddress = startAddress;
        this.endAddress = endAddress;

        this.count = count;
        this.pollingPeriod = pollingPeriod;
    }




}
