import java.awt.Cursor;

import javax.swing.JOptionPane;

final class ConnectTask
implements Runnable
{
	private final MyApplication app;
	/**
	 * Runs one connection attempt and updates the status window, cursors and label for either
	 * outcome.
	 */
	public void run()
	{
		try
		{
			app.connection.initComm();
			app.addDeviceListeners();
			// The page switch runs only when a second page exists, and it always ends on page 0.
			if (app.settingsPanel.getPanelCount() > 1)
			{
				app.settingsPanel.setPage(1);
				app.settingsPanel.setPage(0);
			}
			// connectedHost is set only after initComm and the listener setup both succeeded.
			app.connectedHost = app.targetHost;
			app.statusWindow.hide();
			app.statusWindow.dispose();
			app.statusLabel.setText("Connected to "+app.connectedHost+":"+app.port);
			app.setCursor(new Cursor(0));
			app.leftPanel.setCursor(new Cursor(0));
			app.rightPanel.setCursor(new Cursor(0));
			app.connection.setConnectionStatus(0);
		}
		catch (Exception e)
		{
			app.statusWindow.hide();
			app.statusWindow.dispose();
			app.setCursor(new Cursor(0));
			app.leftPanel.setCursor(new Cursor(0));
			app.rightPanel.setCursor(new Cursor(0));
			app.statusLabel.setText("Connection to "+app.targetHost+":"+app.port+" failed.");
			JOptionPane.showMessageDialog(app.dialogParent,"Connection to "+app.targetHost+":"+app.port+" failed. \n"+"There is no response from the host.\nPlease retry with another IP address.","Connection failed.",2);
			// Must come before connectedHost is cleared, so the connection is given the previous
			// host.
			app.connection.setParams(app.connectedHost,app.port);
			app.connectedHost = null;
			// Status 1 marks the failed attempt; success sets 0.
			app.connection.setConnectionStatus(1);
		}
	}

	ConnectTask(MyApplication app)
	{
		this.app = app;
	}
}
