package com.gallenix.tech.client.jccf;

import javax.swing.JComponent;

/**
 * Interface of a custom control loaded by a JCCFControl.
 */
public interface JCCFControlI
{
	/**
	 * Hands the control its context (event support, control and logger).
	 */
	public void init(JCCFContext context);

	/**
	 * @return the component shown inside the JCCFControl
	 */
	public JComponent getControl();

	/**
	 * Returns a plain Object, so the caller must know which print form a given control delivers.
	 */
	public Object getPrint();

	public void free();
}
