/*
 * Builds a MyApplication and calls initialize directly instead of main. It then prints one line
 * per page listing its components' simple class names in order. A last line sums up the device
 * type, port, server flag, protocol count, login flag and registered in and out devices.
 */
import java.awt.Component;

/**
 * Loads a folder's design as MyApplication loads it at its start (run in that folder) and prints
 * what it read, for the tests.
 */
public class LoadedDesign {
	public static void main(String[] args) {
		MyApplication app = new MyApplication();
		app.initialize();
		for (int i = 0; i < app.pagedPanel.getPanelCount(); i++) {
			StringBuilder page = new StringBuilder("page " + i + ":");
			Component[] components = app.pagedPanel.getPage(i).getComponents();
			for (int j = 0; j < components.length; j++) {
				page.append(" ").append(components[j].getClass().getSimpleName());
			}
			System.out.println(page);
		}
		// The protocol count printed is editorState's getDataLength.
		System.out.println("device " + app.commManager.getHDType() + " port " + app.commManager.getPort()
				+ " server " + app.isServer + " protocols " + app.editorState.getDataLength()
				+ " login " + app.hasPassword + " registered " + app.commManager.getInDevice().size() + " in "
				+ app.commManager.getOutDevice().size() + " out");
		System.exit(0);
	}
}
