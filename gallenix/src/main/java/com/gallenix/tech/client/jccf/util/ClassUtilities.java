package com.gallenix.tech.client.jccf.util;

import java.io.File;
import java.io.ObjectStreamClass;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class ClassUtilities
{
    //------------------------------------------------- Constructor ---------------------------------------------
    
    /**
     * This class can not be instantiated at all.
     */
    private ClassUtilities() {
    }
    
    
    //------------------------------------------------- Public Methods ---------------------------------------------
    
    /**
     * From which class path component was a class loaded?
     * @param aClass Class
     * @param loader ClassLoader, or null for the system class loader
     * @return URL
     */
    public static final URL getClassPathComponentURL(Class aClass, ClassLoader loader) {
        if (aClass == null)
            return null;
        
        // "a.b.C" becomes "a/b/C.class", the resource path the loader uses for the class file.
        String resourceName = new StringBuffer(aClass.getName().replace('.', '/')).append(".class").toString();
        
        return getClassPathComponentURL(resourceName, loader);
    }

    
    /**
     * Returns the directory itself for a class-folder entry, otherwise the folder holding the jar;
     * throws NullPointerException when the resource is not found, since the URL is null.
     */
    public static final File getClassPathComponentRoot(String resourceName) {
        try {
            File aRoot = new File(new URI(getClassPathComponentURL(resourceName, null).toExternalForm()));
            
            if (aRoot.isDirectory()) {
                return aRoot;
            }
            else {
                return aRoot.getParentFile();
            }
        }
        catch (URISyntaxException ignored) {
			return null;
        }
    }

    
    /**
     * Which directory is the root of the class path component a class was loaded from?
     * @param aClass Class
     * @return File
     */
    public static final File getClassPathComponentRoot(Class aClass) {
        try {
            File aRoot = new File(new URI(getClassPathComponentURL(aClass, null).toExternalForm()));
            
            if (aRoot.isDirectory()) {
                return aRoot;
            }
            else {
                return aRoot.getParentFile();
            }
        }
        catch (URISyntaxException ignored) {
			return null;
        }
    }
    
    
    /**
     * From which class path component was a resource loaded?
     * @param resourceName String
     * @param loader ClassLoader, or null for the system class loader
     * @return URL
     */
    public static final URL getClassPathComponentURL(String resourceName, ClassLoader loader) {
    	// With no loader the system class loader is used, so classes loaded elsewhere may not be
    	// found.
    	URL resource = null;
    	if (loader == null)
		{
			resource = ClassLoader.getSystemResource(resourceName);
		}
    	else
		{
			resource = loader.getResource(resourceName);
		}
        
        if (resource == null) {
            // not found... weird
            return null;
        }
        
		String resourceURLString = resource.toString();
        
        if (resourceURLString == null) {
            // again... not loaded
            return null;
        }
        
        // Cuts the resource path and the separator before it, e.g. "jar:file:/x/a.jar!/p/C.class"
        // with "p/C.class" gives "jar:file:/x/a.jar!", and "file:/d/p/C.class" gives "file:/d".
        String temp = resourceURLString.substring(0, resourceURLString.indexOf(resourceName) - 1);
        
        // Strips "jar:" and the trailing "!", leaving "file:/x/a.jar".
        if (temp.startsWith("jar:")) {
            temp = temp.substring("jar:".length(), temp.length() - 1);
        }
        
        try {
            return new URL(temp);
        }
        catch (Exception anything) {
            // A malformed URL here is turned into an unchecked Error rather than a null return.
            throw new Error(new StringBuffer("This should never happen! (").append(anything.toString()).append(")").toString());
        }
    }

    /**
     * Accepts either a Class or any instance; like the other lookups it throws
     * NullPointerException when the class resource cannot be found.
     */
    public static final File getClassPathComponentFile(Object o) {
        try {
            Class cls = (o instanceof Class) ? (Class)o : o.getClass();
            
    		return new File(new URI(getClassPathComponentURL(cls, null).toExternalForm()));
        }
        catch (URISyntaxException ignored) {
			return null;
        }
    }
    
    /**
     * Prints a ready-to-paste serialVersionUID declaration for the class.
     */
    public static void printSerialVersionUID(Class clazz) {
        long verID = ObjectStreamClass.lookup(clazz).getSerialVersionUID();
        
        System.out.println(new StringBuffer().append(clazz).append("\n==========================").toString());
        System.out.println(new StringBuffer("    static final long serialVersionUID = ").append(verID).append("L;\n").toString());
    }
}
