import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;

final class SendingStatusWindow extends Window
{
	private final MyApplication app;
	public void paint(Graphics g)
	{
		g.setColor(Color.red);
		g.fillRect(0,0,320,60);
		g.setColor(new Color(13882340));
		// The inset fill leaves a 2 px red border on the 320x60 box.
		g.fillRect(2,2,320-4,60-4);
		g.setColor(Color.black);
		// Both selectedFile and hostAddress are read at paint time, so selectedFile must be set while
		// this window can be painted.
		g.drawString("Sending \""+app.selectedFile.getName()+"\" to "+app.hostAddress+". Wait please.",5,36);
	}

	SendingStatusWindow(MyApplication app,Frame f)
	{
		super(f);
		this.app = app;
	}
}
