/*
 * Runs a standalone Swing window around a SchedulerControlImpl and answers its requests with fixed
 * literal XML. main builds the frame, creates one Main and a scheduler, stores the scheduler in
 * that Main, registers the Main as the scheduler's listener and shows the window. It then calls
 * test and update and, depending on the first argument, opens print preview or sends to the
 * printer. Each public get... method builds one XML string: with forPrint false it prepends a
 * declaration and in most cases appends extra records, with forPrint true it returns the shorter
 * form, and getAccelerateFunctions returns null. The callbacks log their names, and handleGotFocus
 * also refreshes the scheduler.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler604;

import at.tsa.gallenix.appmntmgmnt.scheduler.SchedulerListenerI;

import com.gallenix.tech.client.jccf.JCCFControlListenerI;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * One instance serves as the control listener and the scheduler listener. main passes that same
 * instance to addSchedulerListener, and the print methods pass it to SchedulerPrint.testSe, so
 * those receive its getters and handlers. Apart from the scheduler reference it holds no state.
 * Every getter rebuilds its string from literals on each call, so repeated calls give equal
 * strings and nothing a caller does changes them.
 */
public class Main implements JCCFControlListenerI, SchedulerListenerI {

	/**
	 * main assigns this directly after creating the Main, and nothing here reassigns it.
	 * handleGotFocus, callPrintPreview and callPrinter dereference it without a null check, so a
	 * Main created any other way must have it set before those run, or they throw
	 * NullPointerException.
	 */
	protected SchedulerControlImpl scheduler;

	/**
	 * Only logs the parameter string after a prefix; it changes no state and does not touch the
	 * scheduler.
	 */
	public void controlReady(String params) {
		System.out.println("controlReady: " + params);
	}

	/**
	 * Logs the raw parameter string unchanged and does nothing else.
	 */
	public void customEvent(String params) {
		System.out.println(params);
	}
	
