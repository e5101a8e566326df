package com.gallenix.gui.client.utl;

import com.gallenix.gui.client.utl.system.Helper;
import com.gallenix.tech.client.jccf.JCCFContext;
import com.gallenix.tech.client.jccf.JCCFControlI;
import com.gallenix.tech.client.jccf.JCCFEvent;

import javax.swing.JComponent;

/**
 * Die Basis Klasse
 *
 */
public class Utils extends JComponent implements JCCFControlI {

	private static final long	serialVersionUID	= 1819586565717931942L;

	protected Utils() {
		setName("ColorFontSelector");
	}
	
	/**
	 * Field initializers run in declaration order, so the property must be created before the
	 * helper that receives it.
	 */
	protected UtilsProperty colorChoiceProperty = new UtilsProperty();
	protected Helper helper = new Helper(colorChoiceProperty, this);
	protected JCCFContext context;

	public void update() {
	};

	/**
	 * Gibt Property und Helper frei.
	 * 
	 * @param noData
	 */
	protected void destroyMe(String noData) {
		// Logs before the helper is released; after this, any method that uses helper or
		// colorChoiceProperty throws a NullPointerException.
		helper.logEntering(getName(), "free");
		helper.logExiting(getName(), "free");
		colorChoiceProperty = null;
		helper = null;
	}

	protected void fireEvent(String customType) {
		JCCFEvent ev = new JCCFEvent(this, customType);
		// Requires init to have been called with a non-null context.
		context.getControlEventSupport().fireCustomEvent(ev);
	}

	/**
	 * Die Versionsinformation des Utils.
	 * 
	 * @return Versions String
	 * 
	 */
	public String getVersionInfo() {
		helper.logEntering(getName(), "getVersionInfo");
		helper.logExiting(getName(), "getVersionInfo", "7.2.1");
		return "7.2.1";
	}

	/**
	 * Die Versionsinformation des Utils.
	 * 
	 * @return Versions String
	 * 
	 */
	public String getVersionInfo(String noData) {
		helper.logEntering(getName(), "getVersionInfo");
		helper.logExiting(getName(), "getVersionInfo", "7.2.1");
		return "7.2.1";
	}

	/**
	 * Die Versionsinformation des Utils zur freien Verwendung
	 * @return Versions String
	 */
	public String getVersion() {
		helper.logEntering(getName(), "getVersion");
		helper.logExiting(getName(), "getVersion", "7.2.1");
		return "7.2.1";
	}
	/**
	 * Die Element Komponente
	 */
	public JComponent getControl() {
		return this;
	}

	/**
	 * Die Komponente, die für drucken genutzt wird
	 */
	public Object getPrint() {
		return this;
	}

	/**
	 * Initialiesierung
	 */
	public void init(JCCFContext context) {
		this.context = context;
		if (context != null) {
			colorChoiceProperty.log = context.getLogger();
		}
	}

	/**
	 * Freigeben der Ressourcen
	 */
	public void free() {
		// Delegates to destroyMe, so a subclass that overrides destroyMe also changes what free
		// does.
		this.destroyMe(null);
	}

}
