/*
 * Action listener for the Set button that hands the host field's text to setHostAddress, then
 * empties the field.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetHostListener
implements ActionListener
{
	private final MyApplication app;
	public void actionPerformed(ActionEvent ae)
	{
		app.setHostAddress(app.hostField.getText());
		// Cleared only after the text has been passed to setHostAddress.
		app.hostField.setText("");
	}

	SetHostListener(MyApplication app)
	{
		this.app = app;
	}
}