	/**
	 * Order matters here. The scheduler exists before the look and feel is applied to it. The
	 * listener is registered before the component is shown and before update runs. Any print
	 * request comes last, after update. Everything runs on the thread that called main.
	 */
	public static void main(String[] args) {
		// The frame gets a fixed 900 by 600 size before anything is added, and no pack call
		// changes it later in this method.
		JFrame   schedulerFrame = new JFrame();
		schedulerFrame.setSize(900, 600);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize  = schedulerFrame.getSize();

		// Worked example: on an 800 by 600 screen, frameSize width 900 becomes 800 because 900 >
		// 800, while height 600 stays because 600 is not greater than 600.
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		// A JFrame only hides itself on close by default, so without this listener closing the
		// window would leave the JVM running; System.exit(0) ends the process on the first
		// windowClosing event.
		schedulerFrame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e) { 
				System.exit(0); 
			}	
		});
		
		// This Main acts as data source and listener, and its scheduler field is filled on the
		// next line, before anything else reads it; the boolean there is a literal, not taken from
		// args.
		Main pvm = new Main();
		pvm.scheduler = new SchedulerControlImpl(true);

		// The look and feel is switched after the scheduler was built, so updateComponentTreeUI
		// has to restyle its existing component tree; without it, components created earlier keep
		// their old UI delegates. Any exception here, such as an unsupported look-and-feel class,
		// is swallowed and the default look and feel stays in effect.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			SwingUtilities.updateComponentTreeUI(pvm.scheduler);
		} catch (Exception e1) {
		}
		
		// Registering before the component is shown and before update means callbacks fired during
		// display or update already reach this Main.
		pvm.scheduler.addSchedulerListener(pvm);
		
		// The scheduler is the only component added to the content pane here; setVisible then
		// shows the frame at the size set above.
		schedulerFrame.getContentPane().add(pvm.scheduler);
		schedulerFrame.setVisible(true);

		// Runs after the frame is visible and before update; all three flags are literals, not
		// taken from the command line.
		pvm.scheduler.test(true, false, true);

		
		// Called once here after the listener is in place; handleGotFocus calls it again on every
		// focus event.
		pvm.scheduler.update();
		// The null check covers callers that invoke main directly with null, and the length check
		// skips an empty array. Only args[0] is read, ignoring case, so callprintpreview or
		// CALLPRINTER also match. Any other value leaves the window as it is, and further
		// arguments are ignored.
		if (args != null && args.length > 0) {
			if (args[0].equalsIgnoreCase("callPrintPreview")) {
				pvm.callPrintPreview();
			}
			else if (args[0].equalsIgnoreCase("callPrinter")) {
				pvm.callPrinter();
			}
			
		}
	}

	/**
	 * Passes this Main to SchedulerPrint.testSe and gives the result to the scheduler's print
	 * preview; scheduler must already be set, as main ensures before reaching this.
	 */
	protected void callPrintPreview() {
		scheduler.callPrintPreview(SchedulerPrint.testSe(this));
	}

	/**
	 * Same path as callPrintPreview, except the result of testSe goes to callPrinter instead of
	 * the preview.
	 */
	protected void callPrinter() {
		scheduler.callPrinter(SchedulerPrint.testSe(this));
	}
	
	/**
	 * Builds an app document: an app root holding one a element per record, each with short child
	 * elements whose text is literal. The StringBuffer capacity is only a starting size and grows
	 * if the content is larger. With forPrint true the result lacks the declaration and holds only
	 * the records appended before the second forPrint check. With forPrint false the declaration
	 * comes first and the later block follows those records.
	 */
	public String getAppData(boolean forPrint) { 
		StringBuffer sb = new StringBuffer(8724);
		
		// Only when forPrint is false does the declaration lead; the print form starts directly
		// with the app root tag.
		if (!forPrint) {
			sb.append(getXMLEncoding());
		}
	
		sb.append("<app>");
		
		// Records up to the next blank line carry an empty tf element, tm set to X and mi Key1;
		// the group after that carries a six-digit tf and an empty tm. ti is right-aligned in nine
		// characters with leading spaces, tk is a zero-padded digit string, and du is four digits.
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>        6</ti><tk>00000000000000000000000000000000000000000000013852</tk><tf></tf><du>0515</du><mv>0</mv><dc>Brunner, Anna Lena</dc><tt>Termin: 00:00 bis 00:00 \nBrunner, Anna Lena</tt><pr>001</pr><bg>99AAFF</bg><fn>SansSerif</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        5</ti><tk>00000000000000000000000000000000000000000000013853</tk><tf></tf><du>9999</du><mv>0</mv><dc>Fuchs, Klara</dc><pr>001</pr><bg>99AAFF</bg><fn>SansSerif</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       70</ti><tk>00000000000000000000000000000000000000000000017853</tk><tf></tf><du>0015</du><mv>0</mv><dc>Huber, Klara</dc><pr>001</pr><bg>99AAFF</bg><fn>TimesNewRomend</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       71</ti><tk>00000000000000000000000000000000000000000000017854</tk><tf></tf><du>0015</du><mv>1</mv><dc>Wagner, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       72</ti><tk>00000000000000000000000000000000000000000000017855</tk><tf></tf><du>0015</du><mv>1</mv><dc>Egger, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		
		// Some dc values are much longer than the rest, and the same long text recurs in several
		// records further down.
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        4</ti><tk>00000000000000000000000000000000000000000000013854</tk><tf></tf><du>0015</du><mv>1</mv><dc>van den Mosbacher Brunner Kainz Lindner, Anna Sophie Petra Heidi</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>        3</ti><tk>00000000000000000000000000000000000000000000013855</tk><tf></tf><du>0015</du><mv>1</mv><dc>Moser, Julia</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		// The \n and \t here are Java escapes, so the XML text of dc holds real newline and tab
		// characters. An XML parser keeps those as character data, and it keeps trailing spaces at
		// the end of some dc values the same way.
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       20</ti><tk>00000000000000000000000000000000000000000000013879</tk><tf></tf><du>0060</du><mv>1</mv><dc>Reiter, Georg \nEndoskopie des oberen Gastrointestinaltr </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       21</ti><tk>00000000000000000000000000000000000000000000013880</tk><tf></tf><du>0060</du><mv>1</mv><dc>Reiter, Georg \nHysteroskopie\t</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       42</ti><tk>00000000000000000000000000000000000000000000013888</tk><tf></tf><du>0060</du><mv>1</mv><dc>Reiter, Georg \nEndoskopie allgemein</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi></a>");

		// This group is not in tf order: a record with tf 101500 precedes one with 093000, and the
		// last one, 100000, follows one with 150000, so these strings reach the caller unsorted by
		// time.
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       19</ti><tk>00000000000000000000000000000000000000000000013878</tk><tf>040000</tf><du>0120</du><mv>1</mv><dc>Reiter, Georg \nUmfassende therapeutische Gastroskopie z </dc><tt>Termin: von 04:00 bis 06:00\nReiter, Georg \nUmfassende therapeutische Gastroskopie z </tt><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       10</ti><tk>00000000000000000000000000000000000000000000013842</tk><tf>080000</tf><du>0030</du><mv>1</mv><dc>Test DF01</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        7</ti><tk>00000000000000000000000000000000000000000000013851</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Berger, Lisa</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       28</ti><tk>00000000000000000000000000000000000000000000013907</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Fuchs, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       30</ti><tk>00000000000000000000000000000000000000000000013913</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Fuchs, Martin</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       26</ti><tk>00000000000000000000000000000000000000000000013896</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>van den Mosbacher Brunner Kainz Lindenhofer, Anna Sophie Petra Heidi</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>      126</ti><tk>00000000000000000000000000000000000000000000019896</tk><tf>101500</tf><du>0050</du><mv>1</mv><dc>Rahmen Check this</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       11</ti><tk>00000000000000000000000000000000000000000000013861</tk><tf>093000</tf><du>0060</du><mv>1</mv><dc>Steiner, Paul</dc><TT>Termin von 09:30 bis 10:30 \nSteiner, Paul\n Test Test Test</TT><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        8</ti><tk>00000000000000000000000000000000000000000000013844</tk><tf>100000</tf><du>0020</du><mv>1</mv><dc>Winter, Eva Test DF01</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       17</ti><tk>00000000000000000000000000000000000000000000013876</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg\t\nEndoskopie allgemein </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       13</ti><tk>00000000000000000000000000000000000000000000013863</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Rautap</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       25</ti><tk>00000000000000000000000000000000000000000000013894</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg \nHysteroskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       12</ti><tk>00000000000000000000000000000000000000000000013862</tk><tf>120000</tf><du>0015</du><mv>1</mv><dc>Rautap</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       22</ti><tk>00000000000000000000000000000000000000000000013881</tk><tf>120000</tf><du>0030</du><mv>1</mv><dc>Reiter, Georg \nKoloskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       23</ti><tk>00000000000000000000000000000000000000000000013882</tk><tf>130000</tf><du>0055</du><mv>1</mv><dc>Reiter, Georg\t\nLaparoskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       24</ti><tk>00000000000000000000000000000000000000000000013893</tk><tf>130000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg\t\nHysteroskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        1</ti><tk>00000000000000000000000000000000000000000000013857</tk><tf>150000</tf><du>0015</du><mv>1</mv><dc>Reiter, Georg\t\nAmulanz (HP03)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        9</ti><tk>00000000000000000000000000000000000000000000013843</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>ambulante Pos (DF04)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");

		
		
		// The records below are added only when forPrint is false. Every earlier record but one
		// shares a single ci value, while these carry other ci values, so the print form is
		// confined to that ci apart from that one record.
		if (!forPrint) {
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       18</ti><tk>00000000000000000000000000000000000000000000013877</tk><tf>063000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg\t\nEndoskopie des unteren Gastrointestinalt </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       14</ti><tk>00000000000000000000000000000000000000000000013871</tk><tf>073000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg\t\nAmulanz (HP01)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>        2</ti><tk>00000000000000000000000000000000000000000000013856</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       29</ti><tk>00000000000000000000000000000000000000000000013908</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Fuchs, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       15</ti><tk>00000000000000000000000000000000000000000000013874</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg\t\nBeratung (mehr als 10 Minuten, auch am W </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       27</ti><tk>00000000000000000000000000000000000000000000013897</tk><tf>122000</tf><du>0015</du><mv>1</mv><dc>van den Mosbacher Brunner Kainz Lindner, Anna Sophie Petra Heidi</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       16</ti><tk>00000000000000000000000000000000000000000000013875</tk><tf>130000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg\t\nUmfassende therapeutische Gastroskopie z </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       49</ti><tk>00000000000000000000000000000000000000000000013909</tk><tf>060000</tf><du>0015</du><mv>1</mv><dc>Fuchs, Klara</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       47</ti><tk>00000000000000000000000000000000000000000000013898</tk><tf>070000</tf><du>0060</du><mv>1</mv><dc>van den Mosbacher Brunner Kainz Lindner, Anna Sophie Petra Heidi</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       34</ti><tk>00000000000000000000000000000000000000000000013860</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg\t\nAmulanz (HP02)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       31</ti><tk>00000000000000000000000000000000000000000000013828</tk><tf>100000</tf><du>0270</du><mv>1</mv><dc>van den Mosbacher Brunner Kainz Lindner, Anna Sophie Petra Heidi</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			// This record and a later one both have ti 50, and ti 51 also appears twice below, so
			// ti alone does not single out a record; tk differs in each pair.
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       50</ti><tk>00000000000000000000000000000000000000000000013910</tk><tf>060000</tf><du>0015</du><mv>0</mv><dc>Fuchs, Klara</dc><pr>001</pr><bg>FF99FF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       48</ti><tk>00000000000000000000000000000000000000000000013899</tk><tf>060000</tf><du>0060</du><mv>1</mv><dc>van den Mosbacher Brunner Kainz Lindner, Anna Sophie Petra Heidi</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       45</ti><tk>00000000000000000000000000000000000000000000013891</tk><tf>070000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg\t\nBeratung (mehr als 10 Minuten, auch am W</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       33</ti><tk>00000000000000000000000000000000000000000000013859</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg\t\nAmulanz (HP03)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       40</ti><tk>00000000000000000000000000000000000000000000013886</tk><tf>080000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg\t\nHysteroskopie </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       39</ti><tk>00000000000000000000000000000000000000000000013885</tk><tf>100000</tf><du>0030</du><mv>1</mv><dc>Reiter, Georg Koloskopie </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       38</ti><tk>00000000000000000000000000000000000000000000013884</tk><tf>100500</tf><du>0030</du><mv>1</mv><dc>Reiter, Georg\t\nLaparoskopie </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       32</ti><tk>00000000000000000000000000000000000000000000013858</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg\t\nAmulanz (HP02)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       41</ti><tk>00000000000000000000000000000000000000000000013887</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg\t\nEndoskopie 3 </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       44</ti><tk>00000000000000000000000000000000000000000000013890</tk><tf>110000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg \nBronchoskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       46</ti><tk>00000000000000000000000000000000000000000000013892</tk><tf>130000</tf><du>0015</du><mv>1</mv><dc>Reiter, Georg \nHysteroskopie</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       51</ti><tk>00000000000000000000000000000000000000000000013914</tk><tf>230000</tf><du>0060</du><mv>1</mv><dc>Fuchs, Martin</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       37</ti><tk>00000000000000000000000000000000000000000000013883</tk><tf>120000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg \nTEE</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			// Two records in this run share ri and tf 163000 with different du values, so one ri
			// can have several records starting at the same tf.
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       50</ti><tk>00000000000000000000000000000000000000000000015879</tk><tf>153000</tf><du>0120</du><mv>1</mv><dc>Neu hier </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       51</ti><tk>00000000000000000000000000000000000000000000015880</tk><tf>163000</tf><du>0060</du><mv>1</mv><dc>Neu hier 2 </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       52</ti><tk>00000000000000000000000000000000000000000000015881</tk><tf>163000</tf><du>0030</du><mv>1</mv><dc>Neu hier 3 </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       53</ti><tk>00000000000000000000000000000000000000000000015882</tk><tf>154500</tf><du>0015</du><mv>1</mv><dc>Neu hier 3 </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       54</ti><tk>00000000000000000000000000000000000000000000015883</tk><tf>153000</tf><du>0015</du><mv>1</mv><dc>Reiter, Georg\t\nambulante Pos (DF06)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       55</ti><tk>00000000000000000000000000000000000000000000015872</tk><tf>170000</tf><du>0065</du><mv>1</mv><dc>Reiter, Georg\t\nambulante Pos (DF06)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       56</ti><tk>00000000000000000000000000000000000000000000015873</tk><tf>173000</tf><du>0065</du><mv>1</mv><dc>Reiter, Georg\t\nambulante Pos (DF06)</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       35</ti><tk>00000000000000000000000000000000000000000000013872</tk><tf>153000</tf><du>0060</du><mv>1</mv><dc>ha ha ha </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       36</ti><tk>00000000000000000000000000000000000000000000013873</tk><tf>080000</tf><du>0075</du><mv>1</mv><dc>Reiter, Georg\t\nBronchoskopie </dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       43</ti><tk>00000000000000000000000000000000000000000000013889</tk><tf>100000</tf><du>0060</du><mv>1</mv><dc>Reiter, Georg \nEndoskopie 2</dc><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi></a>");
			// These last records use another layout. ti and tk are zero-padded to ten and sixteen
			// digits, and tf or tm may be self-closing, which XML treats the same as an empty
			// start and end tag pair. pr and the font elements are absent, du comes after mi, and
			// mi uses MSCHED_APP_ values.
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024851</ti><tk>0002010000024851</tk><tf/><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_9</mi><tm>X</tm><du>0060</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024845</ti><tk>0012010000024845</tk><tf>110000</tf><mv>0</mv><dc>Galilei, Galileo EKG</dc><bg>8FB7D3</bg><mi>MSCHED_APP_10</mi><tm/><du>0060</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024846</ti><tk>0002010000024846</tk><tf>120000</tf><mv>1</mv><dc>Watt, James</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0060</du></a>");
			// Three records here share ri and tf 130000 and differ only in du: 0045, 0075 and
			// 0270.
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024852</ti><tk>0002010000024852</tk><tf>130000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0045</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024859</ti><tk>0002010000024859</tk><tf>130000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0075</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024858</ti><tk>0002010000024858</tk><tf>130000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0270</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024853</ti><tk>0002010000024853</tk><tf>131500</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0090</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024854</ti><tk>0002010000024854</tk><tf>133000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0120</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024857</ti><tk>0002010000024857</tk><tf>134500</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0195</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024860</ti><tk>0002010000024860</tk><tf>140000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0210</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024856</ti><tk>0002010000024856</tk><tf>141500</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0060</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024855</ti><tk>0002010000024855</tk><tf>143000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0120</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024861</ti><tk>0002010000024861</tk><tf>151500</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0060</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024862</ti><tk>0002010000024862</tk><tf>153000</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0090</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024863</ti><tk>0002010000024863</tk><tf>164500</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0030</du></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><ti>0000024864</ti><tk>0002010000024864</tk><tf>171500</tf><mv>1</mv><dc>Newton, Isaac</dc><bg>99FFFF</bg><mi>MSCHED_APP_4</mi><tm/><du>0060</du></a>");
		}
				
		// The closing root tag is appended on both paths, so the start and end tags balance
		// whether or not the extra block ran.
		sb.append("</app>");

		return sb.toString();
	}
	
	/**
	 * Builds a reg document. Here forPrint only decides the declaration, and all twenty records
	 * are appended either way. rx text is not of uniform length: single digits are followed by a
	 * space, 10 and 20 have none, and 11 to 19 end in a space.
	 */
	public String getRegLabelData(boolean forPrint) { 
	    StringBuffer sb = new StringBuffer(2066);

	    if (!forPrint) {
	    	sb.append(getXMLEncoding());
	    }
	     
		sb.append("<reg>");

		// In later rows, ri and dc repeat the first five rows with a one-character prefix. The dc
		// texts from 2Ambulanz CH. to 2Gastroskopie each occur twice, so dc does not identify a
		// row.
		sb.append("<a><rx>1 </rx><ri>ZAMBUCHI</ri><dc>Ambulanz CH.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>2 </rx><ri>ZAMBULAN</ri><dc>Ambulanz</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		// Only the rows whose ri ends in ZEKGLST carry a non-empty fc; all the others leave fc
		// empty.
		sb.append("<a><rx>3 </rx><ri>ZEKGLST</ri><dc>EKG</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FFFF00</fc></a>");
		sb.append("<a><rx>4 </rx><ri>ZENDOLST</ri><dc>Endoskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>5 </rx><ri>ZGASTRO</ri><dc>Gastroskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>6 </rx><ri>1ZAMBUCHI</ri><dc>1Ambulanz CH.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>7 </rx><ri>1ZAMBULAN</ri><dc>1Ambulanz</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>8 </rx><ri>1ZEKGLST</ri><dc>1EKG</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FFFF00</fc></a>");
		sb.append("<a><rx>9 </rx><ri>1ZENDOLST</ri><dc>1Endoskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>10</rx><ri>3ZGASTRO</ri><dc>1Gastroskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>11 </rx><ri>3ZAMBUCHI</ri><dc>2Ambulanz CH.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>12 </rx><ri>3ZAMBULAN</ri><dc>2Ambulanz</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>13 </rx><ri>4ZEKGLST</ri><dc>2EKG</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FFFF00</fc></a>");
		sb.append("<a><rx>14 </rx><ri>4ZENDOLST</ri><dc>2Endoskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>15 </rx><ri>4ZGASTRO</ri><dc>2Gastroskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>16 </rx><ri>2ZAMBUCHI</ri><dc>2Ambulanz CH.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>17 </rx><ri>2ZAMBULAN</ri><dc>2Ambulanz</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>18 </rx><ri>2ZEKGLST</ri><dc>2EKG</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FFFF00</fc></a>");
		sb.append("<a><rx>19 </rx><ri>2ZENDOLST</ri><dc>2Endoskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");
		sb.append("<a><rx>20</rx><ri>2ZGASTRO</ri><dc>2Gastroskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>");

	    sb.append("</reg>");

		return sb.toString();
	}
	
	/**
	 * Builds a resource document. Each ri begins with the eight digits of its record's ci, and oi
	 * repeats the letters at the end of ri. With forPrint true only the five records for one ci
	 * are returned. With forPrint false three more groups of five follow, one per further ci, each
	 * with the same five numeric suffixes in the same order.
	 */
	public String getResourceData(boolean forPrint) {
	    StringBuffer sb = new StringBuffer(1108);

	    if (!forPrint) {
	    	sb.append(getXMLEncoding());
	    }
	     
		sb.append("<resource>");

		// With forPrint false, every ri used in getAppData has a matching record here. With
		// forPrint true, one printed appointment has an ri that is not among these five.
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><oi>ZENDOLST</oi><dc>Endoskopie</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><oi>ZENDOLST</oi><dc>Zimmer 2</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri><oi>ZENDOLST</oi><dc>Warteraum</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><oi>ZENDOLST</oi><dc>Gipszimmer</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><oi>ZENDOLST</oi><dc>Hofer, Franz</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Fr, 27.01</tp></a>");

		if (!forPrint) {
			sb.append("<a><ci>20060128</ci><ri>200601280000000028ZENDOLST</ri><oi>ZENDOLST</oi><dc>Endoskopie</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000030ZENDOLST</ri><oi>ZENDOLST</oi><dc>Zimmer 2</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000054ZENDOLST</ri><oi>ZENDOLST</oi><dc>Warteraum</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><oi>ZENDOLST</oi><dc>Gipszimmer</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000075ZENDOLST</ri><oi>ZENDOLST</oi><dc>Hofer, Franz</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Sa, 28.01</tp></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000028ZENDOLST</ri><oi>ZENDOLST</oi><dc>Endoskopie</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><oi>ZENDOLST</oi><dc>Zimmer 2</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000054ZENDOLST</ri><oi>ZENDOLST</oi><dc>Warteraum</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><oi>ZENDOLST</oi><dc>Gipszimmer</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000075ZENDOLST</ri><oi>ZENDOLST</oi><dc>Hofer, Franz</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>So, 29.01</tp></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><oi>ZENDOLST</oi><dc>Endoskopie</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><oi>ZENDOLST</oi><dc>Zimmer 2</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000054ZENDOLST</ri><oi>ZENDOLST</oi><dc>Warteraum</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><oi>ZENDOLST</oi><dc>Gipszimmer</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><oi>ZENDOLST</oi><dc>Hofer, Franz</dc><ts>30</ts><bg></bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tp>Mo, 30.01</tp></a>");
		}												
		
		sb.append("</resource>");

		return sb.toString();
	}

	/**
	 * Builds a coltitle document with one record per ci, using the same four ci values as
	 * getResourceData. The records added for forPrint false are not in ci order, so a caller that
	 * needs them sorted must sort them itself.
	 */
	public String getColTitelData(boolean forPrint) {		
	    StringBuffer sb = new StringBuffer(213);

	    if (!forPrint) {
	    	sb.append(getXMLEncoding());
	    }
	     
		sb.append("<coltitle>");

		sb.append("<a><ci>20060127</ci><dc>Fr, 27.01.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FF0000</fc></a>");

		if (!forPrint) {
			sb.append("<a><ci>20060129</ci><dc>So, 29.01.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>0000FF</fc></a>");
			sb.append("<a><ci>20060130</ci><dc>Mo, 30.01.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>FF0000</fc></a>");
			sb.append("<a><ci>20060128</ci><dc>Sa, 28.01.</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc>0000FF</fc></a>");		
		}							

		sb.append("</coltitle>");
		
		return sb.toString();
	}

	/**
	 * Builds an av document. Every record has pr 700, the same bg, mi Key3 and a four-digit du.
	 * With forPrint false each ri of the last ci occurs twice, once with an early tf and once with
	 * a late one. Their sk values differ, so ri alone does not identify a record here.
	 */
	public String getAvailabilitiesData(boolean forPrint) { 
	    StringBuffer sb = new StringBuffer(1184);

	    if (!forPrint) {
	    	sb.append(getXMLEncoding());
	    }
	     
    	sb.append("<av>");

		// In most records sk is the ci digits, then the whole ri, then six digits, then 700, the
		// same value as pr. These are literals, and nothing here computes sk from the other
		// fields.
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><sk>20060127200601270000000028ZENDOLST000000700</sk><tf>000000</tf><du>1140</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><sk>20060127200601270000000030ZENDOLST010000700</sk><tf>010000</tf><du>1320</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><sk>20060127200601270000000053ZENDOLST050000700</sk><tf>050500</tf><du>1139</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><sk>20060127200601270000000075ZENDOLST060000700</sk><tf>060000</tf><du>0660</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");

		if (!forPrint) {
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><sk>20060128200601280000000053ZENDOLST050000700</sk><tf>050500</tf><du>1139</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><sk>20060129200601290000000053ZENDOLST050000700</sk><tf>050500</tf><du>1139</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><sk>20060129200601300000000030ZENDOLST010000700</sk><tf>010000</tf><du>1320</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><sk>20060130200601300000000028ZENDOLST080000700</sk><tf>080000</tf><du>0540</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><sk>20060130200601300000000030ZENDOLST010000700</sk><tf>010000</tf><du>1320</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><sk>20060130200601300000000053ZENDOLST050000700</sk><tf>050500</tf><du>1139</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST060000700</sk><tf>060000</tf><du>0660</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><sk>20060130200601300000000028ZENDOLST081000700</sk><tf>210000</tf><du>0120</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><sk>20060130200601300000000030ZENDOLST011000700</sk><tf>210000</tf><du>0120</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><sk>20060130200601300000000053ZENDOLST051000700</sk><tf>210000</tf><du>0120</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST061000700</sk><tf>210000</tf><du>0120</du><dc></dc><pr>700</pr><bg>D8EAEB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key3</mi></a>");
		}			
		
		sb.append("</av>");

		return sb.toString();
	}
	
	/**
	 * Builds an ma document. Every record has pr 000, the same bg, mi Key5, tf 060000 and du 0497,
	 * and each dc holds three lines separated by newline escapes. sk is not unique: with forPrint
	 * false six records share one sk value, and one of the two print records has that value too.
	 */
	public String getMarksData(boolean forPrint) { 
	    StringBuffer sb = new StringBuffer(597);

	    if (!forPrint) {
	    	sb.append(getXMLEncoding());
	    }
	     
		sb.append("<ma>");

		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><sk>00000000000000000000000043973544553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><sk>00000000000000000000000004397344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");

		if (!forPrint) {
			sb.append("<a><ci>20060129</ci><ri>200601290000000075ZENDOLST</ri><sk>00000000000000000000000043973344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000075ZENDOLST</ri><sk>00000000000000000000000043973444553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000054ZENDOLST</ri><sk>00000000000000000000000043973644553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan2 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000054ZENDOLST</ri><sk>00000000000000000000000043973744553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000054ZENDOLST</ri><sk>00000000000000000000000043973844553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><sk>00000000000000000000000043973944553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><sk>00000000000000000000000004397344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><sk>00000000000000000000000004397344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><sk>00000000000000000000000004397344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000030ZENDOLST</ri><sk>00000000000000000000000004397344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><sk>00000000000000000000000004397344553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000028ZENDOLST</ri><sk>00000000000000000000000043974044553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000028ZENDOLST</ri><sk>00000000000000000000000043974144553910000000424102</sk><tf>060000</tf><du>0497</du><dc>06:00 - 14:17 Erstfreigabe \nplan1 \nGeorg Reiter</dc><pr>000</pr><bg>64C3FB</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key5</mi></a>");
		}
		
		sb.append("</ma>");
		
		return sb.toString();
	}

	/**
	 * Builds a pat document; all seven records are returned whatever forPrint is, and forPrint
	 * only controls the declaration. pi is three digits, and the records are not in pi order. Each
	 * has pr 800 and mi Key2. Only the last record carries ga and lc, and fb and fi are X in some
	 * rows and empty in others.
	 */
	public String getPatternData(boolean forPrint) { 
	    StringBuffer sb = new StringBuffer(1040);

	    if (!forPrint) {
	    	sb.append(getXMLEncoding());
	    }
	     
		sb.append("<pat>");

		sb.append("<a><pi>003</pi><du>0020</du><dc>Erstbesuch</dc><pr>800</pr><bg>BEDCC8</bg><fn></fn><fs>00</fs><fb>X</fb><fi>X</fi><fc></fc><mi>Key2</mi></a>");
		sb.append("<a><pi>002</pi><du>0015</du><dc>Wiederholbesuch</dc><pr>800</pr><bg>BEDCC8</bg><fn></fn><fs>00</fs><fb>X</fb><fi>X</fi><fc></fc><mi>Key2</mi></a>");
		sb.append("<a><pi>005</pi><du>0015</du><dc>Wiederholbesuch</dc><pr>800</pr><bg>C6D7D9</bg><fn></fn><fs>00</fs><fb>X</fb><fi>X</fi><fc></fc><mi>Key2</mi></a>");
		sb.append("<a><pi>001</pi><du>0060</du><dc>Endosk.-Unters.</dc><pr>800</pr><bg>BEDCC8</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>Key2</mi></a>");
		sb.append("<a><pi>004</pi><du>0060</du><dc>Endosk.-Untersuchung SE</dc><pr>800</pr><bg>C6D7D9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>Key2</mi></a>");
		sb.append("<a><pi>007</pi><du>0030</du><dc>Ultraschall</dc><pr>800</pr><bg>CADADA</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><mi>Key2</mi></a>");
		sb.append("<a><pi>006</pi><du>0002</du><dc>Test alles.</dc><pr>800</pr><bg>BEDCC8</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><ga>X</ga><lc>ABABAB</lc><mi>Key2</mi></a>");
		
		sb.append("</pat>");
		
		return sb.toString();
	}

	/**
	 * Builds a patass document, where each record ties a ci, ri and tf to a pi and a four-digit
	 * rc. Every pi referenced here, 001 to 007, has a record in getPatternData, and 007 appears
	 * only in the forPrint false block. With forPrint true only the twelve records for one ci are
	 * returned.
	 */
	public String getPatternAssingData(boolean forPrint) {
	    StringBuffer sb = new StringBuffer(1340);

	    if (!forPrint) {
	    	sb.append(getXMLEncoding());
	    }
	     
		sb.append("<patass>");

		// Several records share ri and differ only in tf, and in this data each combination of ci,
		// ri and tf occurs once.
		sb.append("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><tf>080000</tf><rc>0009</rc><pi>001</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><tf>080000</tf><rc>0004</rc><pi>001</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>060000</tf><rc>0004</rc><pi>002</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>070000</tf><rc>0004</rc><pi>001</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>110000</tf><rc>0003</rc><pi>002</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>122000</tf><rc>0001</rc><pi>003</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><tf>130000</tf><rc>0004</rc><pi>003</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri><tf>070000</tf><rc>0006</rc><pi>004</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>005</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><tf>060000</tf><rc>0006</rc><pi>001</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>003</pi></a>");
		sb.append("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><tf>060000</tf><rc>0060</rc><pi>006</pi></a>");

		if (!forPrint) {
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>060000</tf><rc>0004</rc><pi>002</pi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>070000</tf><rc>0004</rc><pi>001</pi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>110000</tf><rc>0003</rc><pi>002</pi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>122000</tf><rc>0001</rc><pi>003</pi></a>");
			sb.append("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><tf>130000</tf><rc>0004</rc><pi>003</pi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>060000</tf><rc>0004</rc><pi>002</pi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>070000</tf><rc>0004</rc><pi>001</pi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>110000</tf><rc>0003</rc><pi>002</pi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>122000</tf><rc>0001</rc><pi>003</pi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><tf>130000</tf><rc>0004</rc><pi>003</pi></a>");
			sb.append("<a><ci>20060129</ci><ri>200601290000000030ZENDOLST</ri><tf>020000</tf><rc>0040</rc><pi>007</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><tf>080000</tf><rc>0004</rc><pi>001</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>002</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><tf>080000</tf><rc>0004</rc><pi>001</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>060000</tf><rc>0004</rc><pi>002</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>070000</tf><rc>0004</rc><pi>001</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>110000</tf><rc>0003</rc><pi>002</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>122000</tf><rc>0001</rc><pi>003</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>130000</tf><rc>0004</rc><pi>003</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000054ZENDOLST</ri><tf>070000</tf><rc>0006</rc><pi>004</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000054ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>005</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><tf>060000</tf><rc>0006</rc><pi>001</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><tf>140000</tf><rc>0006</rc><pi>006</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><tf>130000</tf><rc>0016</rc><pi>003</pi></a>");
			sb.append("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><tf>140000</tf><rc>0006</rc><pi>006</pi></a>");
		}		
				
		sb.append("</patass>");
		
		return sb.toString();
	
	}

	/**
	 * Builds an ao document; all five records are returned whatever forPrint is. Each has pr 900.
	 * The first two carry mi offer and the other three an empty mi element. sk has the same shape
	 * as in getAvailabilitiesData, but ends in six digits and 900.
	 */
	public String getAppmntOfferData(boolean forPrint) {
	    StringBuffer sb = new StringBuffer(1245);

	    if (!forPrint) {
	    	sb.append(getXMLEncoding());
	    }
	     
	    sb.append("<ao>");
		
		sb.append("<a><ci>20060222</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST085400900</sk><tf>085400</tf><du>0030</du><dc>Testdispotyp</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>offer</mi></a>");
		sb.append("<a><ci>20060222</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST085700900</sk><tf>085700</tf><du>0060</du><dc>Testdispotyp</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi>offer</mi></a>");
		sb.append("<a><ci>20060222</ci><ri>200601300000000028ZENDOLST</ri><sk>20060130200601300000000028ZENDOLST090000900</sk><tf>090000</tf><du>0030</du><dc>Endosk.-Unters.</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi></mi></a>");
		sb.append("<a><ci>20060222</ci><ri>200601300000000053ZENDOLST</ri><sk>20060130200601300000000053ZENDOLST090000900</sk><tf>090000</tf><du>0060</du><dc>Endosk.-Unters.</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi></mi></a>");
		sb.append("<a><ci>20060222</ci><ri>200601300000000075ZENDOLST</ri><sk>20060130200601300000000075ZENDOLST090000900</sk><tf>090000</tf><du>0030</du><dc>Testdispotyp</dc><pr>900</pr><bg>FDE1B9</bg><fn></fn><fs>00</fs><fb></fb><fi>X</fi><fc></fc><mi></mi></a>");

		sb.append("</ao>");
		
		return sb.toString();
	    
	}
	
	/**
	 * Builds a comment document. Records carry ri but no ci, and empty fields are self-closing
	 * elements, equivalent in XML to an empty start and end tag pair. Every record has mi
	 * MSCHED_DEF_COMMENT. With forPrint true, the five records whose ri values match the five
	 * printed resource records are returned; forPrint false adds fifteen more.
	 */
	public String getCommentData(boolean forPrint) { 
	    StringBuffer sb = new StringBuffer(984);

	    if (!forPrint) {
	    	sb.append(getXMLEncoding());
	    }
	     
		sb.append("<comment>");

		sb.append("<a><ri>200601270000000030ZENDOLST</ri><dc>Was soll das</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601270000000054ZENDOLST</ri><dc>54</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		sb.append("<a><ri>200601270000000053ZENDOLST</ri><dc>yep</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");		
		sb.append("<a><ri>200601270000000075ZENDOLST</ri><dc>Hallo wie gehts so</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");		
		sb.append("<a><ri>200601270000000028ZENDOLST</ri><dc>Hallo wie gehts ich kann es nicht glauben, jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj jjjjjjjjjjjjjjjjjjjj Ende der Depatte was kann das sein </dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		
		
		if (!forPrint) {
			// This ri gets a second comment record at the end of the block, so with forPrint false
			// ri alone does not single out a comment.
			sb.append("<a><ri>200601300000000075ZENDOLST</ri><dc>Immer Da</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ri>200601280000000030ZENDOLST</ri><dc>Hallo wie gehts immer das Selbe</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ri>200601280000000054ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ri>200601280000000053ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ri>200601280000000075ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ri>200601280000000028ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ri>200601290000000030ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ri>200601290000000054ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ri>200601290000000053ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ri>200601290000000075ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ri>200601290000000028ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");		
			sb.append("<a><ri>200601300000000030ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ri>200601300000000054ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
			sb.append("<a><ri>200601300000000053ZENDOLST</ri><dc>Hallo wie gehts</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");		
			sb.append("<a><ri>200601300000000075ZENDOLST</ri><dc>Hallo wie gehts ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha ha!!!!</dc><bg/><fn/><fs>00</fs><fb/><fi/><fc/><mi>MSCHED_DEF_COMMENT</mi></a>");
		}
		
		sb.append("</comment>");

		return sb.toString();
	}
	
	/**
	 * Builds a menus document; every record is returned whatever forPrint is. Each record gives an
	 * mi group, a dc label and an fc code, and rows whose dc is a single hyphen have an empty fc.
	 * Key1 to Key5 and MSCHED_DEF_COMMENT match mi values used by records of the other getters.
	 * MSCHED_DEF_COMMENT1 and the other MSCHED_ keys match no record here, and no menu row here
	 * uses mi offer or the MSCHED_APP_ values.
	 */
	public String getMenusData(boolean forPrint) { 
	    StringBuffer sb = new StringBuffer(2515);

	    if (!forPrint) {
	    	sb.append(getXMLEncoding());
	    }
	     
		sb.append("<menus>");

		sb.append("<a><mi>Key1</mi><dc>Termin planen</dc><fc>TANL</fc></a>");
		sb.append("<a><mi>Key1</mi><dc>Als Vorlage verwenden</dc><fc>TANL_TMPL</fc></a>");
		sb.append("<a><mi>Key1</mi><dc>-</dc><fc></fc></a>");
		sb.append("<a><mi>Key1</mi><dc>Termin \ufffdndern</dc><fc>TAEN</fc></a>");
		sb.append("<a><mi>Key1</mi><dc>Termin anzeigen</dc><fc>TANZ</fc></a>");
		sb.append("<a><mi>Key1</mi><dc>Termin stornieren</dc><fc>TSTO</fc></a>");
		sb.append("<a><mi>Key1</mi><dc>Termin \ufffdnderungsbelege</dc><fc>APP_CHGDOC</fc></a>");
		
		sb.append("<a><mi>Key2</mi><dc>Plan freigeben</dc><fc>TPLAN_REL</fc></a>");
		
		sb.append("<a><mi>Key3</mi><dc>Termin Vorlage einf\ufffdgen</dc><fc>TANL_INS</fc></a>");
		
		// This row and three further down share the key MSCHED_DEF_COMMENT, so four rows in total
		// carry that mi even though they are not adjacent.
		sb.append("<a><mi>MSCHED_DEF_COMMENT</mi><dc>Kommentar \ufffdndern</dc><fc>Comment1</fc></a>");

		sb.append("<a><mi>MSCHED_FOCUS_AREA</mi><dc>TimeArea - 1</dc><fc>TimeAreaCode-1</fc></a>");
		sb.append("<a><mi>MSCHED_FOCUS_AREA</mi><dc>TimeArea - 2</dc><fc>TimeAreaCode-2</fc></a>");
		sb.append("<a><mi>MSCHED_MULTI_APP</mi><dc>More App - 1</dc><fc>MoreAppCode-1</fc></a>");
		sb.append("<a><mi>MSCHED_MULTI_APP</mi><dc>More App - 2</dc><fc>MoreAppCode-2</fc></a>");
		sb.append("<a><mi>MSCHED_MULTI_APP_DAY</mi><dc>More Day App - 1</dc><fc>MoredayAppCode-1</fc></a>");
		sb.append("<a><mi>MSCHED_MULTI_APP_DAY</mi><dc>More Day App - 2</dc><fc>MoredayAppCode-2</fc></a>");
		sb.append("<a><mi>MSCHED_FOCUS_DAY</mi><dc>DayArea - 1</dc><fc>DayAreaCode-1</fc></a>");
		sb.append("<a><mi>MSCHED_FOCUS_DAY</mi><dc>DayArea - 2</dc><fc>DayAreaCode-2</fc></a>");
		sb.append("<a><mi>MSCHED_MAPP_DAY_TIME</mi><dc>More Time Day App - 1</dc><fc>MoredaytimeAppCode-1</fc></a>");
		sb.append("<a><mi>MSCHED_MAPP_DAY_TIME</mi><dc>More Time Day App - 2</dc><fc>MoredaytimeAppCode-2</fc></a>");
		
		// Key4 repeats the seven Key1 rows in the same order, then adds a hyphen row and three
		// more entries.
		sb.append("<a><mi>Key4</mi><dc>Termin planen</dc><fc>TANL</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Als Vorlage verwenden</dc><fc>TANL_TMPL</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>-</dc><fc></fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Termin \ufffdndern</dc><fc>TAEN</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Termin anzeigen</dc><fc>TANZ</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Termin stornieren</dc><fc>TSTO</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Termin \ufffdnderungsbelege</dc><fc>APP_CHGDOC</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>-</dc><fc></fc></a>");		
		sb.append("<a><mi>Key4</mi><dc>Serie anzeigen</dc><fc>CHAIN_SHOW</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Serie \ufffdndern</dc><fc>CHAIN_CHAN</fc></a>");
		sb.append("<a><mi>Key4</mi><dc>Serie stornieren</dc><fc>CHAIN_CANC</fc></a>");
		
		sb.append("<a><mi>Key5</mi><dc>Plan freigeben</dc><fc>TSTO</fc></a>");
		sb.append("<a><mi>Key5</mi><dc>\ufffdnderungsbelege</dc><fc>APP_CHGDOC</fc></a>");
		
		
		sb.append("<a><mi>MSCHED_DEF_COMMENT1</mi><dc>Kommentar anlegen</dc><fc>CREATE_COMMENT</fc></a>");		
		
		sb.append("<a><mi>MSCHED_DEF_COMMENT</mi><dc>Kommentar anlegen</dc><fc>CREATE_COMMENT</fc></a>");
		sb.append("<a><mi>MSCHED_DEF_COMMENT</mi><dc>Kommentar \ufffdnder</dc><fc>CHANGE_COMMENT</fc></a>");
		sb.append("<a><mi>MSCHED_DEF_COMMENT</mi><dc>Kommentar anzeigen</dc><fc>SHOW_COMMENT</fc></a>");
		
		sb.append("</menus>");

		return sb.toString();
	}
	
	/**
	 * Builds a selAppmnts document holding a single tk, the same value as the first record of
	 * getAppData, so it names a record present in both the print and non-print forms. forPrint
	 * only decides the declaration.
	 */
	public String getSelAppmntsData(boolean forPrint) {
	    StringBuffer sb = new StringBuffer(91);

	    if (!forPrint) {
	    	sb.append(getXMLEncoding());
	    }

		sb.append("<selAppmnts>");
		sb.append("<a><tk>00000000000000000000000000000000000000000000013852</tk></a>");
		sb.append("</selAppmnts>");

		return sb.toString();		
	}

	
	/**
	 * Returns null when forPrint is true, before anything is appended, so a caller must check for
	 * null. Each record pairs ct and sf, X or empty, with a two-digit fk and an fc code, and the
	 * rows cover four flag combinations: neither, sf only, ct only and both. fk is mostly 01 to
	 * 12, but 00, 71, 84 and 86 also occur, and ASRCH and ASRCH_NEXT are each bound twice under
	 * ct.
	 */
	public String getAccelerateFunctions(boolean forPrint) {
		
		StringBuffer sb = new StringBuffer(1932);

		if (forPrint) return null;		
		
	    // Appended unconditionally because the forPrint case has already returned above.
	    sb.append(getXMLEncoding());
			   					
		sb.append("<func>");
		sb.append("<a><ct/><sf/><fk>02</fk><fc>DVSE</fc></a>");
		sb.append("<a><ct/><sf/><fk>03</fk><fc>BACK</fc></a>");
		sb.append("<a><ct/><sf/><fk>05</fk><fc>TANL</fc></a>");
		sb.append("<a><ct/><sf/><fk>06</fk><fc>TAEN</fc></a>");
		sb.append("<a><ct/><sf/><fk>07</fk><fc>TANZ</fc></a>");
		sb.append("<a><ct/><sf/><fk>08</fk><fc>TMUE</fc></a>");
		sb.append("<a><ct/><sf/><fk>12</fk><fc>ECAN</fc></a>");
		sb.append("<a><ct/><sf>X</sf><fk>01</fk><fc>TSTO</fc></a>");
		sb.append("<a><ct/><sf>X</sf><fk>02</fk><fc>ZOOMPL</fc></a>");
		sb.append("<a><ct/><sf>X</sf><fk>03</fk><fc>EXIT</fc></a>");
		sb.append("<a><ct/><sf>X</sf><fk>04</fk><fc>TANLUNDO</fc></a>");
		sb.append("<a><ct/><sf>X</sf><fk>05</fk><fc>ZOOMMI</fc></a>");
		sb.append("<a><ct/><sf>X</sf><fk>06</fk><fc>TSEA</fc></a>");
		sb.append("<a><ct/><sf>X</sf><fk>07</fk><fc>AKTU</fc></a>");
		sb.append("<a><ct/><sf>X</sf><fk>08</fk><fc>MDAY</fc></a>");
		sb.append("<a><ct/><sf>X</sf><fk>09</fk><fc>MOES</fc></a>");
		sb.append("<a><ct/><sf>X</sf><fk>00</fk><fc>PAUTH</fc></a>");
		sb.append("<a><ct/><sf>X</sf><fk>11</fk><fc>MPOB</fc></a>");
		sb.append("<a><ct/><sf>X</sf><fk>12</fk><fc>DVED</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>01</fk><fc>TUACIN</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>02</fk><fc>PRVOFF</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>03</fk><fc>NEXTOFF</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>04</fk><fc>PAUTH_1</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>05</fk><fc>TANL_TMPL</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>06</fk><fc>TEIN_TMPL</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>07</fk><fc>ASRCH</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>08</fk><fc>ASRCH_NEXT</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>09</fk><fc>APP_CHGDOC</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>10</fk><fc>PLANCHGDOC</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>11</fk><fc>PLAN_REL</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>12</fk><fc>HSDC</fc></a>");
		sb.append("<a><ct>X</ct><sf>X</sf><fk>01</fk><fc>CHAINCHANG</fc></a>");
		sb.append("<a><ct>X</ct><sf>X</sf><fk>02</fk><fc>CHAIN_SHOW</fc></a>");
		sb.append("<a><ct>X</ct><sf>X</sf><fk>03</fk><fc>CHAIN_CANC</fc></a>");
		sb.append("<a><ct>X</ct><sf>X</sf><fk>04</fk><fc>PRINT_PREV</fc></a>");
		sb.append("<a><ct>X</ct><sf>X</sf><fk>10</fk><fc>ELOP</fc></a>");
		sb.append("<a><ct>X</ct><sf>X</sf><fk>11</fk><fc>ELCL</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>71</fk><fc>ASRCH</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>84</fk><fc>ASRCH_NEXT</fc></a>");
		sb.append("<a><ct>X</ct><sf/><fk>86</fk><fc>PRINT</fc></a>");
		sb.append("</func>");
		
		return sb.toString();
	}
					
	
	/**
	 * Returns the same declaration on every call, and each getter prepends it only when forPrint
	 * is false. Being protected, it lets a subclass change the declaration for all getters at
	 * once. It only labels the text as ISO-8859-1; nothing here encodes the returned Java strings.
	 */
	protected String getXMLEncoding() {
		return "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
	}


	/**
	 * Each handler receives a string argument it does not read; apart from handleGotFocus, they
	 * only log their own name.
	 */
	public void handleRegcardChanged(String pArg) {
		System.out.println("handleRegcardChanged");
	}


	public void handleScrollBack(String pArg) {
		System.out.println("handleScrollBack");
	}


	public void handleScrollForward(String pArg) {
		System.out.println("handleScrollForward");
	}


	/**
	 * Logs, then calls update before showSched. Both calls go to the scheduler set in main, so
	 * this throws NullPointerException if that field was never assigned.
	 */
	public void handleGotFocus(String pArg) {
		System.out.println("handleGotFocus");
		scheduler.update();
		scheduler.showSched();
	}
	
	public void handleTimeSelect(String pArg) {
		System.out.println("handleTimeSelect");		
	}

	public void handleTimeChange(String pArg) {
		System.out.println("handleTimeChange");
	}
		
	public void handleFunctionSelected(String pArg) {
		System.out.println("handleFunctionSelected");
		
	}	
	
	public void handleContextMenu(String pArg) {
		System.out.println("handleContextMenu");
		
	}
	
}
