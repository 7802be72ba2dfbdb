/*
 * Maps each constant to the algorithm or transformation string that getValue returns for lookups
 * such as Cipher.getInstance.
 */
package com.mm.dss.encrypt;

public enum CryptoAlgorithm {

    MD5("MD5"),
    SSL("SSL"),
    TLS("TLS"),
    SHA512("SHA-512"),
    AES("AES"),
    AES_ECB_PKCS5("AES/ECB/PKCS5Padding"),
    /**
     * The value string, not the constant's name, decides the padding that is requested.
     */
    AES_CBC_PKCS5("AES/CBC/PKCS7Padding");

    private String value;

    CryptoAlgorithm(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
