/*
 * Extends TestObject1 with Double, String and byte-array properties whose accessors print their
 * own names. It adds m5, which only prints, and testexcepion, which always throws a JCCFException.
 * Test uses it as the target of its JCCF method calls.
 */
package com.gallenix.tech.client.jccf.test;

import com.gallenix.tech.client.jccf.JCCFException;

public class TestObject2 extends TestObject1
{

    private Double m2 = null;
    private String m3 = null;
    private byte m4[]  = null;
    
    public TestObject2()
    {
    }
    
    public Double getM2()
    {
        System.out.println( "getM2" );

        return this.m2;
    }

    public void setM2(Double m2)
    {
        System.out.println( "setM2" );

        this.m2 = m2;
    }

    
	/**
	 * Returns the m3.
	 * @return String
	 */
	public String getM3()
	{
        System.out.println( "getM3" );

        return m3;
	}

	/**
	 * Sets the m3.
	 * @param m3 The m3 to set
	 */
	public void setM3(String m3)
	{
        System.out.println( "setM3" );

        this.m3 = m3;
	}

	public byte[] getM4()
	{
        System.out.println( "getM4" );

        return m4;
	}

	/**
	 * Stores the caller's array itself, so later changes to bs show up through getM4.
	 */
	public void setM4(byte[] bs)
	{
        System.out.println( "setM4" );

        m4 = bs;
	}

	public void m5()
	{
		System.out.println( "m5" );
	}	
	
	public void testexcepion() throws JCCFException
	{
		throw new JCCFException( 1, 1, "JCCF001 - Unspecified error. " );
	}	
}
