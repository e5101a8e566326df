/*
 * Keeps comments grouped by resource ID in one sorted map, and one display area per resource ID in
 * a second sorted map. The XML constructor reads one of two layouts. In the header layout, height
 * and menu ID come from "head" and the entries come from "comments"; in the flat layout, every
 * child of the given list is one comment. Each entry passes through addComments into put, which
 * builds the per-resource lists. Lookups either go by resource and comment ID or scan every list,
 * and addCommentResource creates areas on demand that carry the header's menu ID.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.comment;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import org.w3c.dom.NodeList;

public class CommentController  {
	/**
	 * Maps a resource ID to its comments in the order they were added; keys are kept sorted.
	 */
	private TreeMap<String, ArrayList<Comment>>	tm = null;
	/**
	 * Holds one display area per resource ID; filled only through addCommentResource.
	 */
	private TreeMap<String, CommentResource>	tmr = null;
	private SchedulerProperty					schedulerProperty; 
	private Scheduler							scheduler;	
	private Helper								helper; 
	/**
	 * True only when the XML held a "head" element; read back through isNewComment.
	 */
	protected boolean							newComment = false;
	/**
	 * Set only in the header layout, and handed to every area that addCommentResource creates.
	 */
	protected String							menuID = null;

	/**
	 * Both maps start empty here; newComment stays false and menuID stays null.
	 */
	public CommentController(Scheduler theScheduler) {
		this.schedulerProperty = theScheduler.getSchedulerProperty();
		this.helper = theScheduler.getHelper();
		this.scheduler = theScheduler;
		tm = null;
		tmr = null;
		tm = new TreeMap<String, ArrayList<Comment>>();
		tmr = new TreeMap<String, CommentResource>();
	}
	
	/**
	 * tmr is not created here, so getCommentResource returns null until addCommentResource builds
	 * the map.
	 */
	public CommentController(NodeList nFac, SchedulerProperty schedulerProperty, Helper helper, Scheduler scheduler) {
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		helper.logEntering("CommentController", "Constuktor");		
		tm = new TreeMap<String, ArrayList<Comment>>();
		this.scheduler = scheduler;

		String commentID = null, resID = null, description = null, tooltip = null, backgroundColor = null,
				fontName = null, fontBold = null, fontItalic = null, fontColor = null, commentMenuID = null;
		int fontSize = 0, heightComment = 0;
		boolean noToolTip = false, hasLongText = false;
		NodeList nodeListeHeader = null;
		NodeList nodeListeComments = null;

		nodeListeHeader = helper.getNodeList(nFac, "head");
		if (nodeListeHeader != null){
			newComment = true; //neue Art der Comments (mit head)
			heightComment = helper.getNodeValueI(nodeListeHeader, "h");
			// A positive height is converted with integer division; for example, 300 twips with
			// twipsPerPixel of 15 gives 20 pixels. A missing or zero height falls back to 15
			// pixels.
			if (heightComment > 0)
				heightComment = heightComment / schedulerProperty.twipsPerPixel; //konvertiere TWIPS in Pixel um
			else
				heightComment = 15;
			menuID = helper.getNodeValueS(nodeListeHeader, "mi");

			nodeListeComments = helper.getNodeList( nFac, "comments");
			// An exception on any entry ends the loop; comments added before it stay, later ones
			// are dropped, and construction still finishes.
			try{
				for (int i = 0; i < nodeListeComments.getLength(); i++){
					NodeList	nl = nodeListeComments.item(i).getChildNodes();
					resID = helper.getNodeValueS( nl, "ri"); 
					description = helper.getNodeValueS(nl, "dc");
					tooltip = helper.getNodeValueS(nl, "tt");
					commentID = helper.getNodeValueS(nl, "ci");
					backgroundColor = helper.getNodeValueS(nl, "bg");
					fontName = helper.getNodeValueS(nl, "fn");
					fontSize = helper.getNodeValueI(nl, "fs");
					fontBold = helper.getNodeValueS(nl, "fb");
					fontItalic = helper.getNodeValueS(nl, "fi");
					fontColor = helper.getNodeValueS(nl, "fc");
					noToolTip = helper.getNodeValueB(nl, "TTD");
					hasLongText = helper.getNodeValueB(nl, "lt");
					commentMenuID = helper.getNodeValueS( nl, "mi");
					
					// Every comment in the header layout gets the same height taken from the
					// header.
					addComments(commentID, resID, description, tooltip, commentMenuID, heightComment, backgroundColor, 
							fontName, fontSize, fontBold, fontItalic, fontColor, noToolTip, hasLongText);					
				}
			} catch (Exception ex){
				helper.logThrowing("CommentController", "Constructor", ex);
				ex.printStackTrace(System.err);
				System.err.println(ex);
			}
		} else {
			newComment = false; //alte Art der Comments (kein head)
			try{
				// In the flat layout no comment ID, tooltip, height, tooltip flag or long-text
				// flag is read, so a different Comment constructor is used.
				for (int i = 0; i < nFac.getLength(); i++){
					NodeList	nl = nFac.item(i).getChildNodes();
					resID = helper.getNodeValueS( nl, "ri"); 
					description = helper.getNodeValueS(nl, "dc");
					backgroundColor = helper.getNodeValueS(nl, "bg");
					fontName = helper.getNodeValueS(nl, "fn");
					fontSize = helper.getNodeValueI(nl, "fs");
					fontBold = helper.getNodeValueS(nl, "fb");
					fontItalic = helper.getNodeValueS(nl, "fi");
					fontColor = helper.getNodeValueS(nl, "fc");					
					commentMenuID = helper.getNodeValueS( nl, "mi");
					
					addComments(resID, description, backgroundColor, 
							fontName, fontSize, fontBold, fontItalic, fontColor, commentMenuID);					
				}
			} catch (Exception	ex){
				helper.logThrowing("CommentController", "Constructor", ex);
				ex.printStackTrace(System.err);
				System.err.println(ex);
			}
		}
		helper.logExiting("CommentController", "Constuktor");
	}

	/**
	 * Appends the comment to the list of its resource and creates that list on first use. If an
	 * equal comment is already listed, it is removed and added again, so it moves to the end and
	 * appears only once; equality is whatever Comment.equals decides.
	 */
	public void put(String resID, Comment com){
		StringBuffer	sb = null;
		sb = new StringBuffer();
		sb.append(resID);

		//suche die ArrayList<Comment> der Resource in der TreeMap
		ArrayList<Comment>	comList = tm.get(resID);
		if (comList != null){
			if (comList.contains(com)){
				comList.remove(com);
				comList.add(com);
			} else
				comList.add(com);
		} else {
			comList = new ArrayList<Comment>();
			comList.add(com);
			tm.put(resID, comList);
		}
	}
	
	/**
	 * Returns the live map, so changes made by callers show up in the controller.
	 */
	public TreeMap<String, ArrayList<Comment>> getAllComment(){
		return this.tm;
    }

	@Override
	public String toString(){
		StringBuffer stringbuffer = new StringBuffer(26);
    	stringbuffer.append("output for class:\t");
    	stringbuffer.append(getClass().getName());
    	stringbuffer.append("TreeMap");
    	stringbuffer.append(tm);
    	return new String(stringbuffer);
	}

	// setmethods
    public void removeAllComment(){
        // Replaces the map instead of clearing it, so a map obtained earlier from getAllComment
        // keeps its old content.
        this.tm = null;
        this.tm = new TreeMap<String, ArrayList<Comment>>();
    }
    
    public void addComment(String theCommentID, String theResID, String theDescription, String theToolTip, String theMenuID,
    		int theHeight, String theBackGroundColor, String theFontName, int theFontSize, String theFontBold, String theFontItalic,
    		String theFontColor, boolean theNoToolTip, boolean theHasLongText){
    	// Uses the same path as the header-layout parsing, so the comment ID and height are kept.
    	addComments(theCommentID, theResID, theDescription, theToolTip, theMenuID, theHeight, theBackGroundColor,
				theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theNoToolTip, theHasLongText);    	
    }

	private void addComments(String theCommentID, String theResID, String theDescription, String theToolTip, String theMenuID,
			int theHeight, String theBackGroundColor, String theFontName, int theFontSize, String theFontBold, String theFontItalic,
			String theFontColor, boolean theNoToolTip, boolean theHasLongText) {
		put(theResID, 
				new Comment(theCommentID, theResID, theDescription,
        			theToolTip, 
        			theMenuID,
        			theBackGroundColor,
        			theHeight,
        			theFontName,
        			theFontSize,
        			theFontBold,
        			theFontItalic,
        			theFontColor,
        			theNoToolTip,
				    theHasLongText,
				    schedulerProperty,
				    scheduler,
				    helper)
        		);
	}

	private void addComments(String theResID, String theDescription, String theBackGroundColor, String theFontName,
			int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String theMenuID) {
		put(theResID, 
				new Comment(theResID, theDescription,
						theBackGroundColor,
        			theFontName,
        			theFontSize,
        			theFontBold,
        			theFontItalic,
        			theFontColor,
        			theMenuID,
        			schedulerProperty,
				    scheduler,
				    helper)
        		);		
	}

	/**
	 * Counts resources that have comments, not the comments themselves.
	 */
	public int getSizeComment(){
		if (tm != null)
			return tm.size();
		else
			return 0;
	}
	
	/**
	 * Returns false when the map is null, whereas isCommentResourceEmpty returns true in that
	 * case.
	 */
	public boolean isCommentEmpty(){
		if (tm != null)
			return tm.isEmpty();
		else
			return false;
	}
	
	public ArrayList<Comment> getCommentArray(String resID){
		if (tm != null){
	//		tree map keys are unique so no key can be put twice!
			return tm.get(resID);
		}else
			return null;
	}

	/**
	 * The resource must already have a list. Comment IDs are compared ignoring case, and the first
	 * match wins.
	 */
	public Comment getComment(String resID, String commentID){
		ArrayList<Comment>	al = getCommentArray(resID);
		for(Iterator<Comment> it = al.iterator(); it.hasNext(); ){
			Comment	comm = it.next();
			
			if(commentID.equalsIgnoreCase(comm.getCommentID())){
				return comm;
			}
		}
		return null;
	}

	public Comment getComment(String commentID){
		// A null or empty ID returns null without scanning.
		if(commentID != null && !commentID.equalsIgnoreCase("")){
			// Walks the lists in sorted resource order and returns the first comment whose ID
			// matches ignoring case, so the same ID under two resources resolves to the lower key.
			for(Iterator<ArrayList<Comment>> itA = this.tm.values().iterator(); itA.hasNext(); ){
				ArrayList<Comment>	al = itA.next();
				if(al != null){
					for(Iterator<Comment> itC = al.iterator(); itC.hasNext(); ){
						Comment	com = itC.next();
						if(commentID.equalsIgnoreCase(com.commentID)){
							return com;
						}	
					}
				}
			}
		}
		return null;
	}
	
	public CommentResource getCommentResource(String resID){
		if (tmr != null)
			return tmr.get(resID);
		else
			return null;
	}

	public CommentResource addCommentResource(String resID){
		CommentResource cr = null;

		// A freshly created map is empty, so the lookup is skipped and a new area is always made.
		if (tmr == null){
			tmr = new TreeMap<String, CommentResource>();
		} else {
			cr = tmr.get(resID);
		}		
		if (cr == null){
			// The area takes the controller's menuID, which is null unless the header layout
			// supplied one.
			cr = new CommentResource(resID, menuID, schedulerProperty, scheduler);
	//		tree map keys are unique so no key can be put twice!
			tmr.put(resID, cr);
		}

		return cr;
	}

	public void clearCommentResources (){
		tmr = null;
		tmr = new TreeMap<String, CommentResource>();
	}

	/**
	 * Yields areas in sorted resource-ID order; returns null only while tmr is null.
	 */
	public Iterator<CommentResource> getAllCommentResIterator(){
		if (tmr != null)
			return tmr.values().iterator();
		else
			return null;
	}

	public boolean isCommentResourceEmpty(){
		if (tmr != null)
			return tmr.isEmpty();
		else
			return true;
	}

	public void free(){
		// Drops both maps and the shared references; the null-guarded getters then report no data.
		this.tm = null;
		this.tmr = null;
		schedulerProperty = null; 
		scheduler = null;	
		helper = null;
	}

	public boolean isNewComment(){
		return newComment;
	}
}
