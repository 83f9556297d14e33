/*
 * Builds a splash window owned by the editor, sizes it with pack and centres it on the screen. It
 * then starts a 100 ms Swing Timer and shows itself at once, all inside the constructor.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * The splash window shown while an editor loads: the logo over a strip with the editor's progress
 * message. A timer repaints it when the progress changes and stops once the editor is initialized;
 * the editor disposes of the window.
 */
final class StatusHolder extends JWindow {
	HdEditor editor;
	int lastProgress = -1;
	Timer timer;

	StatusHolder(HdEditor editor) {
		super(editor);
		this.editor = editor;
		getContentPane().add(new JLabel(new ImageIcon("image/idelogo.gif")), BorderLayout.CENTER);
		StatusBarPanel bar = new StatusBarPanel(this);
		bar.setPreferredSize(new Dimension(250, 12));
		getContentPane().add(bar, BorderLayout.SOUTH);
		pack();
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centring uses the packed size: a 250x200 window on a 1920x1080 screen is placed at (835,
		// 440).
		setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
		timer = new Timer(100, new RepaintTimerListener(this));
		timer.start();
		setVisible(true);
	}
}
