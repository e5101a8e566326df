package at.tsa.gallenix.appmntmgmnt.scheduler.gui.comment;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.BaseJArea;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.JDefaultPopupMenu;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;

/**
* Bereich einer Resource, der einen oder mehrere Kommentare enthält.
*/
public class CommentResource extends BaseJArea implements ActionListener {
	private static final long serialVersionUID = 3875542710061817313L;

	private String			resID;			   	// ID of the resource this area belongs to
	private int    			minHeight = 0;    	// summed height of the contained comments
	private String			menuID;				// menu for the popup of this area

	public CommentResource(String theResID, String theMenuID,  SchedulerProperty theSchedulerProperty, Scheduler theScheduler) {
		super(theSchedulerProperty, theScheduler.getHelper(), theScheduler);
		this.setResID(theResID);
		this.menuID = theMenuID;
		this.setDoubleBuffered(true);

		//Every CommentResource has a line on the right
		//JPanel is defined with doublebuffering for no flickering
		this.setBorder(BorderFactory.createMatteBorder(0,0,0,1,schedulerProperty.colorLine));

		this.setFocusable(Flag.focus);
		this.setRequestFocusEnabled(Flag.reFou);
		this.setDoubleBuffered(true);
	}
	
	//to set one comment in an comment resource
	public void setComment(Comment theComment){
		if (theComment == null)
			return;
		// Hiding the area during removeAll and the layout change avoids painting it half rebuilt.
		this.setVisible(false);
		this.setLayout(null);
		this.removeAll();
		this.setVisible(true);
		this.setLayout(new BorderLayout(0, 0));

		this.add(theComment, BorderLayout.CENTER);
		// The area takes the comment's menu, replacing the one given at construction.
		this.menuID = theComment.menuID;
		theComment.setCommentBorder(this);
	}
	
	public void setComments(ArrayList<Comment> theArrayListComment){
		if (theArrayListComment == null || theArrayListComment.isEmpty())
			return;
		
		this.setVisible(false);
		// A null layout is needed because comments are placed with explicit bounds and are stacked
		// vertically.
		this.setLayout(null);
		this.removeAll();
		this.setVisible(true);

		// The width is read once before layout, so each comment is one pixel narrower than the
		// area, which leaves the right matte border visible.
		int iWidth = this.getWidth();
		
		Iterator<Comment>	it = theArrayListComment.iterator();
		Comment			com = null;
		minHeight = 0;
		while (it.hasNext()){
			com = it.next();
			this.add(com);
			//Für den Kommentarrenderer
			com.setCommentBorder(this);
			// Die Höhe für die ResourceArea
			com.setBounds(0, minHeight, iWidth - 1, com.getComHeight());
			// Each comment overlaps the previous one by one pixel so that adjacent borders share a
			// line; for example, two comments of height 15 give minHeight 28.
			minHeight = minHeight + com.getComHeight() - 1; //-1 width for painting the border
		}
	}
	
	public String getResID() {
		return resID;
	}

	public void setResID(String resID) {
		this.resID = resID;
	}
	
	@Override
	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}

	@Override
	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}

	@Override
	public void free(){
		this.resID = null;
		this.schedulerProperty = null;
		this.scheduler = null;
	}

	@Override
	protected void setTargetArea(){
		schedulerProperty.functionRaistAt = 3;
	}
		
	@Override
	public void mousePressed(MouseEvent me) {
		//Popup Nachricht removen
		schedulerProperty.popupOn = false;
	}
		
	@Override
	public void mouseClicked(MouseEvent me){
		int button	= me.getButton();	//returns 1=left, 2=middle, 3=right - Menü
		int instyp	= me.getClickCount();
		
        //Flag fuer eventuelle Zeichenoperationen
		setTargetArea();

		//removeMark - komplett loeschen
		removeSelection();
        
		//Info Feld an der Resource ist selektiert
		if(button == 1){ //button1
			// A double left click stores this resource and fires event TIMESELECT, which starts the
			// comment editor.
			if(instyp > 1){
				//wenn double-click gedrückt, dann Comment Editor starten
				schedulerProperty.selectedResIDForComment = resID;
		        scheduler.getHelper().fireEvent(SchedulerProperty.TIMESELECT);
		        getParent().repaint();
		    }
		} else if(button == 3){
			//popup Menü für unterschiedliche Auswahlen
			schedulerProperty.selectedResIDForComment = resID;
			if (schedulerProperty.newMenu) //neue Art der Menüs verwenden
				mouseClickedRight(me);
			else{
				popupX = me.getX();
				popupY = me.getY();
				makePopupMenuOld();		//Menü auslesen
			}
		}
	}

	protected void makePopupMenuOld(){
		// The old-style popup is shown only when menus are loaded, a menuID is set, and the helper
		// actually added items.
		if(schedulerProperty.menus != null && !schedulerProperty.menus.isEmpty()){
			if(menuID != null && !menuID.equalsIgnoreCase("")){
				popup = new JDefaultPopupMenu(schedulerProperty, this);
				if(helper.addMenuItem(this, popup, menuID, false))
					showPopupMenu(true);
			}
		}
	}
	
	public int getMinHeight(){
		return this.minHeight;
	}
	
	protected void removeSelection(){
		helper.removeAreas();
		helper.removeSelectedApps();
		helper.removeSelectedComments();
	}
}
