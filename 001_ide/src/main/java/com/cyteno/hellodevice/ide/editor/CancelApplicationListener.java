/*
 * Disposes the application dialog on any action. Since confirmed stays false, generateApplication
 * in AppSettings returns before writing anything or changing the saved defaults.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

	        /**
	         * Closes the dialog without calling saveSettings, so confirmed stays false.
	         */
	        final class CancelApplicationListener implements ActionListener
	        {
	            /**
	             * The dialog to close; fixed at construction.
	             */
	            private final CreateApplicationDialog dialog;
	            public void actionPerformed( ActionEvent e )
	            {
	                dialog.dispose();
	            }// ~ End of actionPerformed() ====================================

	            CancelApplicationListener( CreateApplicationDialog d )
	            {
	                this.dialog = d;
	            }// ~ End of CancelApplicationListener() ==============================
	        }// ~ End of CancelApplicationListener ========================
