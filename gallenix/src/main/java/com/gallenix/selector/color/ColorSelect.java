package com.gallenix.selector.color;

import com.gallenix.gui.client.utl.ColorSelector;
import com.gallenix.gui.client.utl.UtilsProperty;
import com.gallenix.gui.client.utl.system.ColorRadioButton;
import com.gallenix.gui.client.utl.system.Helper;
import com.gallenix.tech.client.jccf.util.XMLUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** This class creates a JColorChooser with the ability to use 
which colors are selectable **/
public class ColorSelect extends JPanel implements ChangeListener, ActionListener 
{
	/**
	 * Left side holds one radio button plus swatch per color; the center holds the chooser.
	 * hashMapControls maps each ColorRadioButton to its swatch JTextField.
	 */
	private static final long serialVersionUID = 1819586565717931942L;

	/** JColorChooser. */
	private JColorChooser jColorChooser;
    
    /** Header String. */
    private String colorHeader;
    
    /** Header JLabel. */
    private JLabel jLabelColor;
    
    /** ButtonGroup of the radio buttons. */
	private ButtonGroup buttonGroup 			= new ButtonGroup();
	
	/** HashMap with all controls. */
	private HashMap hashMapControls 			= new HashMap();
	
	/** the panel for all radio buttons and label. */
	private JPanel jPanelControls;
	
	/** the container for the jPanelControls. */
	private JScrollPane jScrollPaneControls;
	
	/** the default witdh for the controls. */
	private int lenOfRadioButton 				= 260;
	
	/** the default value. */
	private int defaultValue 					= 20;
	
	/** the x position of the text field with the color. */
	private int xOfTextFieldColor 				= lenOfRadioButton + 15;
	
	/** the array colors as color properties, bean ini. */
	private ArrayList arrayColors;
	
	/** parent. */
	protected ColorSelector colorFontSelector;
	
	/** The color choice property. */
	private UtilsProperty colorChoiceProperty 	= null;

	/** The helper. */
	private Helper helper						= null; 
	
	/**
	 * Instantiates a new color select.
	 *
	 * @param theCFS the the parent
	 * @param theColorChoiceProperty the the color choice property
	 * @param theHelper the the helper 
	 * @param theData the the data
	 */
	public ColorSelect(ColorSelector theCFS, 
						UtilsProperty theColorChoiceProperty, 
						Helper theHelper, 
						String theData) 
	{
        super();
        
        colorFontSelector							= theCFS;
        colorChoiceProperty 						= theColorChoiceProperty;
        helper										= theHelper;
        
        if(theData != null)
        {
        	this.setColors(theData);        
        }
        
        setName("ColorSelector");
    }
	
	/**
	 * 	set the color into the color chooser.
	 *
	 * @param ae the the ae
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae) 
	{
		if(hashMapControls == null || hashMapControls.isEmpty())
		{
			return;
		}
		
		Object actionObject 				= ae.getSource();
		Set keys							= hashMapControls.keySet();
		Iterator iterator 					= keys.iterator();
				
		while(iterator.hasNext()) 
		{
			// Identity compare against the event source. The clicked swatch's color goes into the
			// chooser, which fires stateChanged and writes the same color back.
			if(iterator.next() == actionObject) 
			{
				jColorChooser.setColor((((JTextField)hashMapControls.get(actionObject)).getBackground()));
				break;
			}
		}
	}
	
	/**
	 * 	set the color into the color object. 
	 *
	 * @param ce the ce
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent ce) 
	{
		if(hashMapControls == null || hashMapControls.isEmpty())
		{
			return;
		}
		
		Set keys									= hashMapControls.keySet();
		Iterator iterator 							= keys.iterator();
		ColorRadioButton jRadioButton 				= null;
		String selRadioButton 						= null;
		
		while(iterator.hasNext()) 
		{
			// HashMap order is unspecified, but the ButtonGroup allows only one selected button,
			// so order does not matter here.
			jRadioButton 							= (ColorRadioButton)iterator.next();
			
			if(jRadioButton.isSelected()) 
			{
				selRadioButton 						= jRadioButton.getId();
				((JTextField)hashMapControls.get(jRadioButton)).setBackground(jColorChooser.getColor());
				break;
			}
		}
		
		if(selRadioButton == null || arrayColors == null || arrayColors.isEmpty())
		{
			return;
		}
		
		PropertyColor pc 					= null;
		
		iterator 							= null;
		iterator 							= arrayColors.iterator();
		
		while(iterator.hasNext()) 
		{
			pc 								= (PropertyColor)iterator.next();
			
			// Matched by id; if ids repeat, only the first entry is updated.
			if(pc.getId().equals(selRadioButton)) 
			{
				// PropertyColor stores this as RRGGBB hex, so alpha is not kept.
				pc.setColor(jColorChooser.getColor());
				
				break;
			}
		}
	}
    
	/**
	 * Sets the color of the selected radio button into the color chooser.
	 */
	private void setColorSelect()
	{
		Set keys 							= hashMapControls.keySet();
		Iterator iterator 					= keys.iterator();
		ColorRadioButton rB 				= null;
		
		while(iterator.hasNext()) 
		{
			rB 								= (ColorRadioButton)iterator.next();
			
			if(rB.isSelected()) 
			{
				this.jColorChooser			.setColor(((JTextField)hashMapControls.get(rB)).getBackground());
				break;
			}
		}
	}
	
