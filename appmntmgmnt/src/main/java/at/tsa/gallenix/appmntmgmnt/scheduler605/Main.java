/*
 * Shows a Scheduler605 component in a stand-alone Swing window and supplies it with fixed test
 * data as XML strings. main builds the frame, stores a new Scheduler605 in the inherited scheduler
 * field, registers this object as its listener, shows the frame and then calls test and update on
 * the scheduler. Each public data getter takes forPrint: false prepends getXMLEncoding(); in
 * getAppData1, getProgressData and getCommentData it also appends entries for later days, while
 * getTimeLindeData swaps its resource list for the next day's. Appointment and progress entries
 * embed markup from getDcTt, which joins an entity-escaped HTML table in a dc element with a plain
 * tt element. The handle methods receive listener callbacks; all of them log, and handleScrollBack
 * also refreshes the scheduler.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler605;

import at.tsa.gallenix.appmntmgmnt.scheduler.SchedulerListenerI;

import com.gallenix.tech.client.jccf.JCCFControlListenerI;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Uses the scheduler field from its superclass chain; within this class that field is assigned
 * only in main, so the listener methods and setSelFocusAreas reach a non-null scheduler only after
 * main has run.
 */
public class Main extends at.tsa.gallenix.appmntmgmnt.scheduler604.Main implements JCCFControlListenerI, SchedulerListenerI{
	
