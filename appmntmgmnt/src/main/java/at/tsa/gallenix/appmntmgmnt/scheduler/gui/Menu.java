/*
 * Plain holder for one context-menu entry: an ID, a description and a function code, with
 * accessors, a multi-line toString for debugging, and free(), which nulls all three fields.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui;

public class Menu {
	protected String menuID;
	protected String desc;
	protected String fCode;
	
	public Menu(String theMenuID, String theDesc, String theFCode) {
		this.menuID = theMenuID;
		this.desc = theDesc;
		this.fCode = theFCode;
	}

	public String toString() {
		return "\nMenu:"
			+ "\nmenuID: "
			+ menuID
			+ "\ndescription: "
			+ desc
			+ "\nfCode: "
			+ fCode ;

	}
	
	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getFCode() {
		return fCode;
	}

	public void setFCode(String code) {
		this.fCode = code;
	}

	public String getMenuID() {
		return menuID;
	}

	public void setMenuID(String menuID) {
		this.menuID = menuID;
	}

	/**
	 * Drops the three references; the object stays usable, but every getter returns null
	 * afterwards.
	 */
	public void free(){
		menuID =  null;
		desc =  null;
		fCode = null;
	}
}
