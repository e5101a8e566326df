package at.tsa.gallenix.appmntmgmnt.scheduler604.preview;

/**
 * Aktion des Druckknopfs der Druckvorschau.
 */
public interface PreviewPrintAction {

	/**
	 * Druckt die Seiten der Vorschau.
	 * @return true, wenn der Druck gestartet wurde
	 */
	public boolean print();
}
