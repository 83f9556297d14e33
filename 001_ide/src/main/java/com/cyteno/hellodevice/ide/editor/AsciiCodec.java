/*
 * Maps protocol tokens to single bytes. toByte takes a one-character token as its own code and
 * otherwise looks the text up in the table of control names, where the index is the byte value.
 */
package com.cyteno.hellodevice.ide.editor;

/**
 * Converts ASCII tokens of serial protocols to bytes: the name of a control character (NUL ... US,
 * in any case) or a single character.
 */
public class AsciiCodec {
	/**
	 * Index equals the code: CONTROL_NAMES[13] is "CR", so parseAscii("cr") returns 13.
	 */
	static final String[] CONTROL_NAMES = { "NUL", "SOH", "STX", "ETX", "EOT", "ENQ", "ACK", "BEL",
			"BS", "HT", "LF", "VT", "FF", "CR", "SO", "SI", "DLE", "DC1", "DC2", "DC3", "DC4", "NAK",
			"SYN", "ETB", "CAN", "EM", "SUB", "ESC", "FS", "GS", "RS", "US" };

	/**
	 * Returns the name of a control character (0..31).
	 */
	public static String controlCharName(byte b) {
		// A byte outside 0..31, including any negative byte, throws
		// ArrayIndexOutOfBoundsException.
		return CONTROL_NAMES[b];
	}

	/**
	 * Returns the byte of a control character name; throws for anything else.
	 */
	public static byte parseAscii(String s) throws Exception {
		for (int i = 0; i < CONTROL_NAMES.length; i++) {
			if (CONTROL_NAMES[i].equalsIgnoreCase(s.trim())) {
				return (byte) i;
			}
		}
		throw new Exception("Not an ASCII control name: " + s);
	}

	/**
	 * Returns the byte of a control character name or of a single character.
	 */
	public static byte toByte(String s) throws Exception {
		// The length is checked before any trimming, so " A" goes to parseAscii, is trimmed to
		// "A", matches no name and throws; an empty string throws as well.
		if (s.length() == 1) {
			// A char above 255 keeps only its low eight bits.
			return (byte) s.charAt(0);
		}
		return parseAscii(s);
	}

	/**
	 * Throws when the token is neither a control character name nor a single character.
	 */
	public static void checkAscii(String s) throws Exception {
		toByte(s);
	}
}
