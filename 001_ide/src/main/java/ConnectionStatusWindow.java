/*
 * Paints a 240 by 60 popup with a red two-pixel border and a wait message that depends on whether
 * app.hdType is 2, read at each repaint.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;

final class ConnectionStatusWindow extends Window
{
	private final MyApplication app;
	public void paint(Graphics g)
	{
		g.setColor(Color.red);
		g.fillRect(0,0,240,60);
		g.setColor(new Color(13882340));
		g.fillRect(2,2,240-4,60-4);
		g.setColor(Color.black);
		if (app.hdType == 2)
			g.drawString("Checking connection..  Wait please.",5,36);
		else
			g.drawString("Establishing connection..  Wait please.",5,36);
	}

	ConnectionStatusWindow(MyApplication app,Frame f)
	{
		super(f);
		this.app = app;
	}
}
