package at.tsa.gallenix.appmntmgmnt.scheduler604;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * Diese Klasse repräsentiert die Spalte für die Print Scheduler.
 * In dieser Methode werden die Spaltenkopf Titel von mehreren Ärzte dargestellt.
 */
public class ColumnPrint extends Column {
  private static final long serialVersionUID = -4419435242066585910L;

  /** the width of the instance */
  private int width;
  /** the width of the resource */
  private float widthOfResource;
  /** the count of the resources */
  private int countOfResources;

  /** title of the column */
  protected JTextField title = new JTextField();

  /**
   * Der Konstruktor der Klasse.
   * 
   * @param theColID - Die ID der Screen Column.
   * @param theDescription - Der Title der Spaltenkopf.
   * @param theFontName - Die Schriftart der Spaltenkopf.
   * @param theFontSize - Die Schriftgröße de rSpaltenkopf.
   * @param theFontBold - boolean ob es (true) oder nicht (false) bold ist.
   * @param theFontItalic - boolean ob es (true) oder nicht (false) kursiv ist.
   * @param theFontColor - Schriftfarbe als String.
   * @param theScheduler - Referenz auf die Scheduler Klasse.
   * @param theScdlrProp - Schedulerproperties
   * @param theHelper - Piehler auf die Helfer Klasse, beinhaltet den Logger.
   */
  public ColumnPrint(String theColID,  String theDescription, 
      String theFontName, int theFontSize, String theFontBold, 
      String theFontItalic, String theFontColor, 
      Scheduler theScheduler, SchedulerProperty theScdlrProp, Helper theHelper){
    super(theColID,  theDescription, theFontName, theFontSize, theFontBold, 
        theFontItalic, theFontColor, theScheduler, theScdlrProp, theHelper);
    
    // This adds the title to the panel and sets a gray colour. The colour is replaced straight
    // after by fontColor, so setWidth must still run before the title has a size.
    setTitleProperties();
    this.setLayout(null);
    title.setFont(font);
    title.setForeground(fontColor);
    title.setText(theDescription);
  }
  /**
   * Diese Methode setzt den Eigenschaften des Spaltenkopf.
   */
  private void setTitleProperties() {
    title.setHorizontalAlignment(JTextField.CENTER);
    title.setEditable(false);
    title.setForeground(java.awt.Color.GRAY);
    title.setBorder(BorderFactory.createEmptyBorder());
    title.setOpaque(false);
    this.add(title);
  }

  
  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString(){
    return "\nColumn:" + super.toString();
  }

  
  /* (non-Javadoc)
   * @see at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.Column#setWidth(int)
   */
  public void setWidth(int theWidth){
    width = theWidth;
    // The column title always takes the top 15 pixels over the full column width. setWidth should
    // run before setResources, because the resource widths are derived from this width.
    title.setBounds(0, 0, width, 15);
    title.setOpaque(false);
  }
  

