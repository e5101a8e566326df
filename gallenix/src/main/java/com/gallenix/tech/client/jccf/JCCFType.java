package com.gallenix.tech.client.jccf;

import com.gallenix.tech.client.jccf.util.Util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.print.attribute.EnumSyntax;

/**
 * <p>Title: JCCFType</p>
 * <p>Description: This class is used in return and parameter arrays in the <b>XML</b> messages.
 * Supported types are: Integer,Long,Double,String,byte[]<p>
 * <p>Example XML:
 * <pre>
 *   {@code
 *     &lt;para type="INT">4711&lt;/para>
 *     &lt;para type="LON">14711&lt;/para>
 *     &lt;para type="DOU">291,45&lt;/para>
 *     &lt;para type="STR">Hallo !&lt;/para>
 *     &lt;para type="BYA">AC18ab12Ff&lt;/para>
 *     &lt;para type="STR" null="true"/>
 *   }
 * </pre></p>
 *
 */
public class JCCFType extends EnumSyntax {
    /**
     * Enumeration of the transferable value types. The indexes 0 to 4 link stringTable,
     * enumValueTable and xmlTypes, so all three arrays must keep the same order.
     */
    private Class classType = null;
    /** Type represents the java class type <b>Integer</b>.  */
    public static final JCCFType INTEGER = new JCCFType(0,getClass("java.lang.Integer"));
    /** Type represents the java class type <b>Long</b>.  */
    public static final JCCFType LONG    = new JCCFType(1,getClass("java.lang.Long"));
    /** Type represents the java class type <b>Double</b>.  */
    public static final JCCFType DOUBLE  = new JCCFType(2,getClass("java.lang.Double"));
    /** Type represents the java class type <b>String</b>.  */
    public static final JCCFType STRING  = new JCCFType(3,getClass("java.lang.String"));
    /** Type represents the java class type <b>byte[]</b>.  */
    public static final JCCFType BYTEARRAY = new JCCFType(4,getClass("[B"));

    /**
     * The constants are declared above these tables so that they are already created when the
     * tables are built.
     */
    private static final String[] stringTable = new String[] {"Integer","Long","Double","String","byte[]"};
    private static final JCCFType[] enumValueTable = new JCCFType[] {INTEGER,LONG,DOUBLE,STRING,BYTEARRAY};
    private static final String[] xmlTypes = new String[] {"INT","LON","DOU","STR","BYA"};


    public JCCFType(int value, Class classType) {
        super (value);
        this.classType = classType;
    }

    /**
     * Internal method
     * @return              String of stringType
     */
    protected String[] getStringTable() {
        return stringTable;
    }

    /**
     * Internal method
     * @return              EnumSyntax of numeric valued
     */
    protected EnumSyntax[] getEnumValueTable() {
        return enumValueTable;
    }

    /**
     * Methods returns the java.lang.class type based on the JCCFType
     * @return              java.lang.class of Java runtime
     */
    public Class getClassType () {
        return classType;
    }

    /**
     * Returns the short XML type code
     * @return              XML typecode
     */
    public String getXMLType () {
        // The enum value indexes xmlTypes directly, e.g. DOUBLE with value 2 gives "DOU".
        return (xmlTypes[getValue()]);
    }

    /**
     * Convert a java value to a formated XML value
     * @param o             java Object value
     * @return              XML formated value String
     */
    public String getXMLValue (Object o) {
        if (o == null) return null;
        if (this == INTEGER) {
            return o.toString();
        } else if (this == LONG) {
            return o.toString();
        } else if (this == DOUBLE) {
            // Doubles use German number format, so 291.45 is written as "291,45"; with grouping,
            // 1234.5 becomes "1.234,5". Both sides must use the same locale.
            NumberFormat format = NumberFormat.getInstance(Locale.GERMAN);
            format.setMaximumFractionDigits(Integer.MAX_VALUE);
            return format.format(((Double)o).doubleValue());
        } else if (this == STRING) {
            return (String) o;
        } else if (this == BYTEARRAY) {
            return Util.toHexString((byte[]) o);
        }
        return null;
    }

    /**
     * Convert a XML value to a java value
     * @param xmlvalue      formated XML value String
     * @return              java value
     * @throws              ParseException if XML value string is not a valid java value
     */
    public Object getValueFromXML (String xmlvalue) throws ParseException  {
        // Every type yields null for a null string, so this block has the same effect as returning
        // null directly.
        if (xmlvalue == null) {
            if (this == INTEGER) {
            return null;
        } else if (this == LONG) {
            return null;
        } else if (this == DOUBLE) {
            return null;
        } else if (this == STRING) {
            return null;
        } else if (this == BYTEARRAY) {
            return null;
        }
        }
        // Integer.parseInt throws NumberFormatException, not ParseException, so bad numbers and
        // the empty string escape the declared exception.
        if (this == INTEGER) {
            return new Integer(Integer.parseInt(xmlvalue));
        } else if (this == LONG) {
            return new Long(Long.parseLong(xmlvalue));
        } else if (this == DOUBLE) {
            NumberFormat format = NumberFormat.getInstance(Locale.GERMAN);
            // NumberFormat.parse reads only the leading part that fits, e.g. "12,5abc" gives 12.5,
            // and throws ParseException only when nothing can be parsed.
            return new Double(format.parse(xmlvalue).doubleValue());
        } else if (this == STRING) {
            return (Object) xmlvalue;
        } else if (this == BYTEARRAY) {
            return Util.fromHexString(xmlvalue);
        }
        return null;
    }

    /**
     * Get a type from this class depending on the supplied stringTable.
     * @param type          defined string type of the stringTable
     * @return                java type class
     */
    public static JCCFType getType (String type) {
        for (int i = 0; i < stringTable.length; i++) {
            if (stringTable[i].equals(type))
                return enumValueTable[i];
        }
        return null;
    }

    /**
     * Get a type from this class depending on the xml type.
     * @param xmltype          defined string type of the xmlTypes
     * @return                java class type
     */
    public static JCCFType getTypeFromXML (String xmltype) {
        for (int i = 0; i < xmlTypes.length; i++) {
            if (xmlTypes[i].equals(xmltype))
                return enumValueTable[i];
        }
        return null;
    }

    /**
     * Get a type from this class depending on the classType.
     * @param typeclass         java type
     * @return                  our classtype
     */
    public static JCCFType getType (Class typeclass) {
        // Only the exact wrapper classes and byte[] match; primitive classes such as int.class
        // give null.
        if (typeclass == null) return null;
        if (typeclass == INTEGER.getClassType()) {
            return INTEGER;
        } else if (typeclass == LONG.getClassType()) {
            return LONG;
        } else if (typeclass == DOUBLE.getClassType()) {
            return DOUBLE;
        } else if (typeclass == STRING.getClassType()) {
            return STRING;
        } else if (typeclass == getClass("[B")) {
            return BYTEARRAY;
        }
        return null;
    }

    /**
     * Helper method to get a class from existing classes
     * @param s         String name of existing class
     * @return          Existing class
     */
    private static Class getClass(String s) {
        // A missing core class is turned into NoClassDefFoundError, so a failure here aborts
        // static initialisation of the class.
        Class classcache = null;
        try {
            classcache = Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return classcache;
    }

}
