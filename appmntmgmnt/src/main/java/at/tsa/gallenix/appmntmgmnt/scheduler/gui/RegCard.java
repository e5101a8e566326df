/*
 * Describes one register card of the scheduler: its index, ID, description and a Titel
 * inscription, plus two layout widths that are set separately after construction. Both
 * constructors route through the final setters, and the shorter one copies the description from
 * the Titel. free() clears the object references but leaves the index and both widths untouched.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.Titel;

public class RegCard {
	protected int regCardIndex;
	protected String regCardID;
	protected String description;
	protected Titel inscription;
	protected int widthOfBlank;
	protected int widthOfDescription;
	
	public int getWidthOfDescription() {
		return widthOfDescription;
	}

	public void setWidthOfDescription(int widthOfDescription) {
		this.widthOfDescription = widthOfDescription;
	}

	public RegCard(int theRegCardIndex, String theRegCardID, String theDescription, Titel inscription) {
		setRegCardIndex(theRegCardIndex);
		setRegCardID(theRegCardID);
		setDescription(theDescription);
		setInscription(inscription);
	}

	/**
	 * theInscription must not be null: getDescription() is called on it before delegating, so a
	 * null value throws NullPointerException.
	 */
	public RegCard(int theRegCardIndex, String theRegCardID, Titel theInscription) {
		this(theRegCardIndex, theRegCardID, theInscription.getDescription(), theInscription);
	}
	
	public String toString() {
		return "\nRegCard:"
			+ "\nregCardIndex: "
			+ regCardIndex
			+ "\nregCardID: "
			+ regCardID
			+ "\ndescription: "
			+ description;

	}

	public String getDescription() {
		return description;
	}

	/**
	 * The setters the constructor calls are final, so a subclass cannot override them and have its
	 * version run before the subclass itself is initialised.
	 */
	public final void setDescription(String description) {
		this.description = description;
	}

	public String getRegCardID() {
		return regCardID;
	}

	public final void setRegCardID(String regCardID) {
		this.regCardID = regCardID;
	}

	public int getRegCardIndex() {
		return regCardIndex;
	}

	public final void setRegCardIndex(int regCardIndex) {
		this.regCardIndex = regCardIndex;
	}

	public Titel getInscription() {
		return inscription;
	}

	public final void setInscription(Titel inscription) {
		this.inscription = inscription;
	}

	public void free(){
		regCardID = null;
		description = null;
		inscription = null;
	}

	public int getWidthOfBlank() {
		return widthOfBlank;
	}
	
	public void setWidthOfBlank(int widthOfBlank) {
		this.widthOfBlank = widthOfBlank;
	}
}
