package sun.plugin.security;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Stand-in for the browser Java plug-in's class loader: a URLClassLoader that can take a local
 * jar after it was created.
 */
public class PluginClassLoader extends URLClassLoader
{
	private URL baseURL;

	public PluginClassLoader(URL baseURL, ClassLoader parent)
	{
		super(new URL[0], parent);
		this.baseURL = baseURL;
	}

	public void addLocalJar(URL jar)
	{
		addURL(jar);
	}

	public URL getBaseURL()
	{
		return baseURL;
	}
}
