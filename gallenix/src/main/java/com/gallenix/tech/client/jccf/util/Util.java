package com.gallenix.tech.client.jccf.util;

/**
 * Hex coding of byte arrays: two hex digits a byte, e.g. "AC18ab12Ff".
 */
public class Util
{
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	public static String toHexString(byte[] bytes)
	{
		// Exactly two characters per byte. A null array throws NullPointerException.
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++)
		{
			// The right shift sign-extends negative bytes, so the mask keeps only the high four
			// bits. For example, (byte)0xAC shifts to 0xFA, masks to 10 and gives 'A'.
			sb.append(HEX[(bytes[i] >> 4) & 0x0F]);
			sb.append(HEX[bytes[i] & 0x0F]);
		}
		return sb.toString();
	}

	/**
	 * Upper and lower case digits are read alike; a string of odd length or with other characters
	 * throws NumberFormatException.
	 */
	public static byte[] fromHexString(String hex)
	{
		if (hex.length() % 2 != 0)
			throw new NumberFormatException("Odd number of hex digits: " + hex.length());
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
		{
			int high = Character.digit(hex.charAt(2 * i), 16);
			int low = Character.digit(hex.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0)
				throw new NumberFormatException("No hex digit at " + (2 * i) + ": " + hex);
			// For example, "Ac" gives 10 << 4 | 12 = 172, which is stored as the byte -84.
			bytes[i] = (byte) ((high << 4) | low);
		}
		return bytes;
	}
}
