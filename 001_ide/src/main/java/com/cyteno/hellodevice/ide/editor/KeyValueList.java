package com.cyteno.hellodevice.ide.editor;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

/**
 * Ordered key/value pairs in parallel arrays. Keys match case-insensitively, duplicates are kept,
 * and a null key marks a line without a key.
 */
public class KeyValueList {
	private int count;
	private String[] values;
	private String[] keys;
	
	public KeyValueList(InputStream inputstream) throws IOException {
		
		load(inputstream);
	}

	public KeyValueList() {
		ensureCapacity();
	}

	public String toString() {
		String s = super.toString();
		for (int i = 0; i < count; i++) {
			s = (new StringBuffer(String.valueOf(s))).append("{").append(keys[i]).append(": ").append(values[i]).append("}").toString();
		}

		return s;
	}

	/**
	 * Replaces the value of the last matching key, or appends when none matches.
	 */
	public void put(String s, String s1) {
		int i = count;
		do {
			if (--i < 0) {
				break;
			}
			if (!s.equalsIgnoreCase(keys[i])) {
				continue;
			}
			values[i] = s1;
			return;
		} while (true);
		add(s, s1);
	}

	public void set(int i, String s, String s1) {
		ensureCapacity();
		if (i < 0) {
			return;
		}
		if (i >= count) {
			add(s, s1);
		}else {
			keys[i] = s;
			values[i] = s1;
		}
	}


	/**
	 * Writes "key: value" lines with CRLF, skips null keys, and ends with the blank line that load
	 * stops at.
	 */
	public void store(PrintWriter printwriter) {
		for (int i = 0; i < count; i++) {
			if (keys[i] != null) {
				printwriter.print((new StringBuffer(String.valueOf(keys[i]))).append(values[i] == null ? "" : (new StringBuffer(": ")).append(values[i]).toString()).append("\r\n").toString());
			}
		}
		printwriter.print("\r\n");
		printwriter.flush();
	}
	
	public void insert(String s, String s1) {
		ensureCapacity();
		for (int i = count; i > 0; i--) {
			keys[i] = keys[i - 1];
			values[i] = values[i - 1];
		}
		keys[0] = s;
		values[0] = s1;
		count++;
	}

	/**
	 * Reads lines until a blank line or end of stream. Count is reset, but the arrays are reused.
	 */
	public void load(InputStream inputstream) throws IOException {
		count = 0;
		if (inputstream == null) {
			return;
		}
		char[] ac = new char[10];
		int i = inputstream.read();
		while (i != 10 && i != 13 && i >= 0) {
			int j = 0;
			int k = -1;
			// A colon splits key from value only if no whitespace came before it and the first
			// character was visible. "Name: x" gives key "Name" and value "x"; "a b: c" has no
			// key.
			boolean flag1 = i > 32;
			ac[j++] = (char)i;
			parseloop:
			do {
				int ch;
				if ((ch = inputstream.read()) < 0) {
					i = -1;
					break;
				}
				switch (ch) {
				case 9: // '\t'
					// A tab counts as a space; it falls through on purpose.
					ch = 32;
				case 32: // ' '
					flag1 = false;
					break;

				case 10: // '\n'
				case 13: // '\r'
					i = inputstream.read();
					if (ch == '\r' && i == '\n') {
						i = inputstream.read();
						if (i == '\r') {
							i = inputstream.read();
						}
					}
					// a line starting with whitespace continues the current entry
					if (i != 10 && i != 13 && i <= 32) {
						continue;
					}
					break parseloop;

				case 58: // ':'
					if (flag1 && j > 0) {
						k = j;
					}
					flag1 = false;
					break;

				default:
					break;
				}
				if (j >= ac.length) {
					// The buffer starts at 10 chars and doubles as needed.
					char[] ac1 = new char[2 * ac.length];
					System.arraycopy(ac, 0, ac1, 0, j);
					ac = ac1;
				}
				ac[j++] = (char)ch;
			} while (true);
			String s;
			// Trailing whitespace is dropped, and so is whitespace after the colon.
			for (; j > 0 && ac[j - 1] <= ' '; j--) {}
			if (k <= 0) {
				s = null;
				k = 0;
			}else {
				s = String.copyValueOf(ac, 0, k);
				if (k < j && ac[k] == ':') {
					k++;
				}
				for (; k < j && ac[k] <= ' '; k++) {}
			}
			String s1;
			if (k >= j) {
				// An empty value is stored as "", not null.
				s1 = new String();
			}else {
				s1 = String.copyValueOf(ac, k, j - k);
			}
			add(s, s1);
		}

	}

	public void add(String s, String s1) {
		ensureCapacity();
		keys[count] = s;
		values[count] = s1;
		count++;
	}
	
	private void ensureCapacity() {
		if (keys == null || count >= keys.length) {
			// Grows to count + 4 slots when full.
			String[] as = new String[count + 4];
			String[] as1 = new String[count + 4];
			if (keys != null) {
				System.arraycopy(keys, 0, as, 0, count);
			}
			if (values != null) {
				System.arraycopy(values, 0, as1, 0, count);
			}
			keys = as;
			values = as1;
		}
	}

	public String getValue(int i) {
		if (i >= 0 && i < count) {
			return values[i];
		}else {
			return null;
		}
	}

	public String getKey(int i) {
		if (i >= 0 && i < count) {
			return keys[i];
		}else {
			return null;
		}
	}

	/**
	 * Returns the last match. A null key finds lines that had no key.
	 */
	public String getValue(String s) {
		if (s == null) {
			for (int i = count; --i >= 0;) {
				if (keys[i] == null) {
					return values[i];
				}
			}

			return null;
		}
		for (int j = count; --j >= 0;) {
			if (s.equalsIgnoreCase(keys[j])) {
				return values[j];
			}
		}

		return null;
	}

	/**
	 * s1 is compared with ==, so it must be the same String instance an earlier lookup returned.
	 * The search runs from the end.
	 */
	public String getNextValue(String s, String s1) {
		boolean flag = false;
		if (s == null) {
			for (int i = count; --i >= 0;) {
				if (keys[i] == null) {
					if (flag) {
						return values[i];
					}
					if (values[i] == s1) {
						flag = true;
					}
				}
			}

			return null;
		}
		for (int j = count; --j >= 0;) {
			if (s.equalsIgnoreCase(keys[j])) {
				if (flag) {
					return values[j];
				}
				if (values[j] == s1) {
					flag = true;
				}
			}
		}

		return null;
	}

	/**
	 * Strips leading '<' and whitespace and trailing '>' and whitespace: " <<a>> " gives "a", and
	 * null gives "".
	 */
	public static String trimMarkup(String s) {
		if (s == null) {
			return "";
		}
		int i = 0;
		int j = s.length();
		boolean flag = false;
		char c;
		while (i < j && ((c = s.charAt(i)) == '<' || c <= ' ')) { 
			i++;
			flag = true;
		}
		
		while (i < j && ((c = s.charAt(j - 1)) == '>' || c <= ' ')) { 
			j--;
			flag = true;
		}
		return flag ? s.substring(i, j) : s;
	}
}
