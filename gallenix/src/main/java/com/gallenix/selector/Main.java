package com.gallenix.selector;

import com.gallenix.tech.client.jccf.JCCFControlListenerI;
import com.gallenix.tech.client.jccf.win.WinControl;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Test harness that hosts the ColorSelector inside a WinControl and prints its result.
 */
public class Main implements JCCFControlListenerI
{
	/**
	 * main-Routine to execute for test only.
	 *
	 * @param args the args
	 */
	public static void main(String[] args)
	{
		//Frame erzeugen
		JFrame colorChoiceFrame = new JFrame();
		
		try 
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception ex) 
		{
			ex.printStackTrace();
		}
		
		//Größe setzen
		colorChoiceFrame.setSize(800, 700);
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = colorChoiceFrame.getSize();
		
		// Clamping affects only the position computed below, because getSize returns a copy. For
		// example, an 800x700 frame on a 1024x768 screen is placed at (112, 34).
		if(frameSize.height > screenSize.height)
		{
			frameSize.height = screenSize.height;
		}
		
		if(frameSize.width > screenSize.width)
		{
			frameSize.width = screenSize.width;
		}
		
		colorChoiceFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0);}});
		colorChoiceFrame.setLocation((screenSize.width - frameSize.width) /2,
									 (screenSize.height - frameSize.height) /2);

		WinControl impl = new WinControl();
		
		// The class is loaded by name, so this string must match the class's package and name.
		impl.setUsedControl("GALLENIXUtilities", "com.gallenix.gui.client.utl.ColorSelector", null);
  		
		colorChoiceFrame.getContentPane().add(impl);
		
		Main pvm = new Main();
		impl.addGALLENIXControlListener(pvm);
		
		colorChoiceFrame.setVisible(true);
		
		//Farben setzen
		Main.setColorData(impl);
		
		// Prints the XML that the control returns for "getColors".
		System.out.println( impl.callMethod("getColors", ""));
	}
	
	/**
	 * Sets the font data. 
	 *
	 * @param c the C
	 */
	protected static void setFontData(WinControl c)
	{  	
		String data = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"
					+ "<FONT>"
					+ 	"<FN>ARIAL</FN>"		//Schriftart
					+ 	"<FB></FB>"				//Boolescher Wert für Schriftstärke. fett = "X" normal =""
					+ 	"<FI></FI>"				//Boolescher Wert für Kursiv. Kursiv = "X" normal =""
					+ 	"<FS>12</FS>"			//Schriftgröße (int)
					+ 	"<FNH>FONT:</FNH>"	        //Überschrift zum Feld Schriftart
					+ 	"<FHS>Stale:</FHS>"		//Überschrift zum Feld Schriftstärke
					+ 	"<FHSI>Size:</FHSI>"		//Überschrift zum Feld Schriftgröße
					+ 	"<SP>Plain</SP>"		//Überschrift zur Schriftart 'PLAIN'
					+ 	"<SB>Bold</SB>"			//Überschrift zur Schriftart 'BOLD'
					+ 	"<SI>Italic</SI>"		//Überschrift zur Schriftart 'ITALIC'
					+ 	"<SBI>BoldItalic</SBI>"	//Überschrift zur Schriftart 'BOLDITALIC'
					+ "</FONT>";
  		
		c.setProperty("setFonts", data);
		
		c.setProperty("WINGUI", "X");
	}

	/**
	 * Sets the color data. 
	 *
	 * @param c the C
	 */
	private static void setColorData(WinControl c)
	{  
		// The empty COLOR element makes PropertyColor.getColor fall back to gray.
		String data = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?><COLORS><TI>Farbdefinitionen:</TI><T_COLORS><A><ID>2</ID><TEXT>Außerhalb Öffnungszeit</TEXT><COLOR></COLOR></A></T_COLORS></COLORS>";
		c.callMethod("setColors", data);
		
		// The WINGUI flag is set after the data, in the same order as in setFontData.
		c.setProperty("WINGUI", "X");
	}
	
	/* (non-Javadoc)
	 * @see com.gallenix.tech.client.jccf.JCCFControlListenerI#controlReady(java.lang.String)
	 */
	public void controlReady(String params) {
		System.out.println("controlReady: " + params);
		
	}

	/* (non-Javadoc)
	 * @see com.gallenix.tech.client.jccf.JCCFControlListenerI#customEvent(java.lang.String)
	 */
	public void customEvent(String params) {
		System.out.println(params);
		
	}
}
