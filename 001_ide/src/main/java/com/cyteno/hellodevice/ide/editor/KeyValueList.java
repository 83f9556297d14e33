/*
 * Stores an ordered list of string key/value pairs in parallel arrays, with keys matched
 * case-insensitively and null allowed for entries with no key. load parses a header-style block up
 * to a blank line or end of stream. store writes the same "key: value" lines ending in CRLF, then
 * a blank line, so its output can be read back by load. Lookups scan from the end, so a later
 * duplicate wins; put replaces the last match or appends.
 */
package com.cyteno.hellodevice.ide.editor;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

/**
 * count entries live in keys and values at indexes 0..count-1; ensureCapacity keeps both arrays
 * longer than count before any append or insert.
 */
public class KeyValueList {
	private int count;
	private String[] values;
	private String[] keys;
	
	public KeyValueList(InputStream in) throws IOException {
		
		load(in);
	}

	public KeyValueList() {
		ensureCapacity();
	}

	public String toString() {
		String text = super.toString();
		for (int i = 0; i < count; i++) {
			text = text + "{" + keys[i] + ": " + values[i] + "}";
		}

		return text;
	}

	/**
	 * Scans backward, so with duplicate keys only the last one is replaced; with no match the pair
	 * is appended.
	 */
	public void put(String key, String value) {
		int i = count;
		do {
			if (--i < 0) {
				break;
			}
			if (!key.equalsIgnoreCase(keys[i])) {
				continue;
			}
			values[i] = value;
			return;
		} while (true);
		add(key, value);
	}

	/**
	 * An index at or past count appends at the end rather than at i; a negative index is ignored.
	 */
	public void set(int i, String key, String value) {
		ensureCapacity();
		if (i < 0) {
			return;
		}
		if (i >= count) {
			add(key, value);
		}else {
			keys[i] = key;
			values[i] = value;
		}
	}


	public void store(PrintWriter out) {
		for (int i = 0; i < count; i++) {
			if (keys[i] != null) {
				// Entries with a null key are skipped, and a null value writes the key alone with
				// no colon.
				out.print(keys[i] + (values[i] == null ? "" : ": " + values[i]) + "\r\n");
			}
		}
		out.print("\r\n");
		out.flush();
	}
	
	public void insert(String key, String value) {
		ensureCapacity();
		// Shifts every entry up one slot to free index 0; the capacity check has already made slot
		// count valid.
		for (int i = count; i > 0; i--) {
			keys[i] = keys[i - 1];
			values[i] = values[i - 1];
		}
		keys[0] = key;
		values[0] = value;
		count++;
	}

	/**
	 * Clears the list and reads lines until an empty line or end of stream. A key is taken only
	 * when a colon appears before any space or tab and the line starts with a printable character.
	 * Example: "Content-Type: text/html" gives key "Content-Type" and value "text/html". A line
	 * without such a colon gets a null key and the whole line as value. Line ends may be CR, LF or
	 * CRLF.
	 */
	public void load(InputStream in) throws IOException {
		count = 0;
		if (in == null) {
			return;
		}
		char[] buf = new char[10];
		int i = in.read();
		while (i != '\n' && i != '\r' && i >= 0) {
			int j = 0;
			int k = -1;
			// A line starting with a space or control character can never carry a key.
			boolean keyPossible = i > ' ';
			buf[j++] = (char)i;
			parseloop:
			do {
				int ch;
				if ((ch = in.read()) < 0) {
					i = -1;
					break;
				}
				switch (ch) {
				case '\t':
					// Tabs fall through to the space case, so they are stored as spaces and also
					// end the chance of a key.
					ch = ' ';
				case ' ':
					keyPossible = false;
					break;

				case '\n':
				case '\r':
					i = in.read();
					if (ch == '\r' && i == '\n') {
						i = in.read();
						if (i == '\r') {
							i = in.read();
						}
					}
					// a line starting with whitespace continues the current entry
					if (i != '\n' && i != '\r' && i <= ' ') {
						continue;
					}
					break parseloop;

				case ':':
					if (keyPossible && j > 0) {
						k = j;
					}
					keyPossible = false;
					break;

				default:
					break;
				}
				if (j >= buf.length) {
					char[] bigger = new char[2 * buf.length];
					System.arraycopy(buf, 0, bigger, 0, j);
					buf = bigger;
				}
				buf[j++] = (char)ch;
			} while (true);
			String key;
			// Trailing whitespace is trimmed before splitting key from value.
			for (; j > 0 && buf[j - 1] <= ' '; j--) {}
			if (k <= 0) {
				key = null;
				k = 0;
			}else {
				key = String.copyValueOf(buf, 0, k);
				if (k < j && buf[k] == ':') {
					k++;
				}
				// Skips the colon and any spaces after it, so the value starts at its first
				// printable character.
				for (; k < j && buf[k] <= ' '; k++) {}
			}
			String value;
			if (k >= j) {
				value = new String();
			}else {
				value = String.copyValueOf(buf, k, j - k);
			}
			add(key, value);
		}

	}

	public void add(String key, String value) {
		ensureCapacity();
		keys[count] = key;
		values[count] = value;
		count++;
	}
	
	/**
	 * Grows both arrays to count + 4 only when full, copying the existing entries across.
	 */
	private void ensureCapacity() {
		if (keys == null || count >= keys.length) {
			String[] newKeys = new String[count + 4];
			String[] newValues = new String[count + 4];
			if (keys != null) {
				System.arraycopy(keys, 0, newKeys, 0, count);
			}
			if (values != null) {
				System.arraycopy(values, 0, newValues, 0, count);
			}
			keys = newKeys;
			values = newValues;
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
	 * A null key finds the last entry that has no key.
	 */
	public String getValue(String key) {
		if (key == null) {
			for (int i = count; --i >= 0;) {
				if (keys[i] == null) {
					return values[i];
				}
			}

			return null;
		}
		for (int j = count; --j >= 0;) {
			if (key.equalsIgnoreCase(keys[j])) {
				return values[j];
			}
		}

		return null;
	}

	/**
	 * Walks from the end toward the front. Once it finds an entry whose value is the same object
	 * as value (compared by ==, not equals), it returns the value of the next earlier entry with a
	 * matching key. An equal but distinct string never matches, and the result is then null.
	 */
	public String getNextValue(String key, String value) {
		boolean flag = false;
		if (key == null) {
			for (int i = count; --i >= 0;) {
				if (keys[i] == null) {
					if (flag) {
						return values[i];
					}
					if (values[i] == value) {
						flag = true;
					}
				}
			}

			return null;
		}
		for (int j = count; --j >= 0;) {
			if (key.equalsIgnoreCase(keys[j])) {
				if (flag) {
					return values[j];
				}
				if (values[j] == value) {
					flag = true;
				}
			}
		}

		return null;
	}

	/**
	 * Strips leading '<' and whitespace and trailing '>' and whitespace, so " <abc> " becomes
	 * "abc"; null gives "".
	 */
	public static String trimMarkup(String key) {
		if (key == null) {
			return "";
		}
		int i = 0;
		int j = key.length();
		boolean flag = false;
		char c;
		while (i < j && ((c = key.charAt(i)) == '<' || c <= ' ')) { 
			i++;
			flag = true;
		}
		
		while (i < j && ((c = key.charAt(j - 1)) == '>' || c <= ' ')) { 
			j--;
			flag = true;
		}
		return flag ? key.substring(i, j) : key;
	}
}
