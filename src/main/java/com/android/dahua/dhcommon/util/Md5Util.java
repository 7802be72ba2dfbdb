/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as 32
 * hexadecimal characters, in upper or lower case.
 */
package com.android.dahua.dhcommon.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	/** Used to build output as Hex */
    private static byte[] hexDigits = {
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	public static String md5Upper(String s){
		MessageDigest md5 = null;
		String resultString = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(s.getBytes());
			resultString = toHex(md5.digest());
			}
		catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			}
		// The hex text is built in lower case and upper-cased here; null comes back only when the
		// MD5 algorithm is unavailable.
		return resultString!=null?resultString.toUpperCase():null;
	}

	public static String md5Lower(String s){
		return md5Upper(s).toLowerCase();
	}

	  private static String toHex(byte[] input) {
	    byte[] buffer = new byte[input.length * 2];
	    for (int i = 0, j = 0; i < input.length; i++) {
	      // The mask after the shift removes sign extension: byte 0xA3 is -93, which shifts to -6,
	      // and & 0x0F then gives 10, the 'a' of "a3".
	      buffer[j++] = hexDigits[(input[i] >> 4) & 0x0F];
	      buffer[j++] = hexDigits[input[i] & 0x0F];
	    }
	    return new String(buffer);
	  }

}
