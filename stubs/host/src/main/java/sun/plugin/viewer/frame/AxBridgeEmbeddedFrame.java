package sun.plugin.viewer.frame;

import java.awt.Frame;

/**
 * Stand-in for the browser plug-in's ActiveX bridge frame; only its type is named.
 */
public class AxBridgeEmbeddedFrame extends Frame
{
}
