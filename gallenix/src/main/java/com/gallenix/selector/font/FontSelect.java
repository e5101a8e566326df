package com.gallenix.selector.font;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** This class shows the font families, styles and sizes of this machine 
to choose a font, with a sample line of the chosen font **/
public class FontSelect extends JPanel implements ListSelectionListener
{
	private static final long serialVersionUID = 1819586565717931942L;

	/** the font sizes offered. */
	private static final int[] SIZES 			= {6, 7, 8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72};

	/** the font styles, in the order of the style list. */
	private static final int[] STYLES 			= {Font.PLAIN, Font.ITALIC, Font.BOLD, Font.BOLD | Font.ITALIC};

	/** JList of the font families. */
	private JList jListFontName;

	/** JList of the font styles. */
	private JList jListFontStyle;

	/** JList of the font sizes. */
	private JList jListFontSize;

	/** the sample line. */
	private JLabel jLabelTest;

	/** the font given, or the default. */
	private Font font;

	/**
	 * Instantiates a new font select.
	 *
	 * @param headerFontName header of the font family list
	 * @param headerFontStyle header of the style list
	 * @param headerFontSize header of the size list
	 * @param plain text for the style PLAIN
	 * @param italic text for the style ITALIC
	 * @param bold text for the style BOLD
	 * @param boldItalic text for the style BOLDITALIC
	 * @param theFont the font to preselect
	 * @param testString the sample text
	 */
	public FontSelect(String headerFontName, 
						String headerFontStyle, 
						String headerFontSize, 
						String plain, 
						String italic, 
						String bold, 
						String boldItalic, 
						Font theFont, 
						String testString) 
	{
		super();

		// Every later read of font relies on this fallback, so font is never null.
		font 									= theFont != null ? theFont : new Font("Dialog", Font.PLAIN, 12);

		// Familien des Systems
		Vector names 							= new Vector();
		String[] families 						= GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		int selName 							= -1;
		for(int x = 0; x < families.length; x++) 
		{
			names.add(families[x]);
			// Matches the family or the font name, ignoring case. When several families match, the
			// last one is selected. With no match, selName stays -1 and no family is preselected.
			if(families[x].equalsIgnoreCase(font.getFamily()) || families[x].equalsIgnoreCase(font.getName())) 
			{
				selName 						= x;
			}
		}
		jListFontName 							= new JList(names);

		// The order of these entries must match STYLES, because getSelectedFont uses the selected
		// index to read from that array.
		jListFontStyle 							= new JList(new String[] {text(plain, "Plain"), text(italic, "Italic"), 
																		text(bold, "Bold"), text(boldItalic, "BoldItalic")});

		// Groesse des Fonts anbieten, auch wenn sie nicht in der Liste ist
		Vector sizes 							= new Vector();
		for(int x = 0; x < SIZES.length; x++) 
		{
			// Inserts the given size before the first larger entry, so the list stays ascending.
			// For example, size 13 goes between 12 and 14, and size 5 goes before 6. A size equal
			// to an entry is not repeated, and a size of 0 or less is never added.
			if(font.getSize() > (x == 0 ? 0 : SIZES[x - 1]) && font.getSize() < SIZES[x]) 
			{
				sizes.add(String.valueOf(font.getSize()));
			}
			sizes.add(String.valueOf(SIZES[x]));
		}
		// Sizes above the last entry go at the end; for example, 96 follows 72.
		if(font.getSize() > SIZES[SIZES.length - 1]) 
		{
			sizes.add(String.valueOf(font.getSize()));
		}
		jListFontSize 							= new JList(sizes);

		jLabelTest 								= new JLabel(text(testString, "AaBbCcXxYyZz 0123456789"), SwingConstants.CENTER);
		jLabelTest.setBorder(BorderFactory.createEtchedBorder());
		jLabelTest.setPreferredSize(new Dimension(400, 80));

		setLayout(new BorderLayout());
		JPanel jPanelLists 						= new JPanel(new GridLayout(1, 3, 10, 0));
		jPanelLists.add(createListPanel(text(headerFontName, "Schriftart:"), jListFontName));
		jPanelLists.add(createListPanel(text(headerFontStyle, "Schriftstil:"), jListFontStyle));
		jPanelLists.add(createListPanel(text(headerFontSize, "Schriftgröße:"), jListFontSize));
		add(jPanelLists, BorderLayout.CENTER);
		add(jLabelTest, BorderLayout.SOUTH);

		// Vorbelegung mit dem gegebenen Font
		if(selName >= 0) 
		{
			jListFontName.setSelectedIndex(selName);
			jListFontName.ensureIndexIsVisible(selName);
		}
		for(int x = 0; x < STYLES.length; x++) 
		{
			if(STYLES[x] == font.getStyle()) 
			{
				jListFontStyle.setSelectedIndex(x);
			}
		}
		// Selects by string, so the entry must be the same String.valueOf text. For a size of 0 or
		// less, nothing is selected.
		jListFontSize.setSelectedValue(String.valueOf(font.getSize()), true);

		// Listeners are added after the preselection, so the preselection raises no valueChanged.
		// The sample font is set once by hand instead.
		jListFontName.addListSelectionListener(this);
		jListFontStyle.addListSelectionListener(this);
		jListFontSize.addListSelectionListener(this);
		jLabelTest.setFont(getSelectedFont());

		setName("FontSelector");
	}

	/**
	 * The text, or the default when it is null or empty.
	 */
	private static String text(String text, String defaultText)
	{
		// An empty string counts as missing, the same as null.
		return text == null || text.equals("") ? defaultText : text;
	}

	/**
	 * A list under its heading.
	 */
	private JPanel createListPanel(String header, JList list)
	{
		JPanel jPanel 							= new JPanel(new BorderLayout());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jPanel.add(new JLabel(header), BorderLayout.NORTH);
		jPanel.add(new JScrollPane(list), BorderLayout.CENTER);
		return jPanel;
	}

	/**
	 * Shows the sample line in the chosen font.
	 *
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// free sets the label to null, so events that arrive afterwards are ignored.
		if(jLabelTest != null) 
		{
			jLabelTest.setFont(getSelectedFont());
		}
	}

	/**
	 * Gets the selected font; what is not selected is taken from the given font.
	 *
	 * @return the selected font
	 */
	public Font getSelectedFont()
	{
		// After free the lists are null, and only the given font is returned.
		if(jListFontName == null) 
		{
			return font;
		}
		String name 							= jListFontName.getSelectedValue() != null ? (String)jListFontName.getSelectedValue() : font.getName();
		int style 								= jListFontStyle.getSelectedIndex() >= 0 ? STYLES[jListFontStyle.getSelectedIndex()] : font.getStyle();
		// Every entry is made by String.valueOf of an int, so parseInt cannot fail here.
		int size 								= jListFontSize.getSelectedValue() != null ? Integer.parseInt((String)jListFontSize.getSelectedValue()) : font.getSize();
		return new Font(name, style, size);
	}

	/**
	 * Frees the objects.
	 */
	public void free()
	{
		jListFontName 		= null;
		jListFontStyle 		= null;
		jListFontSize 		= null;
		jLabelTest 			= null;
	}
}
