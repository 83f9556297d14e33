import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SendListener
implements ActionListener
{
	private final MyApplication app;
	public void actionPerformed(ActionEvent ae)
	{
		app.setHostAddress(app.hostField.getText());
		// Cleared only after the text has been passed to setHostAddress.
		app.hostField.setText("");
	}

	SendListener(MyApplication app)
	{
		this.app = app;
	}
}
