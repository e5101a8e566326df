/*
 * Holds the selected Comment objects in one list, skipping any that equal one already present.
 * remove matches either by equality or by an equal comment ID. unselectAll resets every held
 * comment's selected flag and then empties the list.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.system.base;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.comment.Comment;

import java.util.ArrayList;
import java.util.Iterator;

public class SelectedCommentController {

	public ArrayList<Comment> selComments;
	
	/**
	 * Konstruktor
	 */
	public SelectedCommentController() {
		selComments = new ArrayList<Comment>();
	}
	
	
	/**
	 * Swaps in a new list, whereas clear empties the current one in place.
	 */
	public void removeall() {
		selComments = new ArrayList<Comment>();
	}

	public boolean isEmpty() {
		boolean ret = false;
		
		if (selComments.isEmpty()) {
			ret = true;
		}
		
		return ret;
	}
	
	public int getSize() {
		return selComments.size();
	}
	
	public ArrayList<Comment> getAll() {
		return selComments;
	}
	
	public void addSelectedComment(Comment comment) {
		if (!selComments.contains(comment)) {
			selComments.add(comment);
		}
	}

	public void remove(Comment theComment) {
		Iterator<Comment> it = selComments.iterator();
		while (it.hasNext()) {
			Comment com = it.next();
			
			// Only the first matching comment is removed, even if several share the ID.
			if (com != null && (com.equals(theComment) || com.getCommentID().equals(theComment.getCommentID())) ) {
				it.remove();
				break;
			}
		}
	}
	
	public void clear() {
		selComments.clear();
	}

	
	public boolean contains(Comment theComment) {
		return selComments.contains(theComment);
	}
	
	public void free() {
		selComments = null;
	}
	
	public void unselectAll() {
		Iterator<Comment> it = null;
		
		// With nothing selected there is nothing to reset, so the method returns before touching
		// the list.
		if (isEmpty()) {
			return;
		}

		it = getAll().iterator();
		while (it.hasNext()) {
			Comment com = it.next();

			// Flags must be reset before clear, because clearing drops the only references this
			// controller holds to the comments.
			com.setSelected(false);
		}
		
		clear();
	}
}