  /* (non-Javadoc)
   * @see at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.Column#setResources(java.util.ArrayList)
   */
  public void setResources(ArrayList<Resource> theResources){
    Resource resource = null ;
    JTextField titleOfResource = null;

    int size = 0;
    int xPosition = 2;
    // Resource titles start at y 18, below the 15-pixel column title set in setWidth.
    int yPosition = 18;
    int heightOfTitle = 20;

    // Titles from an earlier call are taken off the panel first, so repeated calls do not stack
    // old text fields under the new ones.
    if(resourcesTitles != null){
      size = resourcesTitles.size();
      if(size >0){
        for(int i=0; i<size; i++)
          this.remove( (JTextField) resourcesTitles.get(i) );
        resourcesTitles.clear();
      }
        
    }else
      resourcesTitles = new ArrayList<> ();

    // The list is kept by reference, not copied.
    resources = theResources;
    
    countOfResources = 0;
    if(resources != null){
      countOfResources = resources.size();
      // The quotient is computed in int before it is stored as float, so the remainder is dropped:
      // width 301 with 3 resources gives 100.0, not 100.33. With no resources the whole column
      // width is used.
      widthOfResource = countOfResources > 0 ?  width/countOfResources : width ;
      
      for(int i=0; i<countOfResources; i++){
        resource = resources.get(i);

        titleOfResource = new TitleOfResource(resource);

        titleOfResource.setToolTipText(resource.getDescription());
        titleOfResource.setBorder(BorderFactory.createEmptyBorder());
        titleOfResource.setOpaque(false);
        titleOfResource.setEnabled(false);
        titleOfResource.setCaretPosition(0);
        titleOfResource.setFont(resource.getFont());
        // The title is 2 pixels narrower than its slot, which leaves room for the divider line
        // drawn in paintComponent.
        titleOfResource.setBounds(xPosition, yPosition,(int)widthOfResource-2, heightOfTitle);
        titleOfResource.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        this.add(titleOfResource);
        resourcesTitles.add((at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.TitleOfResource) titleOfResource);
        
        // Each title starts one resource width further right, beginning at 2: widths of 100 give x
        // = 2, 102, 202. The cast keeps positions whole pixels.
        xPosition = (int) ( xPosition + widthOfResource );
      }
    }
  }
  

  /** (non-Javadoc)
   * @see at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.Column#setResource(at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.time.TimeResource, int, int, boolean)
   */
  public void setResource(TimeResource resource,int theWidthOfResource, int theXPosition, boolean addResourceTitle){
    JTextField titleOfResource = null;

    int xPosition = theXPosition;
    int yPosition = 18;
    int heightOfTitle = 20;
    
    if(resourcesTitles == null)
      resourcesTitles = new ArrayList<> ();

    if(resources == null)
      resources = new ArrayList<> ();
    
    // This appends to the existing list instead of replacing it. The title is placed at the given
    // x position.
    resources.add(resource);
    countOfResources = 0;

    titleOfResource = new TitleOfResource(resource);
    titleOfResource.setToolTipText(resource.getDescription());
    titleOfResource.setBorder(BorderFactory.createEmptyBorder());
    titleOfResource.setOpaque(false);
    titleOfResource.setEnabled(false);
    titleOfResource.setCaretPosition(0);
    titleOfResource.setFont(resource.getFont());
    titleOfResource.setBounds(xPosition,yPosition, theWidthOfResource-2, heightOfTitle);
    titleOfResource.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    this.add(titleOfResource);
    resourcesTitles.add((at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.TitleOfResource) titleOfResource);
  }
   
  
  /* (non-Javadoc)
   * @see at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.Column#setApsolutX(int)
   */
  @Override
  public void setApsolutX(int theApsolutX) {
    // Not needed!!
  }

  
  /* (non-Javadoc)
   * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
   */
  @Override
  public void paintComponent(Graphics g){
    // The left border line is drawn at x 1 over the full height.
    g.drawLine(1, 0, 1, this.getBounds().height);

    for(int i=1; i< countOfResources; i++ ){
      // The dividers sit at multiples of the resource width, plus 1, and start at one third of the
      // height, so they do not cut through the column title. For example, with width 100 and a
      // height of 60 they run at x 101, 201 from y 20 down.
      g.drawLine( (int) widthOfResource * i + 1, this.getBounds().height/3, (int) widthOfResource * i + 1, this.getBounds().height );
    }
  }
   
  /**
   * Innere Klasse für Der Titel Resource; ein Titel des Spaltenkopfs, damit er in dessen Liste passt.
   */
  class TitleOfResource extends at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.TitleOfResource{
    private static final long serialVersionUID = -6459404582439890425L;
    
    /** the resource */
    private Resource resource;

    /**
     * Der Konstruktor der Klasse.
     */
    public TitleOfResource(Resource theResource) {
      super(theResource, scheduler, (int) widthOfResource, ColumnPrint.this);
      this.resource = theResource;
      // The description is shown as text and is also used as the tooltip by the caller.
      setText(resource.getDescription());
    }
  }
}
