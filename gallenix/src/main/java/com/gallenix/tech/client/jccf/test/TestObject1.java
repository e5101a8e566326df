/*
 * Bean holding one Integer, m1, whose getter and setter each print their own name before acting.
 */
package com.gallenix.tech.client.jccf.test;

public class TestObject1
{
    private Integer m1 = null;
    
    public TestObject1()
    {
    }
    
    public Integer getM1()
    {
        System.out.println( "getM1" );

        return this.m1;
    }

    public void setM1(Integer m1)
    {
        System.out.println( "setM1" );

        this.m1 = m1;
    }
}
