/*
 * Two global static switches that Comment passes to setFocusable and setRequestFocusEnabled.
 */
package at.tsa.gallenix.appmntmgmnt;

public class Flag {
	public static boolean focus = false;
	public static boolean reFou = true;
}
