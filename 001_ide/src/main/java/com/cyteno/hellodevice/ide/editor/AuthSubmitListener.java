/*
 * Checks the authentication inputs of a CreateAppletDialog when its submit action fires, and
 * applies the settings and closes the dialog only if every check passes. The checks run in a fixed
 * order: browser VM overwrite confirmation, then password match, then a non-blank user ID and a
 * non-blank password when authentication is enabled. The first check that fails shows its warning
 * and returns, which leaves the dialog open with its fields unchanged.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class AuthSubmitListener implements ActionListener
{
	private final CreateAppletDialog dialog;
	public void actionPerformed( ActionEvent e )
	{
		if( dialog.useBrowserVm
			&& !dialog.confirmOverwriteWarning() )
		{
			// Declining the overwrite warning marks the dialog as not applied, so a caller reading
			// applied sees the cancellation.
			dialog.applied = false;
			return;
		}
			
		try
		{
			// Both entries are trimmed before comparing, so "abc " matches "abc". The comparison
			// runs even when authentication is off.
			if( !new String( dialog.passwordField.getPassword() )
				.trim()
				.equals( new String( dialog.confirmPasswordField.getPassword() ).trim() ) )
			{
				throw new Exception();
			}
		}
		catch( Exception _e )
		{
			JOptionPane.showMessageDialog( dialog.settings.editor,
				"Please reconfirm the password", 
				"Password mismatch", JOptionPane.WARNING_MESSAGE );
			return;
		}
	
		try
		{
			if( dialog.authEnabled
				&& new String( dialog.userIdField.getText() )
					.trim().equals( "" ) )
			{
				throw new Exception();
			}
		}
		catch( Exception _e )
		{
			JOptionPane.showMessageDialog( dialog.settings.editor,
				"Please specify the user ID", 
				"Blank user ID", JOptionPane.WARNING_MESSAGE );
			return;
		}
	
		try
		{
			if( dialog.authEnabled
				&& new String( dialog.passwordField.getPassword() )
					.trim().equals( "" ) )
			{
				throw new Exception();
			}
		}
		catch( Exception _e )
		{
			JOptionPane.showMessageDialog( dialog.settings.editor,
				"Please specify the password", 
				"Blank password", JOptionPane.WARNING_MESSAGE );
			return;
		}
		
		// Trial Edition only shows a warning here and does not return, so the settings are still
		// applied below.
		if( AppSettings.trialEdition
			&& dialog.authEnabled )
		{
			JOptionPane.showMessageDialog( dialog.settings.editor,
				"User authentication procedure is\ndisabled in Trial Edition.", 
				"Protected", JOptionPane.WARNING_MESSAGE );
		}	
		
		dialog.applySettings();
		dialog.dispose();
	}// ~ End of actionPerformed() ================================================================

	AuthSubmitListener( CreateAppletDialog dialog )
	{
		this.dialog = dialog;
	}
}// ~ End of AuthSubmitListener ---------------------------------------------------------------------------
