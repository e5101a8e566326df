package at.tsa.gallenix.appmntmgmnt.scheduler.system.base;

/**
 * Speichert die Informationen für Sort Sequence. Des weiteren ist es implements Comparable, <br>
 * um die Ascending und Descending Reihenfolgen zu setzen.
 */
public class SortSequence implements Comparable<Object> {

	/**
	 * Sortierrichtung (ascending/descending)
	 */
	private String mode = null;
	
	/**
	 * Sortierspalte
	 */
	private String field = null;
	
	/**
	 * Priorisierung der Sortierspalte
	 */
	private Integer index = null;
	
	/**
	 * Konstruktor
	 */
	public SortSequence() {
		  setField("");
		  setMode("");
		  setIndex(0);
	}

	/**
	 * Konstruktor
	 * 
	 * @param mode String
	 * @param field String
	 * @param index Integer
	 */
	public SortSequence(String mode, String field, int index) {
		  setField(field);
		  setMode(mode);
		  setIndex(index);
	}
	
	
	
	/**
	 * @return the field
	 */
	public String getField() {
		return this.field;
	}
	/**
	 * @param field the field to set
	 */
	public void setField(String field) {
		this.field = field;
	}
	/**
	 * @return the mode
	 */
	public String getMode() {
		return this.mode;
	}
	/**
	 * @param mode the mode to set
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}
	/**
	 * @return the index
	 */
	public Integer getIndex() {
		return this.index;
	}
	/**
	 * @param index the index to set
	 */
	public void setIndex(Integer index) {
		this.index = index;
	}
	
	/**
	 * Orders by index first, then mode, then field, all in natural order; any null value among
	 * them throws NullPointerException, for example after free().
	 */
	public int compareTo(Object sortSeq) {
		int result = 0;
		// Passing anything other than a SortSequence throws ClassCastException.
		SortSequence sS = (SortSequence) sortSeq;
		
		result = this.getIndex().compareTo(sS.getIndex());
		
		if (result == 0) {
			result = this.getMode().compareTo(sS.getMode());
			
			if (result == 0) {
				result = this.getField().compareTo(sS.getField());
				
				return result;
			} else {
				return result;
			}
		} else {
			return result;
		}
	}
	
	public void free() {
		this.mode = null;
		this.field = null;
		this.index = null;
	}
}
