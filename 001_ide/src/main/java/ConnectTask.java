/*
 * Runs one connection attempt for the application as a Runnable. On success it registers the
 * device listeners, records connectionLabel as hostAddress, closes the trying window, restores
 * default cursors, shows the connected status and calls notifyNetStatus(0). On any exception it
 * does the same window and cursor cleanup, reports the failure in the status label and a warning
 * dialog, hands the previous host back to commManager, clears hostAddress and calls
 * notifyNetStatus(1).
 */
import java.awt.Cursor;

import javax.swing.JOptionPane;

final class ConnectTask
implements Runnable
{
	private final MyApplication app;
	public void run()
	{
		try
		{
			app.commManager.connect();
			app.addDeviceListeners();
			// This needs a page at index 1, so it runs only with two or more pages, and the panel
			// is left on page 0.
			if (app.pagedPanel.getPanelCount() > 1)
			{
				app.pagedPanel.setPage(1);
				app.pagedPanel.setPage(0);
			}
			// hostAddress is set only after connect and the listener setup both succeeded.
			app.hostAddress = app.connectionLabel;
			app.tryingWindow.hide();
			app.tryingWindow.dispose();
			app.statusLabel.setText("Connected to "+app.hostAddress+":"+app.port);
			app.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			app.cardPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			app.menuBar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			app.commManager.notifyNetStatus(0);
		}
		catch (Exception e)
		{
			app.tryingWindow.hide();
			app.tryingWindow.dispose();
			app.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			app.cardPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			app.menuBar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			app.statusLabel.setText("Connection to "+app.connectionLabel+":"+app.port+" failed.");
			JOptionPane.showMessageDialog(app.self,"Connection to "+app.connectionLabel+":"+app.port+" failed. \n"+"There is no response from the host.\nPlease retry with another IP address.","Connection failed.",JOptionPane.WARNING_MESSAGE);
			// Must come before hostAddress is cleared, so the connection is given the previous
			// host.
			app.commManager.setParams(app.hostAddress,app.port);
			app.hostAddress = null;
			app.commManager.notifyNetStatus(1);
		}
	}

	ConnectTask(MyApplication app)
	{
		this.app = app;
	}
}
