/*
 * Declares the framework's logging calls: each level pairs an isX test, which callers check before
 * building message text, with calls taking a message, or class, method and message.
 */
package com.gallenix.tech.client.jccf;

/**
 * Logging interface of the framework; implemented by JCCFLogger.
 */
public interface JCCFLoggerI {

    public boolean isError();
    public void error(String message);
    public void error(String classname, String methodname, String message, Throwable throwable);

    public boolean isWarn();
    public void warn(String classname, String methodname, String message, Throwable throwable);

    public boolean isInfo();
    public void info(String message);
    public void info(String classname, String methodname, String message);

    public boolean isTrace();
    public void trace(String classname, String methodname, String message);

}
