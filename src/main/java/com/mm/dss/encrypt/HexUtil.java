/*
 * Converts a hex string into bytes two characters at a time, accepting either letter case.
 */
package com.mm.dss.encrypt;

public class HexUtil {

    public static byte[] hexStringToBytes(String hexString) {
        int len = (hexString.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hexString.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // The high digit is shifted left four bits and ORed with the low digit, so "1f" gives
            // 1<<4 | 15 = 31. A trailing odd character is ignored because len rounds down.
            result[i] = (byte) (hexCharToNibble(achar[pos]) << 4 | hexCharToNibble(achar[pos + 1]));
        }
        return result;
    }
    private static byte hexCharToNibble(char c){
        // Looks up the digit's index in the table after uppercasing, so 'a' and 'A' both give 10.
        return (byte)"0123456789ABCDEF".indexOf(Character.toUpperCase(c));
    }
}
