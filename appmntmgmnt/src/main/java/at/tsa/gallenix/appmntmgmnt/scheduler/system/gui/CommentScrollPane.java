/*
 * A DefaultJScrollPane around one given component that also keeps the passed Helper in a protected
 * field.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.system.gui;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Component;

public class CommentScrollPane extends DefaultJScrollPane {
	
	private static final long serialVersionUID = 1L;
	
	protected Helper helper;
	
	
	
	public CommentScrollPane(Component comp, SchedulerProperty schedProp,
			Helper theHelper) {
		// The parent constructor applies the shared scroll pane settings from schedProp before the
		// helper is stored.
		super(comp, schedProp);
		this.helper = theHelper;
	}
	
	
}
