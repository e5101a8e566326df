/*
 * Gives JavaBeans introspection a fixed view of the control: eleven public methods and one
 * listener event set. Both descriptor methods load JCCFControl, String and JCCFControlListenerI by
 * name on first need and cache them in shared static fields, so later lookups reuse the cached
 * Class objects. Each method is looked up on JCCFControl by name and exact parameter types. A
 * failed lookup prints its stack trace to System.out and returns null instead of a partial array,
 * so the Introspector falls back to its own analysis.
 */
package com.gallenix.tech.client.jccf.win;

import com.gallenix.tech.client.jccf.JCCFControlBeanInfo;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.lang.reflect.Method;

public class JCCFWinControlBeanInfo extends JCCFControlBeanInfo {
      
    /**
     * Returns the methods descriptors
     * @return MethodDescriptor[]
     */    
    public MethodDescriptor[] getMethodDescriptors() {
        try {
            // Sized for the eleven descriptors filled at the end, with setUsedControl in slot 0
            // through free in slot 10, in the order of the blocks below.
            java.beans.MethodDescriptor methodDescriptors[] = new MethodDescriptor[11];

            // setUsedControl(String, String)
            MethodDescriptor methodDescriptor1;
            // Each block starts from the cached controlClass and loads JCCFControl by name only
            // while the cache is null, so at most the first block of the first call does the load.
            Class   class0 = controlClass;
            if (class0 == null) {
                try {
                    class0 = Class.forName("com.gallenix.tech.client.jccf.JCCFControl");
                }
                catch (ClassNotFoundException classnotfoundexception) {
                    // A missing class is rethrown as NoClassDefFoundError, which is an Error, so
                    // the catch (Exception) at the end does not stop it and it leaves
                    // getMethodDescriptors.
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                controlClass = class0;
            }
            // Parameter types for setUsedControl(String, String); both slots get the same cached
            // String class.
            Class   aclass0[] = new Class[2];
            Class    class1 = stringClass;
            if (class1 == null) {
                try {
                    class1 = Class.forName("java.lang.String");
                }
                catch (ClassNotFoundException classnotfoundexception1) {
                    throw new NoClassDefFoundError(classnotfoundexception1.getMessage());
                }
                stringClass = class1;
            }
            aclass0[0] = class1;
            // By this point the step above has filled stringClass, so the second slot reads the
            // cache and loads nothing.
            Class class2 = stringClass;
            if (class2 == null) {
                try {
                    class2 = Class.forName("java.lang.String");
                }
                catch (ClassNotFoundException classnotfoundexception2) {
                    throw new NoClassDefFoundError(classnotfoundexception2.getMessage());
                }
                stringClass = class2;

            }
            aclass0[1] = class2;
            // getMethod finds only public methods, inherited ones included; a
            // NoSuchMethodException goes to the outer catch and makes the whole result null.
            methodDescriptor1 = new MethodDescriptor(class0.getMethod("setUsedControl", aclass0));

            // setProperty(String, String)
            MethodDescriptor methodDescriptor2;
            Class class3 = controlClass;
            if (class3 == null) {
                try {
                    class3 = Class.forName("com.gallenix.tech.client.jccf.JCCFControl");
                }
                catch (ClassNotFoundException classnotfoundexception3) {
                    throw new NoClassDefFoundError(classnotfoundexception3.getMessage());

                }
                controlClass = class3;
            }
            Class aclass1[] = new Class[2];
            Class class4 = stringClass;
            if (class4 == null) {
                try {
                    class4 = Class.forName("java.lang.String");
                }
                catch (ClassNotFoundException classnotfoundexception4) {
                    throw new NoClassDefFoundError(classnotfoundexception4.getMessage());
                }
                stringClass = class4;
            }
            aclass1[0] = class4;
            Class class5 = stringClass;
            if (class5 == null) {
                try {
                    class5 = Class.forName("java.lang.String");
                }
                catch (ClassNotFoundException classnotfoundexception5) {
                    throw new NoClassDefFoundError(classnotfoundexception5.getMessage());
                }
                stringClass = class5;
            }
            aclass1[1] = class5;
            // Looked up with the exact parameter array (String, String); a setProperty with other
            // parameter types on JCCFControl would not match.
            methodDescriptor2 = new MethodDescriptor(class3.getMethod("setProperty", aclass1));

            // getProperty(String)
            MethodDescriptor methodDescriptor3;
            Class class6 = controlClass;
            if (class6 == null) {
                try {
                    class6 = Class.forName("com.gallenix.tech.client.jccf.JCCFControl");
                }
                catch (ClassNotFoundException classnotfoundexception6) {
                    throw new NoClassDefFoundError(classnotfoundexception6.getMessage());

                }
                controlClass = class6;
            }
            // getProperty takes a single String, so this array has one slot.
            Class aclass2[] = new Class[1];
            Class class7 = stringClass;
            if (class7 == null) {
                try {
                    class7 = Class.forName("java.lang.String");
                }
                catch (ClassNotFoundException classnotfoundexception7) {
                    throw new NoClassDefFoundError(classnotfoundexception7.getMessage());
                }
                stringClass = class7;
            }
            aclass2[0] = class7;
            // The descriptor wraps the Method found on JCCFControl; tools read its name and
            // parameter types from it.
            methodDescriptor3 = new MethodDescriptor(class6.getMethod("getProperty", aclass2));

            // callMethod(String, String)
            MethodDescriptor methodDescriptor4;
            Class class8 = controlClass;
            if (class8 == null) {
                try {
                    class8 = Class.forName("com.gallenix.tech.client.jccf.JCCFControl");
                }
                catch (ClassNotFoundException classnotfoundexception8) {
                    throw new NoClassDefFoundError(classnotfoundexception8.getMessage());

                }
                controlClass = class8;
            }
            Class aclass3[] = new Class[2];
            Class class9 = stringClass;
            if (class9 == null) {
                try {
                    class9 = Class.forName("java.lang.String");
                }
                catch (ClassNotFoundException classnotfoundexception9) {
                    throw new NoClassDefFoundError(classnotfoundexception9.getMessage());
                }
                stringClass = class9;
            }
            aclass3[0] = class9;
            Class class10 = stringClass;
            if (class10 == null) {
                try {
                    class10 = Class.forName("java.lang.String");
                }
                catch (ClassNotFoundException classnotfoundexception10) {
                    throw new NoClassDefFoundError(classnotfoundexception10.getMessage());
                }
                stringClass = class10;
            }
            aclass3[1] = class10;
            // Same pattern as setUsedControl: two String parameters, looked up on the cached
            // control class.
            methodDescriptor4 = new MethodDescriptor(class8.getMethod("callMethod", aclass3));

            // callMethodCompressed(String, int, String)
            MethodDescriptor methodDescriptor5;
            Class class11 = controlClass;
            if (class11 == null) {
                try {
                    class11 = Class.forName("com.gallenix.tech.client.jccf.JCCFControl");
                }
                catch (ClassNotFoundException classnotfoundexception11) {
                    throw new NoClassDefFoundError(classnotfoundexception11.getMessage());

                }
                controlClass = class11;
            }
            // Three slots for callMethodCompressed(String, int, String); the middle slot is filled
            // with a primitive type, not a cached class.
            Class aclass4[] = new Class[3];
            Class class12 = stringClass;
            if (class12 == null) {
                try {
                    class12 = Class.forName("java.lang.String");
                }
                catch (ClassNotFoundException classnotfoundexception12) {
                    throw new NoClassDefFoundError(classnotfoundexception12.getMessage());
                }
                stringClass = class12;
            }
            aclass4[0] = class12;
            // Integer.TYPE is the primitive int class, so this matches a parameter declared int
            // and not one declared Integer.
            aclass4[1] = Integer.TYPE;
            Class class13 = stringClass;
            if (class13 == null) {
                try {
                    class13 = Class.forName("java.lang.String");
                }
                catch (ClassNotFoundException classnotfoundexception13) {
                    throw new NoClassDefFoundError(classnotfoundexception13.getMessage());
                }
                stringClass = class13;
            }
            aclass4[2] = class13;
            methodDescriptor5 = new MethodDescriptor(class11.getMethod("callMethodCompressed", aclass4));

            // updateVersion(String)
            MethodDescriptor methodDescriptor6;
            Class class14 = controlClass;
            if (class14 == null) {
                try {
                    class14 = Class.forName("com.gallenix.tech.client.jccf.JCCFControl");
                }
                catch (ClassNotFoundException classnotfoundexception14) {
                    throw new NoClassDefFoundError(classnotfoundexception14.getMessage());
                }
                controlClass = class14;
            }
            Class aclass5[] = new Class[1];
            Class class15 = stringClass;
            if (class15 == null) {
                try {
                    class15 = Class.forName("java.lang.String");
                }
                catch (ClassNotFoundException classnotfoundexception15) {
                    throw new NoClassDefFoundError(classnotfoundexception15.getMessage());
                }
                stringClass = class15;
            }
            aclass5[0] = class15;
            // updateVersion is described with one String parameter.
            methodDescriptor6 = new MethodDescriptor(class14.getMethod("updateVersion", aclass5));
                
            // getVersionInfo(String)
            MethodDescriptor methodDescriptor7;
            Class class16 = controlClass;
            if (class16 == null) {
                try {
                    class16 = Class.forName("com.gallenix.tech.client.jccf.JCCFControl");
                }
                catch (ClassNotFoundException classnotfoundexception16) {
                    throw new NoClassDefFoundError(classnotfoundexception16.getMessage());
                }
                controlClass = class16;
            }
            Class aclass6[] = new Class[1];
            Class class17 = stringClass;
            if (class17 == null) {
                try {
                    class17 = Class.forName("java.lang.String");
                }
                catch (ClassNotFoundException classnotfoundexception17) {
                    throw new NoClassDefFoundError(classnotfoundexception17.getMessage());
                }
                stringClass = class17;
            }
            aclass6[0] = class17;
            // The lookup asks JCCFControl for getVersionInfo with one String parameter, which is a
            // different signature from WinControl's no-argument getVersionInfo.
            methodDescriptor7 = new MethodDescriptor(class16.getMethod("getVersionInfo", aclass6));
                
            // getBasisControlVersionInfo()
            MethodDescriptor methodDescriptor8;
            Class class18 = controlClass;
            if (class18 == null) {
                try {
                    class18 = Class.forName("com.gallenix.tech.client.jccf.JCCFControl");
                }
                catch (ClassNotFoundException classnotfoundexception18) {
                    throw new NoClassDefFoundError(classnotfoundexception18.getMessage());
                }
                controlClass = class18;
            }
            // getMethod treats a null parameter array as an empty one, so this selects the
            // no-argument getBasisControlVersionInfo.
            methodDescriptor8 = new MethodDescriptor(class18.getMethod("getBasisControlVersionInfo", null));
                
            // setLogLevel(int)
            MethodDescriptor methodDescriptor9;
            Class class19 = controlClass;
            if (class19 == null) {
                try {
                    class19 = Class.forName("com.gallenix.tech.client.jccf.JCCFControl");
                }
                catch (ClassNotFoundException classnotfoundexception19) {
                    throw new NoClassDefFoundError(classnotfoundexception19.getMessage());
                }
                controlClass = class19;
            }
            // Described with a primitive int parameter; WinControl's setLogLevel(String) overload
            // is not among these descriptors.
            methodDescriptor9 = new MethodDescriptor(class19.getMethod("setLogLevel", new Class[] {Integer.TYPE} ));
                
            // displayDebugConsole
            MethodDescriptor methodDescriptor10;
            Class class20 = controlClass;
            if (class20 == null) {
                try {
                    class20 = Class.forName("com.gallenix.tech.client.jccf.JCCFControl");
                }
                catch (ClassNotFoundException classnotfoundexception20) {
                    throw new NoClassDefFoundError(classnotfoundexception20.getMessage());
                }
                controlClass = class20;
            }
            // Null parameters again select the no-argument displayDebugConsole.
            methodDescriptor10 = new MethodDescriptor(class20.getMethod("displayDebugConsole", null));
                
            // free
            MethodDescriptor methodDescriptor11;
            Class class21 = controlClass;
            if (class21 == null) {
                try {
                    class21 = Class.forName("com.gallenix.tech.client.jccf.JCCFControl");
                }
                catch (ClassNotFoundException classnotfoundexception21) {
                    throw new NoClassDefFoundError(classnotfoundexception21.getMessage());
                }
                controlClass = class21;
            }
            // Null parameters select the no-argument free.
            methodDescriptor11 = new MethodDescriptor(class21.getMethod("free", null));
                
            // Slots are filled only after every lookup has succeeded, so a caller gets either all
            // eleven descriptors or null.
            methodDescriptors[0] = methodDescriptor1;
            methodDescriptors[1] = methodDescriptor2;
            methodDescriptors[2] = methodDescriptor3;
            methodDescriptors[3] = methodDescriptor4;
            methodDescriptors[4] = methodDescriptor5;
            methodDescriptors[5] = methodDescriptor6;
            methodDescriptors[6] = methodDescriptor7;
            methodDescriptors[7] = methodDescriptor8;
            methodDescriptors[8] = methodDescriptor9;
            methodDescriptors[9] = methodDescriptor10;
            methodDescriptors[10] = methodDescriptor11;
            return methodDescriptors;
        } 
        catch (Exception exception) {
            // Failures are printed to System.out rather than to a logger, and control falls
            // through to the null return.
            exception.printStackTrace(System.out);
        }
        // For a BeanInfo, a null descriptor array tells the Introspector to find the methods by
        // its own reflection-based analysis.
        return null;
    }
        

    /**
     * Returns the event descriptors
     * @return EventSetDescriptor[]
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        // Loads the listener interface, String and JCCFControl through the same lazy static
        // caches, then builds one event set from the listener's callbacks and the control's add
        // and remove methods.
        try {
            Class class1 = null;
            Class class2 = null;
            Class class3 = null;
            Class class4 = null;
            // aclass holds the listener type for the add lookup; aclass1 first holds String for
            // the two callbacks and is later overwritten with the listener type for the remove
            // lookup.
            Class   aclass[]=new Class[1];
            Class   aclass1[]=new Class[1];
            // class6 is the listener interface; it is both the source of the callback methods and
            // the listener type of the event set.
            Class class6 = listenerClass;
            if (class6 == null) {
                try {
                    class6 = Class.forName("com.gallenix.tech.client.jccf.JCCFControlListenerI");
                }
                catch (ClassNotFoundException classnotfoundexception6) {
                    throw new NoClassDefFoundError(classnotfoundexception6.getMessage());
                }
                listenerClass = class6;

            }
            Class class7 = stringClass;
            if (class7 == null) {
                try {
                    class7 = Class.forName("java.lang.String");
                }
                catch (ClassNotFoundException classnotfoundexception18) {
                    throw new NoClassDefFoundError(classnotfoundexception18.getMessage());
                }
                stringClass = class7;
            }
            aclass1[0] = class7;
            aclass[0] = class6;
            MethodDescriptor   amethoddescriptor[]=new MethodDescriptor[2];
            // Both callbacks are looked up with one String parameter, which matches
            // listener.controlReady("") as called from JCCFWinControl.paint.
            MethodDescriptor methoddescriptor = new MethodDescriptor(class6.getMethod("controlReady", aclass1));
            amethoddescriptor[0] = methoddescriptor;
            // customEvent uses the same one-String array, so both callback descriptors share a
            // signature.
            MethodDescriptor methoddescriptor9 = new MethodDescriptor(class6.getMethod("customEvent", aclass1));
            // The control class is resolved here for the add-listener lookup that follows.
            class4 = controlClass;
            if (class4 == null) {
                try {
                    class4 = Class.forName("com.gallenix.tech.client.jccf.JCCFControl");
                }
                catch (ClassNotFoundException classnotfoundexception19) {
                    throw new NoClassDefFoundError(classnotfoundexception19.getMessage());
                }
                controlClass = class4;
            }
            amethoddescriptor[1] = methoddescriptor9;
            class2 = listenerClass;
            if (class2 == null) {
                try {
                    class2 = Class.forName("com.gallenix.tech.client.jccf.JCCFControlListenerI");
                }
                catch (ClassNotFoundException classnotfoundexception20) {
                    throw new NoClassDefFoundError(classnotfoundexception20.getMessage());
                }
                listenerClass = class2;
            }
            aclass[0] = class2;
            // The add method must be public on JCCFControl and take exactly one
            // JCCFControlListenerI.
            Method method = class4.getMethod("addGALLENIXControlListener", aclass);
            class3 = controlClass;
            if (class3 == null) {
                try {
                    class3 = Class.forName("com.gallenix.tech.client.jccf.JCCFControl");
                }
                catch (ClassNotFoundException classnotfoundexception21) {
                    throw new NoClassDefFoundError(classnotfoundexception21.getMessage());
                }
                controlClass = class3;
            }
            class1 = listenerClass;
            if (class1 == null) {
                try {
                    class1 = Class.forName("com.gallenix.tech.client.jccf.JCCFControlListenerI");
                }
                catch (ClassNotFoundException classnotfoundexception22) {
                    throw new NoClassDefFoundError(classnotfoundexception22.getMessage());
                }
                listenerClass = class1;
            }
            // The String lookups that used aclass1 are done, so replacing its slot with the
            // listener type affects only the remove lookup.
            aclass1[0] = class1;
            Method method1 = class3.getMethod("removeGALLENIXControlListener", aclass1);
            EventSetDescriptor aeventsetdescriptor[] = new EventSetDescriptor[1];
            // One named event set: class6 is the listener type, the two callback descriptors
            // become its listener methods, and method and method1 are the add and remove methods.
            EventSetDescriptor eventsetdescriptor = new EventSetDescriptor("GALLENIXControlEventSet", class6, amethoddescriptor, method, method1);
            aeventsetdescriptor[0] = eventsetdescriptor;
            return aeventsetdescriptor;
        } 
        catch (Exception exception) {
            // As in getMethodDescriptors, the failure is printed and the method returns null,
            // which lets the Introspector analyse events itself.
            exception.printStackTrace(System.out);
        }
        return null;
    }
        
        /**
         * Static caches shared by both descriptor methods and by every instance; the code here
         * only ever assigns them classes it has loaded.
         */
        static Class controlClass;
        static Class stringClass;
        static Class unusedClass;
        /**
         * Cache for JCCFControlListenerI, filled on the first getEventSetDescriptors call.
         */
        static Class listenerClass;
}
