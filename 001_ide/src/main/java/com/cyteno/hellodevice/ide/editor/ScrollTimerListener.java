/*
 * Scrolls the palette's viewport down two pixels on each timer tick, and stops the timer once a
 * tick finds the view where the previous tick left it.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JViewport;

final class ScrollTimerListener implements ActionListener {
    private final ComponentPalette scrollTarget;

    public void actionPerformed(ActionEvent e) {
	// A y equal to the offset saved last tick means the previous two-pixel step did not move the
	// view, so scrolling is marked blocked.
	if ( scrollTarget.scrollOffset
	     == scrollTarget.scrollPane.getViewport().getViewPosition().y ) {
	    scrollTarget.scrollTimer.stop();
	    scrollTarget.scrollBlocked = true;
	}
	JViewport viewPort = scrollTarget.scrollPane.getViewport();
	Point p = viewPort.getViewPosition();
	scrollTarget.scrollOffset = p.y;
	p.translate( 0, 2 );
	viewPort.setViewPosition( p );
	scrollTarget.scrollPane.setViewport( viewPort );
    }

    ScrollTimerListener( ComponentPalette scroller ) {
	scrollTarget = scroller;
    }
}
