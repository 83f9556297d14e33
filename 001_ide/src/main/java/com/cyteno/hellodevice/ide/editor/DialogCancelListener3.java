package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

	        /**
	         * Closes the dialog without calling saveSettings, so confirmed stays false.
	         */
	        final class DialogCancelListener3 implements ActionListener
	        {
	            private final CreateApplicationDialog dialog;
	            public void actionPerformed( ActionEvent e )
	            {
	                dialog.dispose();
	            }// ~ End of actionPerformed() ====================================

	            DialogCancelListener3( CreateApplicationDialog d )
	            {
	                this.dialog = d;
	            }// ~ End of DialogCancelListener3() ==============================
	        }// ~ End of DialogCancelListener3 ========================
