/*
 * Holds the state that a control shares with its helper and selector panel: the available size, an
 * error buffer that collects messages from failing calls, and the logger. It also holds static
 * node names for the XML that the controls exchange.
 */
package com.gallenix.gui.client.utl;

import com.gallenix.tech.client.jccf.JCCFLoggerI;

/**
 * Klasse mit den Eigenschaften und den Node-Namen der Auswahl-Controls.
 */
public
class UtilsProperty
{
	/** Version-String. */
	public static final String version = "7.1.0.02";
	/** Hoehe des Parents. */
	public int choice_heigth = 700;
	/** Breite des Parents. */
	public int choice_width = 800;

	/** Fehlervariable. */
	public StringBuffer error = new StringBuffer();

	/** Mein Log-Objekt. */
	public JCCFLoggerI log;
	
	/* Definition der Nodes */
	public static final String id = "ID";
	public static final String na = "TEXT";
	public static final String cv = "COLOR";
	public static final String ti = "TI";
	public static final String t_colours = "T_COLORS";
	public static final String colour = "COLORS";
	/**
	 * setFonts reads FN, FI, FB and FS, and getSelFont writes the same names. FONTS, A and NA
	 * build the list of available fonts.
	 */
	public static final String fonts = "FONTS";
	public static final String font = "FONT";
	public static final String a = "A";
	public static final String f = "NA";
	public static final String FNH = "FNH";
	public static final String FHS = "FHS";
	public static final String FHSI = "FHSI";
	public static final String SP = "SP";
	public static final String SI = "SI";
	public static final String SB = "SB";
	public static final String SBI = "SBI";
	public static final String testString = "TS";
	public static final String FN = "FN";
	public static final String FI = "FI";
	public static final String FB = "FB";
	public static final String FS = "FS";
	
	
}
