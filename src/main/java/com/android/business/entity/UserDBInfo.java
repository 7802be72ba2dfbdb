package com.android.business.entity;

import android.text.TextUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mm.dss.encrypt.EncryptUtil;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A saved account (local database). Its columns hold the values encrypted by encryptCode, so queries compare encrypted values; the getters give them back in plain text.
 */
@DatabaseTable
public class UserDBInfo {
@DatabaseField(generatedId = true)
private int id;
@DatabaseField
private String address;
@DatabaseField
private String port;
@DatabaseField
private String username;
@DatabaseField
private String userId;
@DatabaseField
private String password;

public UserDBInfo() {
}

public UserDBInfo(String address, String port, String username, String userId, String password) {
    setAddress(address);
    setPort(port);
    setUsername(username);
    this.userId = userId;
    setPassword(password);
}

public String getAddress() {
    return decryptCode(address);
}

public void setAddress(String address) {
    this.address = encryptCode(address);
}

public String getPort() {
    return decryptCode(port);
}

public void setPort(String port) {
    this.port = encryptCode(port);
}

public String getUsername() {
    return decryptCode(username);
}

public void setUsername(String username) {
    this.username = encryptCode(username);
}

public String getPassword() {
    return decryptCode(password);
}

public void setPassword(String password) {
    this.password = encryptCode(password);
}

/**
 * The stored form of a value: AES (ECB, so equal values give equal text and can be queried) with
 * the app's storage key, as hex. Null and empty stay as they are.
 */
public static String encryptCode(String value) {
    if (TextUtils.isEmpty(value)) {
        return value;
    }
    try {
        byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    } catch (Exception e) {
        e.printStackTrace();
        return null;
    }
}

private static String decryptCode(String value) {
    if (TextUtils.isEmpty(value)) {
        return value;
    }
    try {
        byte[] data = new byte[value.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(value.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), "UTF-8");
    } catch (Exception e) {
        e.printStackTrace();
        return null;
    }
}

private static Cipher cipher(int mode) throws Exception {
    StringBuilder key = new StringBuilder(String.valueOf(EncryptUtil.getEncryptKey()));
    while (key.length() < 32) {
        key.append('0');
    }
    key.setLength(32);
    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    cipher.init(mode, new SecretKeySpec(key.toString().getBytes("UTF-8"), "AES"));
    return cipher;
}
}
