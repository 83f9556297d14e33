/*
 * Holds fixed integer and byte constants with no state or methods; other classes read them
 * statically.
 */
package com.cyteno.hellodevice.ide.beans;

import java.io.Serializable;

public class ProtocolConstants implements Serializable {
	static final long serialVersionUID = 5984827768029175783L;
	public static final int CODE_2036 = 2036;
	public static final int CODE_2037 = 2037;
	public static final int TIMEOUT_MS = 10000;
	public static final int CODE_2047 = 2047;
	public static final int CODE_2046 = 2046;
	final static byte CMD_A = (byte) 0x76;
	final static byte CMD_B = (byte) 0x75;
	final static byte CMD_C = (byte) 0x78;
	final static byte CMD_D = (byte) 0x77;
	/**
	 * Two distinct negative values, -2 and -1, so NOT_SET and NONE never compare equal.
	 */
	public static final int NOT_SET = -2;
	public static final int NONE = -1;
	public static final int DEFAULT_PORT = 6001;
}