	/**
	 * Does all the setup on the thread that calls main rather than through
	 * SwingUtilities.invokeLater, and ends with the frame visible and the scheduler loaded.
	 */
	public static void main(String[] args){
		
			
		// The frame is created before the scheduler exists and gets its content only after the
		// look and feel has been applied to the scheduler.
		JFrame schedulerFrame = new JFrame(); 

		// A fixed starting size of 900 by 600 pixels, which the next lines compare with the screen
		// size.
		schedulerFrame.setSize(900, 600);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = schedulerFrame.getSize();
		// Limits each dimension of frameSize to the screen's; on an 800 by 600 screen the width
		// becomes 800 and the height stays 600. The limited values are not passed back to the
		// frame here.
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		// Closing the window ends the whole JVM through System.exit(0) instead of only disposing
		// of the frame.
		schedulerFrame.addWindowListener(new WindowAdapter() {
		      @Override
		      public void windowClosing(WindowEvent e) {
		        System.exit(0);
		      }
		    });
		
		// This instance serves both as holder of the scheduler and as the listener registered a
		// few lines below, so callbacks reach the handle methods of this same object.
		Main pvm = new Main();
		// The scheduler is created before the look and feel is set, which is why
		// updateComponentTreeUI is then called on it to restyle a component tree that already
		// exists.
		pvm.scheduler = new Scheduler605(true);
		
	    // Any exception from setting the system look and feel or from updating the component tree
	    // is caught and dropped, so startup goes on with whatever look and feel is in effect.
	    try {
	          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	          SwingUtilities.updateComponentTreeUI(pvm.scheduler);
	        }
	        catch (Exception ex) {}

	   
	    // The listener must be registered before the frame is shown and test is called, so that
	    // events raised from then on reach this object.
	    pvm.scheduler.addSchedulerListener(pvm);
		// The scheduler fills the content pane, so it takes whatever size the frame gets.
		schedulerFrame.getContentPane().add(pvm.scheduler);	
		
		// After the frame becomes visible the scheduler is cast back to Scheduler605 to call its
		// test method with the flags true, false, true, and then update is called twice in a row.
		schedulerFrame.setVisible(true);
		((Scheduler605)pvm.scheduler).test(true,false,true);		
		pvm.scheduler.update();
		
		pvm.scheduler.update();		
	}
	
	
	/**
	 * Returns only the tail of a dc element: it starts with the attribute text and the closing
	 * bracket of the opening tag, so it needs getDc to put "<dc" in front and "</dc>" after it.
	 * fromTime and toTime must be at least four characters long; a shorter string throws
	 * StringIndexOutOfBoundsException and null throws NullPointerException.
	 */
	protected String getHtml(String fromTime, String toTime, String description){
		
		// 730 is only the starting capacity; StringBuffer grows on its own when the content is
		// longer, as it is with long descriptions.
		StringBuffer sb = new StringBuffer(730);
		// Three fixed icon image addresses, each used once as the src of an img cell in the first
		// table row.
		String wSLedgGif = "http://webicons.example:8001/sap/public/bc/webicons/w_s_ledg.gif";
		String wSLedrGif = "http://webicons.example:8001/sap/public/bc/webicons/w_s_ledr.gif";
		String wSLedyGif = "http://webicons.example:8001/sap/public/bc/webicons/w_s_ledy.gif";
			
		// Together with the "<dc" from getDc this gives an opening tag with a type attribute of
		// HTML.
		sb.append(" type = \"HTML\">");
		// The HTML tags are written as &lt; and &gt; entities so that an XML reader sees them as
		// text inside the dc element, not as child elements; whoever reads the text gets the
		// unescaped HTML back.
		sb.append("&lt;head&gt;&lt;style type=\"text/css\"&gt; td {font-family: Arial Black}&lt;/style&gt;&lt;/head&gt;");
		sb.append("&lt;body&gt; ");
		sb.append("&lt;table border=\"1\"width=\"100%\" height=\"100%\" margin= \"0\" padding=\"0\"&gt;");
		// The first row has five cells: three 20 pixel cells with an icon, one 20 pixel cell
		// holding a bold letter between them, and a last empty cell that takes the remaining
		// width.
		sb.append("&lt;tr&gt;&lt;td margin= \"0\" padding=\"0\" width=\"20\"&gt;&lt;img src=\"");
		sb.append(wSLedgGif);
		sb.append("\"  alt=\"kein Icon\" width=\"12\" height=\"12\"&gt;&lt;/img&gt;&lt;/td&gt;");
		sb.append("&lt;td width=\"20\"&gt;&lt;img src=\"");
		sb.append(wSLedrGif);
		sb.append("\" alt=\"kein Icon\"&gt;&lt;/img&gt;&lt;/td&gt;");
		sb.append("&lt;td width=\"20\"&gt;&lt;b&gt;K&lt;/b&gt;&lt;/td&gt;");
		sb.append("&lt;td width=\"20\"&gt;&lt;img src=\"");
		sb.append(wSLedyGif);
		sb.append("\" alt=\"kein Icon\"&gt;&lt;/img&gt;&lt;/td&gt;");
		sb.append("&lt;td&gt;&lt;/td&gt;&lt;/tr&gt;");
		// This cell spans all five columns of the row above, so the time range and the description
		// use the full table width.
		sb.append("&lt;td colspan=\"5\"&gt;");
		sb.append("&lt;div align=\"right\"&gt;");
		// Turns a time in HHMM form into HH:MM, for example "0930" becomes "09:30". No range check
		// is done, so "2400" appears as "24:00" and characters after the fourth are dropped.
		sb.append(fromTime.substring(0,2)+":"+fromTime.substring(2,4));
		sb.append("-");
		sb.append(toTime.substring(0,2)+":"+toTime.substring(2,4));
		sb.append("&lt;/div&gt;");
		// The description lines are added after the right-aligned time range, inside the same
		// cell.
		sb.append(getDescriptionHtml(description));
		sb.append("&lt;/td&gt;&lt;/tr&gt;&lt;/table&gt;");
		sb.append("&lt;/body&gt;");
		
		// For the inputs "0800", "0830" and one description line, the result holds the table whose
		// lower cell shows 08:00-08:30 above that line.
		return sb.toString();
	}
	/**
	 * Each line of the description is wrapped in an escaped BR tag.
	 * A null description yields "Test".
	 * @param description The description
	 * @return The description as html code.
	 */
	protected String getDescriptionHtml(String description){
		// Builds the result in a new buffer, so repeated calls do not share state.
		StringBuffer sb = new StringBuffer();
		if(description!=null){
			// StringTokenizer drops empty tokens, so two newlines in a row give no empty BR pair,
			// and an empty string or one made only of newlines yields an empty result rather than
			// "Test". Tabs and spaces inside a line are kept.
			StringTokenizer stLineFeed = new StringTokenizer(description,"\n");
			if(stLineFeed.hasMoreTokens()){
				// The wrapper tags are escaped, but the line text is appended as given: a
				// description holding <b>Test</b> puts those characters unchanged into the output.
				sb.append("&lt;BR&gt;");
				sb.append(stLineFeed.nextToken());
				sb.append("&lt;/BR&gt;");
			}
			// For "A \nB" the two steps together give &lt;BR&gt;A
			// &lt;/BR&gt;&lt;BR&gt;B&lt;/BR&gt;, one BR pair per line in input order.
			while(stLineFeed.hasMoreTokens()){
				sb.append("&lt;BR&gt;");
				sb.append(stLineFeed.nextToken());
				sb.append("&lt;/BR&gt;");
			}
		}else{
			// Only null reaches this branch; any non-null text, even an empty one, takes the
			// tokenizer path above.
			sb.append("Test");
		}
		
		return sb.toString();
	}
	
