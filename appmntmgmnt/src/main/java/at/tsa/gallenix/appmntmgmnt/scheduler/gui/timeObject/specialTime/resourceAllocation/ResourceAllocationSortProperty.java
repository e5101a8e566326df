/*
 * Holds one sort criterion: a value, a sort mode that defaults to "A" and an optional field name,
 * with free to drop all three.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation;

public class ResourceAllocationSortProperty {

	private String value = "";
	private String sortMode = "A";
	private String field = "";
		
	public ResourceAllocationSortProperty() {
	}

	/**
	 * Sets field to null, replacing the empty-string default that only the no-argument constructor
	 * keeps.
	 */
	public ResourceAllocationSortProperty(String value, String sortMode) {
		setSortMode(sortMode);	
		setValue (value);
		setField (null);
	}
	
	public ResourceAllocationSortProperty(String value) {	
		setValue (value);
		setSortMode ("A");
		setField (null);
	}
	
	public ResourceAllocationSortProperty(String value, String sortMode, String field) {
		setSortMode(sortMode);	
		setValue (value);
		setField (field);
	}
	
	public String getSortMode() {
		return sortMode;
	}
	
	/**
	 * A null mode becomes "A", so after any constructor or this setter getSortMode returns a
	 * non-null mode; only free can make it null.
	 */
	public void setSortMode(String sortMode) {
		if ( sortMode == null ){
			this.sortMode = "A";
		}
		else {
			this.sortMode = sortMode;
		}
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	@Override
	public String toString(){
		return ("\nAppointmentSortProperty:" +
				"\nValus: " + getValue() +
				"\nField: " + getField() + 
				"\nMode: "+ getSortMode());	 
	}
	
	public void free(){
		value = null;
		sortMode = null;
		field = null;
	}
}
