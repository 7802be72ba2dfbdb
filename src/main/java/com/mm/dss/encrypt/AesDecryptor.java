/*
 * Decrypts hex-encoded AES ciphertext with a caller-supplied key, either in ECB mode or in CBC
 * mode with a caller-supplied IV. Whenever any step throws, the input string itself is returned.
 */
package com.mm.dss.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor  {

    /**
     * The key's UTF-8 bytes are used as they are, with no padding, so the key must be 16, 24 or 32
     * bytes long. A 20-character key, for example, makes init throw, and cipherText is returned
     * unchanged.
     */
    public static String decryptEcb(String cipherText, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), CryptoAlgorithm.AES.getValue());

            // 使用AES/ECB/PKCS5Padding算法初始化解密器
            Cipher cipher = Cipher.getInstance(CryptoAlgorithm.AES_ECB_PKCS5.getValue());
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            byte[] bytes = cipher.doFinal(HexUtil.hexStringToBytes(cipherText.toUpperCase()));

            // 返回解密后的字符串
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return cipherText;
        }
    }

    public static String decryptCbc(String cipherText, String key, String ivStr) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), CryptoAlgorithm.AES.getValue());

            // 使用AES/CBC/PKCS7Padding算法初始化解密器
            Cipher cipher = Cipher.getInstance(CryptoAlgorithm.AES_CBC_PKCS5.getValue());
            // ivStr is encoded with the platform default charset and must give exactly 16 bytes,
            // the AES block size. Otherwise init throws and the input comes back.
            byte[] iv = ivStr.getBytes();
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));

            byte[] bytes = cipher.doFinal(HexUtil.hexStringToBytes(cipherText.toUpperCase()));

            // 返回解密后的字符串
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return cipherText;
        }

    }
}
