/*
 * Action listener tied to the shared MyApplication that switches its display to the listening
 * state on every action.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartServerListener
implements ActionListener
{
	private final MyApplication app;
	public void actionPerformed(ActionEvent e)
	{
		// Each press calls showListening; the event is not read.
		app.showListening();
	}

	StartServerListener(MyApplication app)
	{
		this.app = app;
	}
}
