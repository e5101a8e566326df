/*
 * Exercises the JCCF classes against a TestObject2 instance and prints the XML they produce. main
 * runs only the exception scenario. That scenario invokes a method named after
 * TestObject2.testexcepion, adds it to a JCCFMethods list and invokes the list. It then prints the
 * list's Document through XMLUtil.createStringFromDoc, and does the same for a JCCFEvent built
 * around a JCCFException. main calls none of the other static helpers, which build setter and
 * getter calls, walk DOM siblings, rebuild methods from a Document, or read a jar entry.
 */
package com.gallenix.tech.client.jccf.test;

import com.gallenix.tech.client.jccf.JCCFEvent;
import com.gallenix.tech.client.jccf.JCCFException;
import com.gallenix.tech.client.jccf.JCCFMethod;
import com.gallenix.tech.client.jccf.JCCFMethods;
import com.gallenix.tech.client.jccf.JCCFParam;
import com.gallenix.tech.client.jccf.JCCFType;
import com.gallenix.tech.client.jccf.util.XMLUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class Test
{
    private void parseDomTree(Node node)
    {
		//
		// If current node is an element
		//
		if (node.getNodeType() == Node.ELEMENT_NODE)
		{
			//
			// Simple test for demonstration
			//
			node.getNodeName().equals("MET");
		}
    }

    /**
     * Starting with el itself, steps through the following siblings until an element node turns
     * up. Returns el unchanged when it is already an element, and null when el is null or no later
     * sibling is an element.
     */
    private static Node getNextElement(Node el)
    {
	Node next = el;
	
	while (next != null && next.getNodeType() != Node.ELEMENT_NODE)
	    next = next.getNextSibling();

	return next;
    }
    

    private static void constructMethodsXML() throws Exception
    {
	TestObject2 obj = new TestObject2();
	
	// Each setter call carries one typed parameter named after the TestObject2 field it targets,
	// e.g. setM1 with INTEGER 5 and setM4 with the two bytes 'a' and 'b'.
	JCCFMethod m1 = new JCCFMethod( "setM1" );
	m1.addParameter( new JCCFParam( "m1", JCCFType.INTEGER, new Integer( 5 ) ) );

	JCCFMethod m2 = new JCCFMethod( "setM2" );
	m2.addParameter( new JCCFParam( "m2", JCCFType.DOUBLE, new Double( 5 ) ) );
	
	JCCFMethod m3 = new JCCFMethod( "setM3" );
	m3.addParameter( new JCCFParam( "m3", JCCFType.STRING, "Hello World" ) );
	
	JCCFMethod m4 = new JCCFMethod( "setM4" );
	m4.addParameter( new JCCFParam( "m4", JCCFType.BYTEARRAY, new byte[] { 'a', 'b' } ) );
		
	// m5 has no parameter and matches TestObject2.m5, which only prints its name.
	JCCFMethod m5 = new JCCFMethod( "m5" );
	
	JCCFMethod m11 = new JCCFMethod( "getM1" );
	JCCFMethod m21 = new JCCFMethod( "getM2" );
	JCCFMethod m31 = new JCCFMethod( "getM3" );
	JCCFMethod m41 = new JCCFMethod( "getM4" );
	
	// Each method is first invoked on obj by itself, all setters before all getters.
	m1.invokeMethod( obj );
	m2.invokeMethod( obj );
	m3.invokeMethod( obj );
	m4.invokeMethod( obj );
	m5.invokeMethod( obj );
	
	m11.invokeMethod( obj );
	m21.invokeMethod( obj );
	m31.invokeMethod( obj );
	m41.invokeMethod( obj );

	// The same methods, except m5, are then collected and invoked together before the collection
	// is turned into a Document.
	JCCFMethods methoden = new JCCFMethods();
	methoden.addMethod( m1 );
	methoden.addMethod( m2 );
	methoden.addMethod( m3 );
	methoden.addMethod( m4 );
	methoden.addMethod( m11 );
	methoden.addMethod( m21 );
	methoden.addMethod( m31 );
	methoden.addMethod( m41 );
	
	methoden.invokeMethods( obj );
	
	Document docu = methoden.getXMLDoc();

	System.out.println(XMLUtil.createStringFromDoc(docu));
    }
    
    private static void constructEeceptionsXML() throws Exception
    {
	TestObject2 obj = new TestObject2();
	
	// The name matches TestObject2.testexcepion, whose body always throws a JCCFException.
	JCCFMethod m1 = new JCCFMethod( "testexcepion" );
	m1.invokeMethod( obj );
	
	JCCFMethods methoden = new JCCFMethods();
	methoden.addMethod( m1 );
	
	methoden.invokeMethods( obj );
	
	Document docu = methoden.getXMLDoc();

	System.out.println(XMLUtil.createStringFromDoc(docu));

	// The event is built from obj and a JCCFException holding two ints, a message text and a
	// NullPointerException.
	JCCFEvent event = new JCCFEvent( obj, new JCCFException( 1, 1, "JCCF001 - Unspecified error. ", new NullPointerException()));
	docu = event.getXMLDoc();
	System.out.println(XMLUtil.createStringFromDoc(docu));	
    }
    
    
    private static void construtFromXML( Document doc) throws Exception
    {
	JCCFMethods.getFromXML( doc );
    }
    
    protected static void testFile(String filename) throws IOException
    {
	// Reads the jar entry META-INF/plugin.properties into a Properties object that is not kept
	// after the method returns.
	JarFile file = new JarFile(filename);
	ZipEntry entry = file.getEntry("META-INF/plugin.properties");
	InputStream is = file.getInputStream(entry);
	Properties p = new Properties();
	p.load(is);
	is.close();
    }
    
    public static void main(String args[]) throws Exception
    {
	constructEeceptionsXML();

	System.exit(0);
    }
    
}
