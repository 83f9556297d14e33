/*
 * Validates the settings typed into CreateApplicationDialog by reading its fields directly, and
 * only when every check passes does it call saveSettings and then dispose. The checks run in a
 * fixed order (password match, user ID, password, ports, server receive protocol). The user
 * therefore sees one warning at a time, for the earliest problem.
 */
package com.cyteno.hellodevice.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * The Create button of CreateApplicationDialog. The first check that fails shows a warning and
 * leaves the dialog open; otherwise the settings are saved and the dialog closes.
 */
final class CreateButtonListener implements ActionListener
{
	private final CreateApplicationDialog dialog;

	public void actionPerformed( ActionEvent e )
	{
		// Both passwords are trimmed before they are compared, so " abc" and "abc " count as a
		// match.
		String password = new String( dialog.passwordField.getPassword() ).trim();
		if( !password.equals( new String( dialog.confirmPasswordField.getPassword() ).trim() ) )
		{
			warn( "Please reconfirm the password", "Password mismatch" );
			return;
		}
		// User ID and password are required only while authentication is enabled; the match check
		// above applies either way.
		if( dialog.authEnabled && dialog.userIdField.getText().trim().equals( "" ) )
		{
			warn( "Please specify the user ID", "Blank user ID" );
			return;
		}
		if( dialog.authEnabled && password.equals( "" ) )
		{
			warn( "Please specify the password", "Blank password" );
			return;
		}
		if( !isPort( dialog.clientPortField.getText() ) || !isPort( dialog.serverPortField.getText() ) )
		{
			warn( "A port is a number from 1 to 65535", "Wrong port" );
			return;
		}
		if( dialog.deviceTypeCombo.getSelectedIndex() == 2 && dialog.serverEnabled
			&& ( !dialog.hasProtocols() || dialog.serverProtocolSymbol == null
				|| dialog.serverProtocolSymbol.trim().equals( "" ) ) )
		{
			warn( "Please select the receive protocols of the server", "No receive protocol" );
			return;
		}
		// This warning does not stop the creation.
		if( AppSettings.trialEdition && dialog.authEnabled )
		{
			warn( "User authentication procedure is\ndisabled in Trial Edition.", "Protected" );
		}
		dialog.saveSettings();
		dialog.dispose();
	}

	/**
	 * Trims the text, then needs a whole number from 1 to 65535: " 8080 " passes, while "0",
	 * "70000" and "80a" fail.
	 */
	static boolean isPort( String text )
	{
		try
		{
			int port = Integer.parseInt( text.trim() );
			return port >= 1 && port <= 65535;
		}
		catch( NumberFormatException _e )
		{
			return false;
		}
	}

	void warn( String message, String title )
	{
		// Warnings are parented on the settings' editor window, not on the dialog.
		JOptionPane.showMessageDialog( dialog.settings.editor, message, title, JOptionPane.WARNING_MESSAGE );
	}

	CreateButtonListener( CreateApplicationDialog dialog )
	{
		this.dialog = dialog;
	}
}
