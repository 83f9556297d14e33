/*
 * Action listener that tells the shared MyApplication to show its sleeping state whenever an
 * action arrives.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopServerListener
implements ActionListener
{
	private final MyApplication app;
	public void actionPerformed(ActionEvent e)
	{
		// Each press calls showSleeping; the event is not read.
		app.showSleeping();
	}

	StopServerListener(MyApplication app)
	{
		this.app = app;
	}
}
