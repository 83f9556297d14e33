/*
 * Plain holder of a column's title, alignment and width, set once by a constructor. The
 * two-argument form leaves width at 0.
 */
package com.cyteno.hellodevice.ide.editor;

/**
 * Column description: title, horizontal alignment and preferred width.
 */
public class ColumnInfo {

	/**
	 * Preferred width; 0 when the two-argument constructor is used.
	 */
	public int width;

	public int alignment;

	public String title;

	public int getWidth() {
		return width;
	}

	public String getTitle() {
		return title;
	}

	public ColumnInfo(String title, int alignment, int width) {
		this.title = null;
		this.width = 0;
		this.alignment = 0;
		this.title = title;
		this.alignment = alignment;
		this.width = width;
	}

	public ColumnInfo(String title, int alignment) {
		this.title = null;
		width = 0;
		this.alignment = 0;
		this.title = title;
		this.alignment = alignment;
	}
}
