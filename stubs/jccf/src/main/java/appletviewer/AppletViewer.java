package appletviewer;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * Stand-in for the applet viewer that JDK 17 no longer has: shows the applet named on the
 * command line in a frame and calls init() and start().
 */
public class AppletViewer
{
	public static void main(String[] args) throws Exception
	{
		JApplet applet = (JApplet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		JFrame frame = new JFrame(args[0]);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		frame.setSize(1000, 700);
		applet.init();
		applet.start();
		frame.setVisible(true);
	}
}
