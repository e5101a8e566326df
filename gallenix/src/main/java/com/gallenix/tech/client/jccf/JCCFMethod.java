/*
 * Represents one method call request on a custom control: getFromXML reads the name and parameters
 * from an XML node, invokeMethod calls the matching public method by reflection and stores either
 * a JCCFReturn or a JCCFException, and appendXML writes that outcome as an mret element. These
 * steps share the ret and exception fields, so appendXML reports whatever the last invocation left
 * there.
 */
package com.gallenix.tech.client.jccf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class JCCFMethod
{
	private java.lang.String methodname = null;

	private JCCFParams params = new JCCFParams();

	private JCCFReturn ret;

	private JCCFException exception = null;

	public JCCFMethod(String methodname)
	{
		super();
		this.methodname = methodname;
	}

	public void addParameter(JCCFParam param)
	{
		params.addParameter(param);
	}

	public JCCFParam[] getParams()
	{
		return params.getParams();
	}

	public void setParams(JCCFParams params)
	{
		this.params = params;
	}

	public void setReturn(JCCFReturn ret)
	{
		this.ret = ret;
	}

	public JCCFReturn getReturn()
	{
		return ret;
	}

	public JCCFException getException()
	{
		return exception;
	}

	public void setException(JCCFException exception)
	{
		this.exception = exception;
	}

	public static JCCFMethod getFromXML(Node meth)
		throws ParserConfigurationException
	{
		if (meth == null)
			return null;

		NamedNodeMap attributes = meth.getAttributes();
		// DOM gives null attributes for nodes that are not elements, so such a node is rejected.
		if (attributes == null)
			throw new ParserConfigurationException(new StringBuffer().append("Node has not attributes!").append(meth).toString());

		if (attributes.getNamedItem("name") == null)
			throw new ParserConfigurationException(new StringBuffer().append("Node has not attribute name!").append(meth).toString());

		Node methodname = attributes.getNamedItem("name");

		JCCFMethod jccfmethod = new JCCFMethod(methodname.getNodeValue());

		// The parameters are read from the same node as the name.
		jccfmethod.setParams(JCCFParams.getFromXML(meth));

		return jccfmethod;
	}

	public void appendXML(Document doc, Element parent) throws ParserConfigurationException
	{
		// <mret>
		Element elemMethod = doc.createElement("mret");
		parent.appendChild(elemMethod);

		if (this.methodname != null)
		{
			Attr attrName = doc.createAttribute("name");
			attrName.setNodeValue(this.methodname);
			elemMethod.setAttributeNode(attrName);
		}

		// An exception takes precedence over a return value; with neither, mret carries only its
		// name.
		if (this.exception != null)
			this.exception.appendXML(doc, elemMethod);
		else if (this.ret != null)
		{
			this.ret.appendXML(doc, elemMethod);
		}
	}

	/**
	 * Calls the method on obj.
	 * 
	 * @param obj the object to call the method on (with parameters out of the
	 *            JCCFParams)
	 */
	public void invokeMethod(Object obj)
	{
		Class[] classes = params.getParamClasses();
		Object[] objects = params.getParamValues();
		try
		{
			// getMethod finds only public methods, inherited ones included, whose parameter types
			// match the param classes exactly; a method taking int is not found for Integer.class.
			Method m = obj.getClass().getMethod(methodname, classes);
			Object ret = null;
			ret = m.invoke(obj, objects);

			JCCFType jccfType = JCCFType.getType(m.getReturnType());
			// A return type that JCCFType.getType does not map leaves ret null, so no result is
			// written.
			if (jccfType != null)
			{
				this.ret = new JCCFReturn(jccfType, ret);
			}
			else
			{
				this.ret = null;
			}
		}
		catch (InvocationTargetException ex)
		{
			// A JCCFException thrown by the target is kept as it is, with its own category and id.
			if (ex.getCause() != null && ex.getCause() instanceof JCCFException)
			{
				exception = (JCCFException) ex.getCause();
				return;
			}

			exception = new JCCFException(
				JCCFException.SEVERE,
				JCCFException.JCCF001,
				new StringBuffer().append(JCCFException.JCCF001STR).append(methodname).toString(),
				ex.getCause());
		}
		catch (Exception ex)
		{
			// Lookup and access failures, such as NoSuchMethodException, end up here and become a
			// severe JCCF001 that names the method.
			exception = new JCCFException(
				JCCFException.SEVERE,
				JCCFException.JCCF001,
				new StringBuffer().append(JCCFException.JCCF001STR).append(methodname).toString(),
				ex.getCause());
		}
	}

}
