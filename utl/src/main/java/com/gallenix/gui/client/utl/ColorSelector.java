/*
 * Wraps a ColorSelect panel, built from XML color data, inside a Utils component. setColors builds
 * the panel and then calls update, which copies the parent's size into the shared property object
 * and lays the panel out. getColors reads the current colors back from the panel. Failures are
 * appended to colorChoiceProperty.error, and update shows that text in a message.
 */
package com.gallenix.gui.client.utl;

import com.gallenix.selector.color.ColorSelect;
import com.gallenix.tech.client.jccf.JCCFContext;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;

public class ColorSelector extends Utils {

	private static final long	serialVersionUID	= 1819586565717931942L;
	
	/**
	 * Null until setColors builds a panel; every setColors call replaces it, and free releases it.
	 */
	private ColorSelect colorSelector;
	
	public ColorSelector() {
	}

	@Override
	public void update() {
		helper.logEntering("ColorSelector", "update");
		try {
			removeAll();
			// getParent must not be null here; the parent's size goes into the property object the
			// ColorSelect was built with, before its own update runs.
			Dimension d = getParent().getSize();
			colorChoiceProperty.choice_width = (int) d.getWidth();
			colorChoiceProperty.choice_heigth = (int) d.getHeight();
			setLayout(new BorderLayout());
			add(colorSelector, BorderLayout.CENTER);
			colorSelector.update();
			repaint();
			setVisible(true);
		} catch (Exception e) {
			helper.logThrowing("ColorSelector", "update", e);
			colorChoiceProperty.error.append("update: " + e.toString() + ".\n");
			e.printStackTrace();
		} finally {
			// Runs after a failure too, so the component is revalidated and any error text
			// collected so far, including from setColors, is shown.
			validate();
			repaint();
			setVisible(true);
			if (colorChoiceProperty.error.length() > 0)
				helper.showMessage(colorChoiceProperty.error.toString());
			helper.logExiting("ColorSelector", "update");
		}
	}

	/**
	 * 
	 * @param data
	 *            Farbdaten als XML.
	 */
	public void setColors(String data) {
		helper.logEntering("ColorSelector",  "setColors", data);
		try {
			// Clearing the field first means a failed construction leaves it null instead of
			// keeping the previous panel.
			colorSelector = null;
			colorSelector = new ColorSelect(this, colorChoiceProperty, helper, data);
		} catch (Exception e) {
			helper.logThrowing("ColorSelector", "setColors", e);
			colorChoiceProperty.error.append("setColors: " + e.toString() + ". Daten" + data + "\n");
			e.printStackTrace(System.err);
		}
		// update runs even when construction failed, so the recorded error is displayed.
		update();
		helper.logExiting("ColorSelector", "setColors");
	}

	/**
	 * 
	 * @param noData
	 *            wird nicht verwendet.
	 * @return die Farben des Selektors, bei einem Fehler ein leerer String.
	 */
	public String getColors(String noData) {
		helper.logEntering("ColorSelector",  "getColors");
		String result;
		try {
			// If no panel was ever built, this call throws and the catch returns an empty string.
			result = colorSelector.getColors();
			helper.logExiting("ColorSelector", "getColors", result);
			return result;
		} catch (Exception e) {
			helper.logThrowing("ColorSelector", "getColors", e);
			colorChoiceProperty.error.append("getColors: " + e.toString() + ".\n");
			e.printStackTrace(System.err);
			return "";
		}
	}
	
	/**
	 * Soll alles freigeben.
	 */
	@Override
	public void free() {
		if (helper != null) {
			helper.logEntering("ColorSelector", "free");
		}
		// Property and helper are dropped, so later calls on this instance that log or record
		// errors will fail; destroyMe also ends here.
		colorChoiceProperty = null;
		if (colorSelector != null) {
			colorSelector.free();
		}
		colorSelector = null;
		if (helper != null) {
			helper.logExiting("ColorSelector", "free");
		}
		helper = null;
	}
	
	@Override
	public JComponent getControl() {
		return this;
	}

	@Override
	public Object getPrint() {
		return this;
	}

	@Override
	public void init(JCCFContext context) {
		this.context = context;
		if (context != null) {
			// The context's logger goes into the property object that the helper was built with.
			colorChoiceProperty.log = context.getLogger();
		}
	}

	@Override
	public void destroyMe(String noData) {
		free();
	}

}
