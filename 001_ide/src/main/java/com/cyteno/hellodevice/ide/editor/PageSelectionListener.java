package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PageSelectionListener implements ActionListener {
	private final HdEditor editor;

	/**
	 * Ignored while no design is active. Otherwise the selector is reset to the design's current
	 * page number.
	 */
	public void actionPerformed (ActionEvent e) {
		if (editor.designManager.isActive()) { 
			editor.pageSelector.setSelectedIndex (editor.designManager.getDesignPage().getCurrentPageNum());
		}
	}
	
	PageSelectionListener(HdEditor editor) {
		this.editor = editor;
	}
}
