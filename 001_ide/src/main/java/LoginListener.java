/*
 * Checks the login typed into the application against the id and password held by pagedPanel. On a
 * match it shows the paged panel, enables the controls and takes one of three paths: connect to
 * the stored hostAddress, or, with no host, show a server-only notice or a missing-host warning,
 * both then calling bindDevices. On a mismatch it shows an error and clears both fields.
 */
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class LoginListener
implements ActionListener
{
	private final MyApplication app;

    public void actionPerformed(ActionEvent e)
    {
        // Both the id and the password must equal the values held by pagedPanel; the password
        // chars are compared as a String.
        if(app.userIdField.getText().equals(app.pagedPanel.getId()) && (new String(app.passwordField.getPassword())).equals(app.pagedPanel.getPw()))
        {
            CardLayout layout = (CardLayout)app.cardPanel.getLayout();
            // The paged panel is added under "main" only after a successful login.
            app.cardPanel.add(app.pagedPanel, "main");
            layout.show(app.cardPanel, "main");
            app.setControlsEnabled(true);
            // A non-null hostAddress is checked first, so isServer only matters when no host is
            // stored.
            if(app.hostAddress != null)
            {
                app.connectToHost(app.hostAddress);
            } else
            if(app.isServer)
            {
                app.statusLabel.setText("Ready - HelloDevice Server.");
                JOptionPane.showMessageDialog(app.cardPanel, "This application will work as a server only.\nIf you want to connect to a device as a client,\nPlease re-assign host address.", "Notice", JOptionPane.WARNING_MESSAGE);
                app.bindDevices();
            } else
            {
                app.statusLabel.setText("Ready - Host IP address is not set.");
                JOptionPane.showMessageDialog(app.cardPanel, "No host IP address is set.\nPlesae set host IP Address.", "Host address missing", JOptionPane.WARNING_MESSAGE);
                app.bindDevices();
            }
        } else
        {
            app.authLabel.setText("Authentication failed. Please try again.");
            app.passwordField.setText("");
            app.userIdField.setText("");
        }
    }

	LoginListener(MyApplication app)
	{
		this.app = app;
	}
}
