/*
 * Key listener that, on Enter, passes the host field's text to setHostAddress and then clears the
 * field, like SetHostListener.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the host field sets the host, as the Set button does.
 */
final class HostKeyListener
extends KeyAdapter
{
	private final MyApplication app;
	public void keyPressed(KeyEvent ke)
	{
		if (ke.getKeyCode() == KeyEvent.VK_ENTER)
		{
			app.setHostAddress(app.hostField.getText());
			app.hostField.setText("");
		}
	}

	HostKeyListener(MyApplication app)
	{
		this.app = app;
	}
}
