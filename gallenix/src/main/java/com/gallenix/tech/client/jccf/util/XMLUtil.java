/*
 * Static DOM helpers that read named nodes from a NodeList, parse a string into a validating
 * Document, and turn a Document's root element back into a UTF-8 string. createStringFromDoc
 * reaches its serializers only through reflection. It first tries
 * org.apache.xalan.serialize.SerializerToXML. If any step of that fails, it falls back to
 * com.sun.org.apache.xml.internal.serialize.XMLSerializer. Both are set up for no indentation,
 * UTF-8 and no XML declaration. The static Class fields keep looked-up classes between calls.
 */
package com.gallenix.tech.client.jccf.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLUtil
{
	/**
	 * Each cache field is filled on first use in createStringFromDoc and reused afterwards; null
	 * means the class has not been looked up yet.
	 */
	static Class cachedPropertiesClass;
	static Class cachedOutputStreamClass;
	static Class cachedNodeClass;
	static Class cachedStringClass;
	static Class cachedElementClass;
	
    /**
     * Returns the first node in the list whose name equals theName exactly, or null when none
     * matches. A null list throws inside the try, so its trace is printed to standard output and
     * null is returned.
     */
    public static Node getNode(NodeList theNodeList, String theName)
    {
        Node node = null;
        try
        {
            for(int x=0; x < theNodeList.getLength(); x++)
            {
                node = theNodeList.item(x);
                if (node.getNodeName().equals(theName))
                {
                    return node;
                }
            }
            // return at the end of the elements list with no data
            return null;
        }
        catch (Exception ex)
        {
            ex.printStackTrace(System.out);
        }
        return null;
    }	
	
	
    /**
     * Scans for the first node named theName that has a first child, and returns that child's
     * value trimmed. A matching node with no children is skipped, so for <A/><A> x </A> the result
     * is "x". When the first child is an element, its node value is null, and the exception from
     * trim is printed before "" is returned.
     */
    public static String getNodeValueS(NodeList theNodeList, String theName)
    {
        String retString = "";
        Node node = null;
        Node nodeV = null;
        try
        {
            for (int x = 0; x < theNodeList.getLength(); x++)
            {
                node = theNodeList.item(x);
                // Check only nodes with the requested name.
                if (node.getNodeName().equals(theName))
                {
                    // Get value node.
                    nodeV = node.getFirstChild();
                    // Check if any data inside.
                    if (nodeV != null)
                    {
                        // Get the text data.
                        retString = nodeV.getNodeValue().trim();
                        // Return at the end with data.
                        return retString;
                    }
                }
            }
            // return at the end of the elements list with no data
            return "";
    	}
    	catch (Exception ex)
    	{
            ex.printStackTrace(System.out);
    	}
    	return "";
    }
    
    /**
     * Parses the trimmed text from getNodeValueS as a decimal int, so " 12 " gives 12. Absent or
     * empty text gives 0, while text like "12a" makes Integer.parseInt throw NumberFormatException
     * to the caller.
     */
    public static int getNodeValueI(NodeList theNodeList, String theName)
    {
		String lVal = getNodeValueS( theNodeList, theName);
		if(lVal.length()>0)
			return Integer.parseInt( lVal );
        else
			return 0;
    }
    
    /**
     * Builds a validating parser that drops comments and ignorable whitespace and turns off
     * external general and parameter entities. A null xml returns a new empty Document instead of
     * parsing anything.
     */
    public static Document createDocument( String xml )
        throws ParserConfigurationException, SAXException, IOException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating( true );
        factory.setIgnoringComments( true );
        factory.setIgnoringElementContentWhitespace( true );
        // Do not resolve external entities
        factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
        factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
        DocumentBuilder        builder  = factory.newDocumentBuilder();
        // A message that names msg.dtd is validated against the framework's own copy in its jar.
        builder.setEntityResolver( new EntityResolver()
        {
            public InputSource resolveEntity( String publicId, String systemId )
            {
                if( systemId != null && systemId.endsWith( "msg.dtd" ) )
                    return new InputSource( XMLUtil.class.getResourceAsStream( "/META-INF/msg.dtd" ) );
                // Any other system identifier resolves to an empty stream, so no external file or
                // URL is opened.
                return new InputSource( new StringReader( "" ) );
            }
        } );
        if( xml == null )
            return builder.newDocument();
        StringReader           reader   = new StringReader(  xml );
        InputSource            source   = new InputSource( reader );
        return builder.parse( source );
    }
    
    /**
     * Serializes only doc's root element, so nodes outside it, such as a processing instruction
     * before the root, are not in the result. A null doc makes both paths fail and gives the empty
     * string.
     */
    public static String createStringFromDoc(Document doc)
    {
	String lResult = "";
	try
	{
			try
			{

		    ByteArrayOutputStream fos = new ByteArrayOutputStream();

			Properties                    lOutputFormat1_4         =   null;
			// The Properties class object is only needed as the parameter type for getMethod; the
			// format itself is an ordinary Properties.
			Class lClsOutputFormat1_4 = cachedPropertiesClass;
			if(lClsOutputFormat1_4==null)
			{
				try
				{	
					lClsOutputFormat1_4 = Class.forName ("java.util.Properties");
				}
				catch (ClassNotFoundException clsnex)
				{
					throw new NoClassDefFoundError (clsnex.getMessage());
				}
				cachedPropertiesClass = lClsOutputFormat1_4;
			}

			lOutputFormat1_4   =   new Properties();
			// These keys are the xsl:output attribute names: no indentation, UTF-8 bytes, and no
			// leading XML declaration.
			lOutputFormat1_4.put("indent","no");
			lOutputFormat1_4.put("encoding","UTF-8");
			lOutputFormat1_4.put("omit-xml-declaration", "yes");

			Object lSerializer1_4 = null;
			Class lClsSerializer1_4 = null;
			Method lMethSetOutputFormat1_4 = null;
			Method lMethSetOutputStream1_4 = null;
			Method lMethSerialize1_4 = null;

			// When Xalan's serializer is not on the class path, Class.forName throws
			// ClassNotFoundException, and the handler for ex2 switches to the second serializer.
			lClsSerializer1_4 = Class.forName ("org.apache.xalan.serialize.SerializerToXML");
			lSerializer1_4 = lClsSerializer1_4.newInstance ();

			lMethSetOutputFormat1_4 = lClsSerializer1_4.getMethod ("setOutputFormat", new Class [] { lClsOutputFormat1_4 });
			
			Class[] setOutputStreamTypes = new Class[1];
			Class OutputStreamClass = cachedOutputStreamClass;
			if(OutputStreamClass==null)
			{
				try
				{	
					OutputStreamClass = Class.forName ("java.io.OutputStream");
				}
				catch (ClassNotFoundException clsnex)
				{
					throw new NoClassDefFoundError (clsnex.getMessage());
				}
				cachedOutputStreamClass = OutputStreamClass;
			}
			setOutputStreamTypes[0] = OutputStreamClass;

			lMethSetOutputStream1_4 = lClsSerializer1_4.getMethod ("setOutputStream", setOutputStreamTypes);

			// Format and stream are set on the serializer before serialize is invoked, so the root
			// element is written into fos with these settings.
			lMethSetOutputFormat1_4.invoke (lSerializer1_4, new Object[] { lOutputFormat1_4 });
			lMethSetOutputStream1_4.invoke (lSerializer1_4, new Object[] { fos  });				

			Class[] serializeTypes = new Class[1];
			Class nodeClass = cachedNodeClass;
			if(nodeClass==null)
			{
				try
				{	
					nodeClass = Class.forName ("org.w3c.dom.Node");
				}
				catch (ClassNotFoundException clsnex)
				{
					throw new NoClassDefFoundError (clsnex.getMessage());
				}
				cachedNodeClass = nodeClass;
			}
			serializeTypes[0] = nodeClass;

			lMethSerialize1_4 = lClsSerializer1_4.getMethod ("serialize", serializeTypes);
			lMethSerialize1_4.invoke (lSerializer1_4, new Object[] { doc.getDocumentElement() });
		    // Bytes are written as UTF-8 and decoded as UTF-8.
		    lResult = new String(fos.toByteArray(), "UTF-8");
		    return( lResult );
			}
			catch( Exception ex2 )
			{
		    // Any Exception from the Xalan path, whether a missing class or a failed reflective
		    // call, lands here. The retry starts from a fresh buffer, so partial output from the
		    // first attempt is dropped.
		    lResult = "";
		    try
		    {

		    ByteArrayOutputStream fos = new ByteArrayOutputStream();
		    
		    //
		    //        ---------------
		    //        use reflection to have a compatible implementation
		    //        ---------------

		    // Methods for use with com.sun.org.apache.xml.internal.serialize.XMLSerializer + OutputFormat.
		    Object                        lOutputFormat1_5         =   null;
		    Object                        lSerializer1_5           =   null;
		    Class                         lClsOutputFormat1_5      =   null;
		    Class                         lClsSerializer1_5        =   null;
		    Method                        lMethSetIndent1_5        =   null;
		    Method                        lMethSetEncoding1_5      =   null;
		    Method                        lMethSetMediaType1_5     =   null;
		    Method                        lMethSetOmitXMLDeclaration1_5  =   null;
		    Method                        lMethSetOutputFormat1_5        =   null;
		    Method                        lMethSetOutputStream1_5        =   null;
		    Method                        lMethSerialize1_5              =   null;

		    // The fallback uses the JDK-internal serializer classes, looked up by name like the
		    // first path.
		    lClsOutputFormat1_5 = Class.forName ("com.sun.org.apache.xml.internal.serialize.OutputFormat");
		    lOutputFormat1_5       =   lClsOutputFormat1_5.newInstance ();

		    // setIndent takes a primitive int and setOmitXMLDeclaration a primitive boolean, hence
		    // Integer.TYPE and Boolean.TYPE in the signatures instead of the wrapper classes.
		    lMethSetIndent1_5 = lClsOutputFormat1_5.getMethod ("setIndent", new Class[] {Integer.TYPE});
		    
		    Class[] setEncodingTypes = new Class[1];
		    Class stringClass = cachedStringClass;
		    if(stringClass==null)
		    {
			try
			{	
			    stringClass = Class.forName ("java.lang.String");
			}
			catch (ClassNotFoundException clsnex)
			{
			    throw new NoClassDefFoundError (clsnex.getMessage());
			}
			cachedStringClass = stringClass;
		    }
		    setEncodingTypes[0] = stringClass;

		    lMethSetEncoding1_5 = lClsOutputFormat1_5.getMethod ("setEncoding", setEncodingTypes);

		    Class[] setMediaTypeTypes = new Class[1];
		    Class stringClass2 = cachedStringClass;
		    if(stringClass2==null)
		    {
			try
			{	
			    stringClass2 = Class.forName ("java.lang.String");
			}
			catch (ClassNotFoundException clsnex)
			{
			    throw new NoClassDefFoundError (clsnex.getMessage());
			}
			cachedStringClass = stringClass2;
		    }
		    setMediaTypeTypes[0] = stringClass2;

		    lMethSetMediaType1_5 = lClsOutputFormat1_5.getMethod ("setMediaType", setMediaTypeTypes );

		    lMethSetOmitXMLDeclaration1_5 = lClsOutputFormat1_5.getMethod ("setOmitXMLDeclaration", new Class[] {Boolean.TYPE});

		    // Indent 0, UTF-8, media type "XML" and no declaration mirror the Properties given to
		    // the Xalan serializer.
		    lMethSetIndent1_5.invoke (lOutputFormat1_5, new Object[] {new Integer (0)});
		    lMethSetEncoding1_5.invoke (lOutputFormat1_5, new Object[] {"UTF-8"});
		    lMethSetMediaType1_5.invoke (lOutputFormat1_5, new Object[] {"XML"});
		    lMethSetOmitXMLDeclaration1_5.invoke (lOutputFormat1_5, new Object[] {new Boolean(true)});

		    // Methods for use with com.sun.org.apache.xml.internal.serialize.XMLSerializer.
		    lClsSerializer1_5        =   Class.forName ("com.sun.org.apache.xml.internal.serialize.XMLSerializer");
		    lSerializer1_5           =   lClsSerializer1_5.newInstance ();

		    lMethSetOutputFormat1_5 = lClsSerializer1_5.getMethod ("setOutputFormat", new Class[] {lClsOutputFormat1_5});

		    Class[] setByteStreamTypes = new Class[1];
		    Class outputStreamClass3 = cachedOutputStreamClass;
		    if(outputStreamClass3==null)
		    {
			try
			{	
			    outputStreamClass3 = Class.forName ("java.io.OutputStream");
			}
			catch (ClassNotFoundException clsnex)
			{
			    throw new NoClassDefFoundError (clsnex.getMessage());
			}
			cachedOutputStreamClass = outputStreamClass3;
		    }
		    setByteStreamTypes[0] = outputStreamClass3;

		    // This serializer takes its byte stream through setOutputByteStream, where the Xalan
		    // one used setOutputStream.
		    lMethSetOutputStream1_5 = lClsSerializer1_5.getMethod ("setOutputByteStream", setByteStreamTypes);
		    lMethSetOutputFormat1_5.invoke (lSerializer1_5, new Object[] { lOutputFormat1_5 });
		    lMethSetOutputStream1_5.invoke (lSerializer1_5, new Object[] { fos  });

		    Class[] elementSerializeTypes = new Class[1];
		    Class elementClass = cachedElementClass;
		    if(elementClass==null)
		    {
			try
			{	
			    elementClass = Class.forName ("org.w3c.dom.Element");
			}
			catch (ClassNotFoundException clsnex)
			{
			    throw new NoClassDefFoundError (clsnex.getMessage());
			}
			cachedElementClass = elementClass;
		    }
		    elementSerializeTypes[0] = elementClass;
		    

		    // serialize is looked up with an Element parameter here and a Node parameter in the
		    // first path; getDocumentElement returns an Element, which fits both.
		    lMethSerialize1_5 = lClsSerializer1_5.getMethod ("serialize", elementSerializeTypes);
		    lMethSerialize1_5.invoke (lSerializer1_5, new Object[] { doc.getDocumentElement() });

		    // Decoded as UTF-8, as in the first path.
		    lResult = new String(fos.toByteArray(), "UTF-8");
		    
		    return( lResult );
		    }
		    catch( Exception ex1 )
		    {
				// If this path fails too, the caller gets an empty string rather than an
				// exception, and no trace is printed.
				lResult = "";
				return( lResult );
		    }
			}
	}
	catch( Exception ex )
	{
		ex.printStackTrace(System.out);
	}

     return "";
    }
}
