package com.cyteno.hellodevice.ide.editor;

/**
 * Column description: title, bit position and preferred width.
 */
public class ColumnInfo {

	public int width;

	public int bitPosition;

	public String title;

	public int getWidth() {
		return width;
	}

	public String getTitle() {
		return title;
	}

	public ColumnInfo(String title, int bitPosition, int width) {
		this.title = null;
		this.width = 0;
		this.bitPosition = 0;
		this.title = title;
		this.bitPosition = bitPosition;
		this.width = width;
	}

	/**
	 * This form leaves the width at 0.
	 */
	public ColumnInfo(String title, int bitPosition) {
		this.title = null;
		width = 0;
		this.bitPosition = 0;
		this.title = title;
		this.bitPosition = bitPosition;
	}
}