	/**
	 * Update the selection.
	 */
	public void update()
	{
		initComponents();		
				
		setVisible(true);
	}
	
	/**
	 * Inits the components.
	 */
	private void initComponents() 
	{
		removeAll();
		hashMapControls 						= new HashMap();
		buttonGroup 							= new ButtonGroup();

		ColorRadioButton jRadioButton 			= null;
		
		jScrollPaneControls 					= new JScrollPane();
		jPanelControls 							= new JPanel();

		jColorChooser 							= new JColorChooser();
		
		// --------------------------------------------------------------------
		JPanel jPColorChoice					= new JPanel();
		JPanel jLabelPanel						= new JPanel();
		
		jLabelColor 							= new JLabel(colorHeader);

		setLayout(new BorderLayout());

		jPanelControls.setLayout(new BoxLayout(jPanelControls, BoxLayout.Y_AXIS));
		jScrollPaneControls.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jPanelControls.setMinimumSize(new Dimension(300, 0));
		
		// Wenn Überschrift leer dann Default
		if(jLabelColor.getText() == null || jLabelColor.getText().equals("")) 
		{
			jLabelColor.setText("Farbdefinitionen:");
		}
		
		jLabelColor.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jLabelColor.setVerticalAlignment(SwingConstants.TOP);
		
		jLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 5));
		jLabelPanel.setMaximumSize(new Dimension(300, defaultValue));
		jLabelPanel.setMinimumSize(new Dimension(defaultValue, defaultValue));
		jLabelPanel.setPreferredSize(new Dimension(300, defaultValue));
		jLabelPanel.add(jLabelColor);
		
		jPanelControls.add(jLabelPanel);

		jScrollPaneControls.setViewportView(jPanelControls);
		
		jScrollPaneControls.setPreferredSize(new Dimension(320, colorChoiceProperty.choice_heigth));
		jScrollPaneControls.setMinimumSize(new Dimension(320, colorChoiceProperty.choice_heigth));
		jScrollPaneControls.setMaximumSize(new Dimension(320, colorChoiceProperty.choice_heigth));
		
		// The radio list is shown only when there is more than one color.
		if(arrayColors != null && arrayColors.size() > 1)
		{
			add(jScrollPaneControls, BorderLayout.WEST);
		}
		// --------------------------------------------------------------------
		// -----------------------------------------------------
		jPColorChoice.setLayout(new BorderLayout());

		jPColorChoice.add(jColorChooser, BorderLayout.CENTER);
		
		// Farben-Auswahl-Feld hinzufügen
		jColorChooser.getSelectionModel().addChangeListener(this);
		
		// The change listener is registered before the loop. Because of that, setColorSelect can
		// fire stateChanged for the first entry. An entry with an empty COLOR shows as gray and is
		// then written back as "808080".
		add(jPColorChoice, BorderLayout.CENTER);
		// -----------------------------------------------------		

        // Wenn (true) sind Optionen vorhanden und Schalter werden
        // eingeblendet
		if(arrayColors == null || arrayColors.isEmpty())
		{
			return;
		}
		
		Iterator it 						= null;
		PropertyColor pc 					= null;
		boolean first 						= true;

		for(it = arrayColors.iterator(); it.hasNext();) 
		{
			pc = (PropertyColor)it.next();

			JPanel jPanel2 					= new JPanel();
			jPanel2.setLayout(null);

			jRadioButton 					= new ColorRadioButton(pc.getName());
			jRadioButton.setId(pc.getId());
			// Null layout with absolute bounds: the button sits at x 5 with width 260, and the
			// swatch at x 275 (260 + 15) with size 20x20.
			jRadioButton.setBounds(5, 5, lenOfRadioButton, defaultValue);
			jRadioButton.addActionListener(this);

			// The first button is preselected so that a selected entry always exists for
			// setColorSelect and stateChanged.
			if (first) 
			{
				jRadioButton.setSelected(true);
				first 						= false;
			}

			buttonGroup.add(jRadioButton);
			jPanel2.add(jRadioButton);
			
			JTextField jTextField 			= new JTextField();
			
			jTextField.setEditable(false);
			jTextField.setBounds(xOfTextFieldColor, 5, defaultValue, defaultValue);
			jTextField.setBackground(pc.getColor());
						
			jPanel2.add(jTextField);

			jPanelControls.add(jPanel2);
			
			hashMapControls.put(jRadioButton, jTextField);
		}
		
		// Loads the preselected entry's color into the chooser; this must run after the map is
		// filled.
		setColorSelect();
	}

	/**
	 * Frees the objects.
	 */
	public void free()
	{
		jColorChooser		= null;
		this.colorHeader	= null;
		jLabelColor			= null;
		buttonGroup			= null;
		hashMapControls 	= null;
		jPanelControls		= null;
		jScrollPaneControls	= null;
		arrayColors			= null;
		
		this.colorChoiceProperty = null;
		this.helper			= null; 
	}
	
	/**
	 * Set the single color per id, name and value.
	 *
	 * @param id the id
	 * @param name the name
	 * @param color the color
	 */
	private void setColor(String id, String name, String color) 
	{
		PropertyColor property = new PropertyColor(id, name, color);
		
		// Ignored when arrayColors is null, e.g. after free().
		if(arrayColors != null)
		{
			arrayColors.add(property);
		}
	}

	/**
	 * Evaluate the xml  string and set all colors.
	 * 
	 * @param data to parse and set
	 */
	protected void setColors(String data) 
	{
	   helper.logEntering(getName(), "setColors");
	   
	   // The list is replaced before parsing, so earlier colors are lost even if the parse fails.
	   arrayColors								= null;
	   arrayColors 								= new ArrayList();
 
       try 
       {
           //Node erstellen
           NodeList nodeList 					= null;
           Node node							= null;
           
           // getRootNode returns null for null or empty data; the NullPointerException is caught
           // and leaves an empty list.
           nodeList 							= helper.getRootNode(data).getChildNodes();
          
           //Knoten unter dem Root:
           // TI Titel
           // T_COLORS Farben
           String title							= XMLUtil.getNodeValueS(nodeList, "TI");
           setColorHeader(title);
           
           // If T_COLORS is missing, the exception is caught; the title has already been set by
           // then.
           node									= XMLUtil.getNode(nodeList, "T_COLORS");
           nodeList								= node.getChildNodes();
          
           for(int x = 0; x < nodeList.getLength(); x++) 
           {
               // Each child of T_COLORS is taken as one entry with ID, TEXT and COLOR children.
               NodeList nodeList2 				= nodeList.item(x).getChildNodes();
               
               // Id, Name und Value auslesen
               setColor(XMLUtil.getNodeValueS(nodeList2, "ID"), 
            		   XMLUtil.getNodeValueS(nodeList2, "TEXT"), 
            		   XMLUtil.getNodeValueS(nodeList2, "COLOR")); 
           }
       }
       catch(Exception e) 
       {
    	   helper.logThrowing(getName(), "getColors", e);
    	   
    	   e.printStackTrace(System.out);
       }
       
        helper.logExiting(getName(), "setColors");
    }
    
	/**
	 * Sets the color header.
	 *
	 * @param data the data
	 */
	protected void setColorHeader(String data)
	{
		helper.logEntering(getName(), "setColorHeader");
			                			
        colorHeader 			= data;
        
        helper.logExiting(getName(), "setColorHeader");
	}
	
	/**
	 * Gets the color header.
	 *
	 * @return the color header
	 */
	protected String getColorHeader()
	{
		helper.logEntering(getName(), "getColorHeader");
			                		
		return colorHeader;
	}

	/**
	 * Gets the colors
	 */
	public String getColors() 
	{
	    helper.logEntering(getName(), "getColors");
	    
	    // Stays "" if building or serializing the document fails.
	    String result 						= "";

	    try 
	    {
	    	/** XML-Dokument */
	        Document doc 					= null;
	        
	        //Erzeugt DocumentBuilder zum Erzeugen des XML-Dokuments
	        doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	        
	        Element root 					= doc.createElement("COLORS");
	        
	        doc.appendChild(root);
	        
            //Anbringen der Nachrichten ID und Quelle
            appendColorHeaderElement(doc);

            // Anbringen der Daten-Daten
            appendColorElement(doc);
	           
            //Erstellt String aus XML-Dokument und gibt diesen zurück
            result 							= helper.createStringFromDoc(doc);
	    }
	    catch(Exception e) 
	    {
	    	helper.logThrowing(getName(), "getColors", e);
	    	
	    	e.printStackTrace(System.out);
	    }
	                    
	    helper.logExiting(getName(), "getColors", result);
	    
	    return result;
	}
	/**
	 * Append the header of the color selector
	 * 
	 * @param doc a XML document
	 */	
	protected void appendColorHeaderElement(Document doc)
	{
		try
        {
            Element root 			= doc.createElement("TI");
            Node firstChild			= null;
            
            // The first child is the COLORS root created in getColors, so TI goes under it,
            // followed by T_COLORS, matching the format that setColors reads.
            firstChild				= doc.getFirstChild();            

            if(firstChild != null)
            {
            	firstChild.appendChild(root);
            }
            else
            {
            	doc.appendChild(root);
            }
            
            root.appendChild(doc.createTextNode(getColorHeader()));
        }
        catch(Exception e)
        {
        	helper.logThrowing(getName(), "getColors", e);
        	
        	e.printStackTrace(System.out);
        }
	}
	
	/**
	 * Append the color.
	 * 
	 * @param doc as a XML document
	 */
	protected void appendColorElement(Document doc) 
	{
        try 
        {
            Element root 					= doc.createElement("T_COLORS");
            Node firstChild					= null;
            
            firstChild						= doc.getFirstChild();            

            if(firstChild != null)
            {
            	firstChild.appendChild(root);
            }
            else
            {
            	doc.appendChild(root);
            }
            
            // An empty T_COLORS element is still written when there are no colors.
            if(arrayColors == null || arrayColors.isEmpty())
            {
                return;
            }
           
            Iterator it 					= null;
            
            PropertyColor pc     			= null;
            Element item 					= null;

            for(it = arrayColors.iterator(); it.hasNext();) 
            {
            	item						= doc.createElement("A");
            	
            	root.appendChild(item);
            	
            	pc 							= (PropertyColor)it.next();
        
            	Element attrib  			= doc.createElement("ID");
            	
            	item.appendChild(attrib);
                
            	attrib.appendChild(doc.createTextNode(pc.getId()));

                attrib  					= doc.createElement("TEXT");
            	
            	item.appendChild(attrib);
            	
            	attrib.appendChild(doc.createTextNode(pc.getName()));
                
                attrib  					= doc.createElement("COLOR");
        		
            	item.appendChild(attrib);
            	
            	// Writes the stored hex string, either as read in or as rewritten by setColor.
            	attrib.appendChild(doc.createTextNode(pc.getValue()));
        	}
        }
        catch(Exception e) 
        {
        	helper.logThrowing(getName(), "getColors", e);
          
        	e.printStackTrace(System.out);
        }
    }
}