	/**
	 * Completes the fragment from getHtml into a whole element: "<dc" plus " type = \"HTML\">" and
	 * the table text plus "</dc>".
	 */
	protected String getDc(String fromTime, String toTime, String description){
		return "<dc"+getHtml(fromTime, toTime, description)+"</dc>";
		
	}
	/**
	 * Builds the tt element from the same inputs as getDc but without the table and icons: just
	 * the HH:MM-HH:MM range followed by the BR-wrapped description lines. The same four-character
	 * rule for both times applies.
	 */
	protected String getTTHtml(String fromTime, String toTime, String description){
	// 24 is only a starting capacity; the buffer grows as the description is appended.
	StringBuffer sb = new StringBuffer(24);
	sb.append("<tt type = \"HTML\">");
	// No space is put between the time range and the first escaped BR tag, so "1000", "1100" gives
	// 10:00-11:00 directly followed by it.
	sb.append(fromTime.substring(0,2)+":"+fromTime.substring(2,4));
	sb.append("-");
	sb.append(toTime.substring(0,2)+":"+toTime.substring(2,4));
	sb.append(getDescriptionHtml(description));		
	sb.append("</tt>");
	return sb.toString();
	}
	/**
	 * Returns the dc element followed by the tt element; both are built from the same three
	 * arguments, so the times are formatted twice and the description is split twice.
	 */
	protected String getDcTt(String fromTime, String toTime, String description){
		return (getDc(fromTime, toTime, description) + 
		getTTHtml(fromTime, toTime, description));		
	}

	
	/**
	 * Returns every appointment as an a element inside one app element. For print only the first
	 * day's entries are included and the encoding prefix is left out; otherwise the entries of
	 * later days follow.
	 */
	public String getAppData1(boolean forPrint){
		// 7974 is a starting capacity; the full list with all later days is longer, and the buffer
		// grows as needed.
		StringBuffer sb = new StringBuffer(7974);
		
		// Only the non-print output starts with the XML encoding prefix, so the print form can be
		// placed inside other XML.
		if(!forPrint)
			sb.append(getXMLEncoding());
	
		// Every entry below uses the same child elements in the same order and ends with the dc
		// and tt elements built by getDcTt.
		sb.append("<app>");
		// The ti value is right-aligned in a nine-character field padded with spaces, and tk is a
		// zero-padded digit string; both are passed through as text, with no parsing here.
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>        6</ti><tk>00000000000000000000000000000000000000000000013852</tk><tf></tf><du>0515</du><mv>0</mv><pr>001</pr><bg>99AAFF</bg><fn>SansSerif</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0000", "0000", "Muster, Anna Lena")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        5</ti><tk>00000000000000000000000000000000000000000000013853</tk><tf></tf><du>9999</du><mv>0</mv><pr>001</pr><bg>99AAFF</bg><fn>SansSerif</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0000", "0000", "Beispiel, Petra")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       70</ti><tk>00000000000000000000000000000000000000000000017853</tk><tf></tf><du>0015</du><mv>0</mv><pr>001</pr><bg>99AAFF</bg><fn>TimesNewRomend</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi>X<ttd></ttd>"+getDcTt("0000", "0000", "Sommer, Petra")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       71</ti><tk>00000000000000000000000000000000000000000000017854</tk><tf></tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0000", "0000", "Winter, Petra")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       72</ti><tk>00000000000000000000000000000000000000000000017855</tk><tf></tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0000", "0000", "Herbst, Petra")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        4</ti><tk>00000000000000000000000000000000000000000000013854</tk><tf></tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0000", "0000", "Freiherr auf und ab Testhausen Muster Beispielhof Lang, Anna Sophie Luise Friederike Kim")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>        3</ti><tk>00000000000000000000000000000000000000000000013855</tk><tf></tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0000", "0000", "Probe, Klara")+"</a>");
		// The newline in the description gives two BR-wrapped lines in both dc and tt; a trailing
		// space or tab on a line stays in the text.
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       20</ti><tk>00000000000000000000000000000000000000000000013879</tk><tf></tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0000", "0000", "Mustermann, Max \nEndoskopie des oberen Gastrointestinaltr ")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       21</ti><tk>00000000000000000000000000000000000000000000013880</tk><tf></tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0000", "0000", "Mustermann, Max \nHysteroskopie\t")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri><ti>       22</ti><tk>00000000000000000000000000000000000000000000113881</tk><tf></tf><du>0060</du><mv>0</mv><pr>001</pr><bg>FF9999</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0000", "0000", "Mustermann, Max \nHysteroskopie\t")+"</a>");
		// The from and to times given to getDcTt are separate from the tf and du elements of the
		// same entry; here both times are "0700", so the range reads 07:00-07:00.
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       19</ti><tk>00000000000000000000000000000000000000000000013878</tk><tf>043000</tf><du>0120</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0700", "0700", "Mustermann, Max \nUmfassende therapeutische Gastroskopie z <b>Test</b>")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       10</ti><tk>00000000000000000000000000000000000000000000013842</tk><tf>080000</tf><du>0030</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0800", "0830", "Test DF01")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        7</ti><tk>00000000000000000000000000000000000000000000013851</tk><tf>080000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0800", "0900", "Tester, Lisa")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       28</ti><tk>00000000000000000000000000000000000000000000013907</tk><tf>080000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0800", "0900", "Beispiel, Petra")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       30</ti><tk>00000000000000000000000000000000000000000000013913</tk><tf>080000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0800", "0900", "Beispiel, Jonas")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       26</ti><tk>00000000000000000000000000000000000000000000013896</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1000", "1100", "Freiherr auf und ab Testhausen Muster Beispielhof Lang, Anna Sophie Luise Friederike Kim")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       11</ti><tk>00000000000000000000000000000000000000000000013861</tk><tf>093000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0930", "1030", "Fiktiv, Lukas")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        8</ti><tk>00000000000000000000000000000000000000000000013844</tk><tf>100000</tf><du>0020</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0100", "1020", "Quelle, Mara Test DF01")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       17</ti><tk>00000000000000000000000000000000000000000000013876</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0100", "1100", "Mustermann, Max\t\nEndoskopie allgemein ")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       13</ti><tk>00000000000000000000000000000000000000000000013863</tk><tf>110000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1100", "1200", "Rautapsss")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       25</ti><tk>00000000000000000000000000000000000000000000013894</tk><tf>110000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1100", "1200", "Mustermann, Max \nHysteroskopie")+"</a>");
		// The du text is copied as written, and the displayed range 12:00-23:59 comes only from
		// the two time strings passed to getDcTt.
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       12</ti><tk>00000000000000000000000000000000000000000000013862</tk><tf>120000</tf><du>9990</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1200", "2359", "Termin mit Dauer 9999")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       22</ti><tk>00000000000000000000000000000000000000000000013881</tk><tf>120000</tf><du>0030</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1200", "1230", "Mustermann, Max \nKoloskopie")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       23</ti><tk>00000000000000000000000000000000000000000000013882</tk><tf>130000</tf><du>0055</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1300", "1355", "Mustermann, Max\t\nLaparoskopie")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       24</ti><tk>00000000000000000000000000000000000000000000013893</tk><tf>130000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1300", "1400", "Mustermann, Max\t\nHysteroskopie")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        1</ti><tk>00000000000000000000000000000000000000000000013857</tk><tf>150000</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1500", "1515", "Mustermann, Max\t\nAmulanz (HP03)")+"</a>");
		// Last entry of the first day; the entries are not in time order, so any ordering must be
		// done by the reader of this XML.
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        9</ti><tk>00000000000000000000000000000000000000000000013843</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1000", "1100", "ambulante Pos (DF04)")+"</a>");

		
		// further days are only added when not printing
		if(!forPrint){
			// Entries for later days start here; they are reached only when forPrint is false.
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       18</ti><tk>00000000000000000000000000000000000000000000013877</tk><tf>063000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0630", "0730", "Mustermann, Max \nEndoskopie des unteren Gastrointestinalt")+"</a>");
			// This description has three newline-separated parts, so dc and tt each get three
			// BR-wrapped lines, the last one long.
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       14</ti><tk>00000000000000000000000000000000000000000000013871</tk><tf>073000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>"+
			getDcTt("0730", "0730", "Mustermann, Max \nAmulanz (HP01) \n Die neue Ausgabe des Kundenmagazins zeigt, wie hochmoderne ICT unser t\ufffdgliches Leben im Jahr 2020 ver\ufffdndern wird. Das Magazin wird n\ufffdchste Woche an unsere Topkunden verteilt.")+"</a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>        2</ti><tk>00000000000000000000000000000000000000000000013856</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1000", "1100", "Mustermann, Max")+"</a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       29</ti><tk>00000000000000000000000000000000000000000000013908</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0100", "1100", "Beispiel, Petra")+"</a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       15</ti><tk>00000000000000000000000000000000000000000000013874</tk><tf>110000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1100", "1200", "Mustermann, Max\t\nBeratung (mehr als 10 Minuten, auch am W ")+"</a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       27</ti><tk>00000000000000000000000000000000000000000000013897</tk><tf>122000</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1220", "1245", "Freiherr auf und ab Testhausen Muster Beispielhof Lang, Anna Sophie Luise Friederike Kim")+"</a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       16</ti><tk>00000000000000000000000000000000000000000000013875</tk><tf>130000</tf><du>0120</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1300", "1400", "Mustermann, Max\t\nUmfassende therapeutische Gastroskopie z <b>Test</b>")+"</a>");


			// An entry with empty tf and an X in tm, using "0000" for both times so the range
			// reads 00:00-00:00.
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       42</ti><tk>00000000000000000000000000000000000000000000013888</tk><tf></tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0000", "0000", "Mustermann, Max \nEndoskopie allgemein")+"</a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       49</ti><tk>00000000000000000000000000000000000000000000013909</tk><tf>060000</tf><du>1590</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0600", "0615", "Beispiel, Petra")+"</a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       47</ti><tk>00000000000000000000000000000000000000000000013898</tk><tf>070000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0700", "0700", "Freiherr auf und ab Testhausen Muster Beispielhof Lang, Anna Sophie Luise Friederike Kim")+"</a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       34</ti><tk>00000000000000000000000000000000000000000000013860</tk><tf>080000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0800", "0900", "Mustermann, Max\t\nAmulanz (HP02)")+"</a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       31</ti><tk>00000000000000000000000000000000000000000000013828</tk><tf>100000</tf><du>0270</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0100", "1430", "Freiherr auf und ab Testhausen Muster Beispielhof Lang, Anna Sophie Luise Friederike Kim")+"</a>");
		
			// Entries for the next day begin; the group mixes rows whose mv is 0 or 1 and rows
			// with several bg colours.
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       50</ti><tk>00000000000000000000000000000000000000000000013910</tk><tf>060000</tf><du>0015</du><mv>0</mv><pr>001</pr><bg>FF99FF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0600", "0615", "Beispiel, Petra")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       48</ti><tk>00000000000000000000000000000000000000000000013899</tk><tf>060000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0600", "0700", "Freiherr auf und ab Testhausen Muster Beispielhof Lang, Anna Sophie Luise Friederike Kim")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       45</ti><tk>00000000000000000000000000000000000000000000013891</tk><tf>070000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0700", "0700", "Mustermann, Max \nBeratung (mehr als 10 Minuten, auch am W")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       33</ti><tk>00000000000000000000000000000000000000000000013859</tk><tf>080000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0800", "0900", "Mustermann, Max\t\nAmulanz (HP03)")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       40</ti><tk>00000000000000000000000000000000000000000000013886</tk><tf>080000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0800", "0900", "Mustermann, Max\t\nHysteroskopie ")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       39</ti><tk>00000000000000000000000000000000000000000000013885</tk><tf>100000</tf><du>0030</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1000", "1100", "Mustermann, Max Koloskopie ")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       38</ti><tk>00000000000000000000000000000000000000000000013884</tk><tf>100500</tf><du>0030</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0105", "1035", "Mustermann, Max\t\nLaparoskopie ")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       32</ti><tk>00000000000000000000000000000000000000000000013858</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0100", "1100", "Mustermann, Max\t\nAmulanz (HP02)")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       41</ti><tk>00000000000000000000000000000000000000000000013887</tk><tf>110000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1100", "1200", "Mustermann, Max\t\nEndoskopie 3 ")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       44</ti><tk>00000000000000000000000000000000000000000000013890</tk><tf>110000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1100", "1200", "Mustermann, Max \nBronchoskopie")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       46</ti><tk>00000000000000000000000000000000000000000000013892</tk><tf>130000</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1300", "1315", "Mustermann, Max \nHysteroskopie")+"</a>");
			// "2400" passes the formatting unchanged as 24:00 because the time strings are cut by
			// position only.
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       51</ti><tk>00000000000000000000000000000000000000000000013914</tk><tf>230000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("2300", "2400", "Beispiel, Jonas")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       37</ti><tk>00000000000000000000000000000000000000000000013883</tk><tf>120000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1200", "1300", "Mustermann, Max \nTEE")+"</a>");


			// These rows reuse ti values already used elsewhere in the list, so ti alone does not
			// pick out one entry here.
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       50</ti><tk>00000000000000000000000000000000000000000000015879</tk><tf>153000</tf><du>0120</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1530", "1830", "Neu hier ")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       51</ti><tk>00000000000000000000000000000000000000000000015880</tk><tf>163000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1630", "1730", "Neu hier 2 ")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       52</ti><tk>00000000000000000000000000000000000000000000015881</tk><tf>163000</tf><du>0030</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1630", "1700", "Neu hier 3 ")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       53</ti><tk>00000000000000000000000000000000000000000000015882</tk><tf>154500</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1545", "1600", "Neu hier 3 ")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       54</ti><tk>00000000000000000000000000000000000000000000015883</tk><tf>153000</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1530", "1545", "Mustermann, Max\t\nambulante Pos (DF06)")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       55</ti><tk>00000000000000000000000000000000000000000000015872</tk><tf>170000</tf><du>0065</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1700", "1805", "Mustermann, Max\t\nambulante Pos (DF06)")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       56</ti><tk>00000000000000000000000000000000000000000000015873</tk><tf>173000</tf><du>0065</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1730", "1830", "Mustermann, Max\t\nambulante Pos (DF06)")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       35</ti><tk>00000000000000000000000000000000000000000000013872</tk><tf>153000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1530", "1630", "ha ha ha ")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       36</ti><tk>00000000000000000000000000000000000000000000013873</tk><tf>080000</tf><du>0075</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0800", "0915", "Mustermann, Max\t\nBronchoskopie ")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       43</ti><tk>00000000000000000000000000000000000000000000013889</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("1000", "1100", "Mustermann, Max \nEndoskopie 2")+"</a>");
		}


		// The closing tag is appended on both paths, so the print and non-print results are each a
		// single app element.
		sb.append("</app>");
		return sb.toString();
			
	}
	
	/**
	 * Returns one tl element with fixed tm, co and th values and a res list of five entries.
	 * Unlike the other getters, forPrint does not add or drop a day here: it picks the first day's
	 * five entries when true and the next day's five when false.
	 */
	public String getTimeLindeData(boolean forPrint){
		
		// 119 is a starting capacity; the non-print form with its encoding prefix grows beyond it
		// as needed.
		StringBuffer sb = new StringBuffer(119);
		if(!forPrint)
			sb.append(getXMLEncoding());
		
		// The header values are fixed strings, identical for print and non-print output.
		sb.append("<tl><tm>121500</tm><co>FF0000</co><th>2</th>");
		sb.append("<res>");
		// Both branches add five a elements with the same suffixes after the day part of ri; only
		// the day differs.
		if(forPrint){
			sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri></a>");
			sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri></a>");
			sb.append("<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri></a>");
			sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri></a>");
			sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri></a>");
		}else{
			// Non-print output lists the next day's entries instead of the first day's.
			sb.append("<a><ci>20060128</ci><ri>200601280000000028ZENDOLST</ri></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000030ZENDOLST</ri></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000054ZENDOLST</ri></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000075ZENDOLST</ri></a>");
		}
		// Closes res and then tl, matching the order in which they were opened above.
		sb.append("</res></tl>");
		return sb.toString();
	}
	/**
	 * Returns progress entries inside one prgs element. They use an id element in place of ti and
	 * tk and carry no mv or pr; three first-day entries are always present, and eight more from
	 * later days follow when not printing.
	 */
	public String getProgressData(boolean forPrint){
		// 993 is only a starting capacity; the buffer grows when the later-day entries and their
		// markup are added.
		StringBuffer sb = new StringBuffer(993);
		if(!forPrint)
			sb.append(getXMLEncoding());
		
		// Each entry below ends with the dc and tt elements from getDcTt, as in getAppData1.
		sb.append("<prgs>");
		// The time range given to getDcTt ("0700" to "0700") is separate from tf and du, so the
		// text shows 07:00-07:00 although du is 0060.
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><id>00000000000000000000000000000000000000000000813878</id><tf>070000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0700", "0700", "Mustermann, Max\t\nUmfassende therapeutische Gastroskopie z ")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><id>00000000000000000000000000000000000000000000813842</id><tf>080000</tf><du>0030</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0800", "0830", "Test DF01")+"</a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><id>00000000000000000000000000000000000000000000813851</id><tf>080000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0800", "0900", "Tester, Lisa")+"</a>");
		
		// Later-day entries are listed out of day order; nothing in this method sorts them.
		if(!forPrint){
			// Here tf is 050000 while the range shown is 06:00-06:15, and ttd holds X; like every
			// field, these values are passed through as given.
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><id>00000000000000000000000000000000000000000000813909</id><tf>050000</tf><du>0015</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd>X</ttd>"+getDcTt("0600", "0615", "Beispiel, Petra")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><id>00000000000000000000000000000000000000000000813910</id><tf>050000</tf><du>0015</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd>X</ttd>"+getDcTt("0600", "0615", "Beispiel, Petra")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><id>00000000000000000000000000000000000000000000813899</id><tf>050000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd>X</ttd>"+getDcTt("0600", "0700", "Freiherr auf und ab Testhausen Muster Beispielhof Lang, Anna Sophie Luise Friederike Kim")+"</a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><id>00000000000000000000000000000000000000000000813877</id><tf>063000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd>X</ttd>"+getDcTt("0630", "0730", "Mustermann, Max\t\nEndoskopie des unteren Gastrointestinalt")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><id>00000000000000000000000000000000000000000000813891</id><tf>070000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0700", "0700", "Mustermann, Max\t\nBeratung (mehr als 10 Minuten, auch am W")+"</a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><id>00000000000000000000000000000000000000000000813898</id><tf>070000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0700", "0700", "Freiherr auf und ab Testhausen Muster Beispielhof Lang, Anna Sophie Luise Friederike Kim")+"</a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><id>00000000000000000000000000000000000000000000813871</id><tf>073000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>"+getDcTt("0730", "0730", "Mustermann, Max\t\nAmulanz (HP01)")+"</a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><id>00000000000000000000000000000000000000000000813859</id><tf>080000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>"+getDcTt("0800", "0900", "Mustermann, Max\t\nAmulanz (HP03)")+"</a>");
		}
		// The closing tag is added on both paths, so the result is always a single prgs element.
		sb.append("</prgs>");
		return sb.toString();
	}

	
	/**
	 * Is invoked when the registration cards were changed.
	 */
	@Override
	public void handleRegcardChanged(String pArg) {
		// The argument is appended with no separator, so an argument "x" prints
		// "handleRegcardChangedx".
		System.out.println("handleRegcardChanged"+pArg);
	}

	/**
	 * Is invoked when scrolled back.
	 */
	@Override
	public void handleScrollBack(String pArg) {
		// Logs like the other handlers and then refreshes the scheduler; this method needs
		// scheduler to be set, otherwise the next line throws NullPointerException.
		System.out.println("handleScrollBack"+pArg);
		// The height just read is written straight back, so this step leaves the value unchanged
		// before the refresh.
		int h = scheduler.getDBAHeight();
		scheduler.setDBAHeight(h);
		// update runs between hideSched and showSched, so the scheduler is refreshed while hidden
		// and shown again afterwards; this order holds whatever update changes.
		scheduler.hideSched();
		scheduler.update();			
		scheduler.showSched();
		
	}

	/**
	 * Is invoked when scrolled forward.
	 */
	@Override
	public void handleScrollForward(String pArg) {
		// Only logs; nothing in the scheduler changes when scrolling forward.
		System.out.println("handleScrollForward"+pArg);

	}

	/**
	 * Is invoked when the focus changed.
	 */
	@Override
	public void handleGotFocus(String pArg) {
		// Only logs the event name followed directly by the argument.
		System.out.println("handleGotFocus"+pArg);
	}

	/**
	 * Is invoked when a time was selected
	 */
	@Override
	public void handleTimeSelect(String pArg) {
		// Only logs; the selected time in the argument is not passed on to the scheduler.
		System.out.println("handleTimeSelect"+pArg);

	}

	/**
	 * Is invoked when a time was changed
	 */
	@Override
	public void handleTimeChange(String pArg) {
		// Only logs; a time change in the argument is not applied anywhere here.
		System.out.println("handleTimeChange"+pArg);

	}

	/**
	 * Is invoked when a function was selected.
	 */
	@Override
	public void handleFunctionSelected(String pArg) {
		// Only logs the selected function argument.
		System.out.println("handleFunctionSelected"+pArg);

	}

	/**
	 * Is invoked when a context menu should be shown
	 */
	@Override
	public void handleContextMenu(String pArg) {
		// Only logs; no menu is built or shown in response.
		System.out.println("handleContextMenu"+pArg);

	}
	/**
	 * Clears the selection and sets fixed focus areas.
	 */
	protected void setSelFocusAreas(){
		// The existing selection is cleared first, so the focus areas set next do not add to an
		// older selection.
		scheduler.unselectAll();
		// Two fixed areas with equal tf, du and ar values; the second ri value contains trailing
		// spaces inside its element, and the string is passed on unchanged.
		scheduler.setSelFocusAreas("<selFocusAreas><a><ri>200601280000000053ZENDOLST</ri><tf>060000</tf><du>0360</du><ar>1</ar></a><a><ri>200601280000000075ZENDOLST    </ri><tf>060000</tf><du>0360</du><ar>1</ar></a></selFocusAreas>");
		// update is called after both changes so that a single refresh covers the cleared
		// selection and the new areas.
		scheduler.update();
	}
	/**
	 * Returns the comment test data as XML; for print only the comments of the
	 * first day are included.
	 */
	@Override
	public String getCommentData(boolean forPrint)
	{
		// The buffer has the default capacity and grows as comment entries are appended.
		StringBuffer sb = new StringBuffer();
		if(!forPrint)
			sb.append(getXMLEncoding());
		
		sb.append("<comment>");
		// The head element with its fixed h and mi values is written before the list of comments,
		// for print and non-print output alike.
		sb.append("<head><h>310</h>");		
		sb.append("<mi>MSCHED_DEF_COMMENT1</mi>");
		sb.append("</head>");
		sb.append("<comments>");
		// Entries may leave dc empty as <dc/>; the tt text is written as is, and the entry with ci
		// 003 has newlines inside its tt element.
		sb.append("<a><ci>002</ci><ri>200601270000000030ZENDOLST</ri><dc/><tt>Tooltip2</tt><TTD></TTD><bg>99FFFF</bg><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
		sb.append("<a><ci>003</ci><ri>200601270000000054ZENDOLST</ri><dc>Hallo wie gehts</dc><tt>Hallo was sol \ndas werden\n?????</tt><TTD></TTD><bg>99FFFF</bg><fn>SansSerif</fn><fs>05</fs><fb>X</fb><fi>X</fi><fc>FFFFFF</fc><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
		sb.append("<a><ci>004</ci><ri>200601270000000053ZENDOLST</ri><dc>yep</dc><tt>Tooltip4</tt><TTD></TTD><bg>99FFFF</bg><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt>X</lt></a>");
		sb.append("<a><ci>005</ci><ri>200601270000000075ZENDOLST</ri><dc>Hallo wie gehts so</dc><tt>Tooltip5</tt><TTD>X</TTD><bg>99FFFF</bg><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
		sb.append("<a><ci>006</ci><ri>200601270000000028ZENDOLST</ri><dc>Hallo wie gehts ich kann es nicht glauben</dc><tt>Tooltip6</tt><TTD></TTD><bg>99FFFF</bg><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
		// Entries with ci 1002 to 2004 reuse the ri values of the earlier entries, so one ri can
		// carry several comments.
		sb.append("<a><ci>1002</ci><ri>200601270000000030ZENDOLST</ri><dc>Hallo wie gehts224</dc><tt>Tooltip112</tt><TTD></TTD><bg>99FFFF</bg><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
		sb.append("<a><ci>1003</ci><ri>200601270000000054ZENDOLST</ri><dc>Hallo wie gehts225</dc><tt>Tooltip113</tt><TTD></TTD><bg>99FFFF</bg><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
		sb.append("<a><ci>1004</ci><ri>200601270000000053ZENDOLST</ri><dc>yep2</dc><tt>Tooltip114</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
		sb.append("<a><ci>1005</ci><ri>200601270000000075ZENDOLST</ri><dc>Hallo wie gehts so</dc><tt>Tooltip115</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
		sb.append("<a><ci>1006</ci><ri>200601270000000028ZENDOLST</ri><dc>Hallo wie gehts ich kann es nicht glauben2</dc><tt>Tooltip116</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
		sb.append("<a><ci>2002</ci><ri>200601270000000030ZENDOLST</ri><dc>Hallo wie gehts3224</dc><tt>Tooltip312</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
		sb.append("<a><ci>2003</ci><ri>200601270000000054ZENDOLST</ri><dc>Hallo wie gehts3225</dc><tt>Tooltip313</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
		sb.append("<a><ci>2004</ci><ri>200601270000000053ZENDOLST</ri><dc>yep3</dc><tt>Tooltip314</tt><TTD>X</TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");

		// Later-day comments are added only when not printing; from the entry with ci 012 onward
		// they have no lt element.
		if(!forPrint){
			sb.append("<a><ci>007</ci><ri>200601280000000030ZENDOLST</ri><dc>Hallo wie gehts immer das Selbe</dc><tt>Tooltip7</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
			sb.append("<a><ci>008</ci><ri>200601280000000054ZENDOLST</ri><dc>Hallo wie gehts1</dc><tt>Tooltip8</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
			sb.append("<a><ci>009</ci><ri>200601280000000053ZENDOLST</ri><dc>Hallo wie gehts2</dc><tt>Tooltip9</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
			sb.append("<a><ci>010</ci><ri>200601280000000075ZENDOLST</ri><dc>Hallo wie gehts3</dc><tt>Tooltip10</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
			sb.append("<a><ci>011</ci><ri>200601280000000028ZENDOLST</ri><dc>Hallo wie gehts4</dc><tt>Tooltip11</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
			sb.append("<a><ci>1007</ci><ri>200601280000000030ZENDOLST</ri><dc>Hallo wie gehts immer das Selbe2</dc><tt>Tooltip117</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
			sb.append("<a><ci>1008</ci><ri>200601280000000054ZENDOLST</ri><dc>Hallo wie gehts21</dc><tt>Tooltip118</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
			sb.append("<a><ci>1009</ci><ri>200601280000000053ZENDOLST</ri><dc>Hallo wie gehts22</dc><tt>Tooltip119</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
			sb.append("<a><ci>1010</ci><ri>200601280000000075ZENDOLST</ri><dc>Hallo wie gehts23</dc><tt>Tooltip210</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
			sb.append("<a><ci>1011</ci><ri>200601280000000028ZENDOLST</ri><dc>Hallo wie gehts24</dc><tt>Tooltip211</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi><lt></lt></a>");
			// Comments from here refer to later days; their fields follow the same order as the
			// earlier entries except for the missing lt.
			sb.append("<a><ci>012</ci><ri>200601290000000030ZENDOLST</ri><dc>Hallo wie gehts5</dc><tt>Tooltip12</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>013</ci><ri>200601290000000054ZENDOLST</ri><dc>Hallo wie gehts6</dc><tt>Tooltip13</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>014</ci><ri>200601290000000053ZENDOLST</ri><dc>Hallo wie gehts7</dc><tt>Tooltip14</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>015</ci><ri>200601290000000075ZENDOLST</ri><dc>Hallo wie gehts8</dc><tt>Tooltip15</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>016</ci><ri>200601290000000028ZENDOLST</ri><dc>Hallo wie gehts9</dc><tt>Tooltip16</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>1012</ci><ri>200601290000000030ZENDOLST</ri><dc>Hallo wie gehts25</dc><tt>Tooltip212</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>1013</ci><ri>200601290000000054ZENDOLST</ri><dc>Hallo wie gehts26</dc><tt>Tooltip213</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>1014</ci><ri>200601290000000053ZENDOLST</ri><dc>Hallo wie gehts27</dc><tt>Tooltip214</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>1015</ci><ri>200601290000000075ZENDOLST</ri><dc>Hallo wie gehts28</dc><tt>Tooltip215</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>1016</ci><ri>200601290000000028ZENDOLST</ri><dc>Hallo wie gehts29</dc><tt>Tooltip216</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>017</ci><ri>200601300000000030ZENDOLST</ri><dc>Hallo wie gehts10</dc><tt>Tooltip17</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>018</ci><ri>200601300000000054ZENDOLST</ri><dc>Hallo wie gehts11</dc><tt>Tooltip18</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>019</ci><ri>200601300000000053ZENDOLST</ri><dc>Hallo wie gehts12</dc><tt>Tooltip19</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			// A long dc text with repeated words shows how wide comment text is passed through
			// unchanged.
			sb.append("<a><ci>020</ci><ri>200601300000000075ZENDOLST</ri><dc>Hallo wie gehts ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha!!!!</dc><tt>Tooltip20</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			// An entry with an empty dc element and only a tooltip, placed after entries with
			// higher ci values; the list is not sorted by ci.
			sb.append("<a><ci>001</ci><ri>200601300000000075ZENDOLST</ri><dc/><tt>Tooltip1</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>1001</ci><ri>200601300000000075ZENDOLST</ri><dc>Hallo wie gehts223</dc><tt>Tooltip111</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>1017</ci><ri>200601300000000030ZENDOLST</ri><dc>Hallo wie gehts210</dc><tt>Tooltip217</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>1018</ci><ri>200601300000000054ZENDOLST</ri><dc>Hallo wie gehts211</dc><tt>Tooltip218</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>1019</ci><ri>200601300000000053ZENDOLST</ri><dc>Hallo wie gehts212</dc><tt>Tooltip219</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>1020</ci><ri>200601300000000075ZENDOLST</ri><dc>Hallo wie gehts ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha!!!!</dc><tt>Tooltip20</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ci>2001</ci><ri>200601300000000075ZENDOLST</ri><dc>Hallo wie gehts3223</dc><tt>Tooltip311</tt><TTD></TTD><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		}

		// comments and then comment are closed in reverse order of opening, so both print and
		// non-print outputs are one comment element.
		sb.append("</comments>");
		sb.append("</comment>");
		return sb.toString();
	}
}
