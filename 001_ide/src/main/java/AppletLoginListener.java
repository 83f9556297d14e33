/*
 * Handles the applet's login action: when the typed id and password equal those held by
 * pageContainer, it adds that container to the card panel as "main", shows it and starts the
 * device connection; otherwise it shows an error and clears both fields.
 */
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AppletLoginListener
implements ActionListener
{
	private final MyApplet applet;
	public void actionPerformed(ActionEvent ae)
	{
		if (applet.userIdField.getText().equals(applet.pageContainer.getId()) &&	applet.passwordField.getText().equals(applet.pageContainer.getPw()))
		{
			applet.cardPanel.add(applet.pageContainer,"main");
			CardLayout cl = (CardLayout)(applet.cardPanel.getLayout());
			cl.show(applet.cardPanel,"main");
			// Cleared before connect runs, so it stays false even if the connect fails.
			applet.requiresLogin = false;
			try
			{
				// A failed connect is only printed. The main page stays shown and the repaint
				// still runs.
				applet.deviceController.connect();
			}
			catch (Exception e)
			{
                System.out.println("error in init comm.");
			}
			applet.repaint();
		}
		else
		{
			applet.messageLabel.setText("Authentication failed. Please try again.");
			applet.passwordField.setText("");        
			applet.userIdField.setText("");

		}
	}

	AppletLoginListener(MyApplet applet)
	{
		this.applet = applet;
	}
}
