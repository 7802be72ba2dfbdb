/*
 * Process-wide wrapper around the private "dh_data" SharedPreferences file that stores values as
 * plain typed entries or, once the Preferences_Version key exists, as strings encrypted with
 * AesCbcCrypto. The stored Phone_IMEI value stays in plain text and is passed to both crypto
 * classes as their prefix, in the constructor and again in upgradeStorage. upgradeStorage migrates
 * the file in two steps, each marked by a version key: plain values are encrypted, and values
 * encrypted by EncryptUtil are re-encrypted with AesCbcCrypto. Every write uses commit, so it is
 * saved before the call returns.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mm.dss.encrypt.AesCbcCrypto;
import com.mm.dss.encrypt.EncryptUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 于管理SharePrdefence的类
 *
 */
public class PreferenceStore {

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, which is
     * after appContext has been assigned, and the constructor needs that context for getPrefs.
     */
    private static class InstanceHolder {
        private static PreferenceStore INSTANCE = new PreferenceStore();
    }

    private static Context appContext;

    /**
     * Each call replaces the shared application context but returns the same instance, whose
     * cached preferences handle stays bound to the context from the first call.
     */
    public static PreferenceStore getInstance(Context application) {
        appContext = application.getApplicationContext();
        return InstanceHolder.INSTANCE;
    }

    private SharedPreferences preferences = null;

    private PreferenceStore() {
        SharedPreferences prefs = getPrefs();
        AesCbcCrypto.setAppPrefix(prefs.getString("Phone_IMEI", "11:22:33:44:55:66"));
        EncryptUtil.setAppPrefix(prefs.getString("Phone_IMEI", "11:22:33:44:55:66"));
    }

    /**
     * Migration driven by two marker keys. Without Preferences_Version, every plain entry is
     * encrypted and both markers are written. With only the first marker, each value is decrypted
     * with EncryptUtil and re-encrypted with AesCbcCrypto. With both markers nothing changes, so
     * repeated calls are harmless.
     */
    public void upgradeStorage() {
        SharedPreferences sp = getPrefs();
        //设置key
        AesCbcCrypto.setAppPrefix(sp.getString("Phone_IMEI", "11:22:33:44:55:66"));
        //设置旧的key
        EncryptUtil.setAppPrefix(sp.getString("Phone_IMEI", "11:22:33:44:55:66"));

        if (!sp.contains("Preferences_Version")) {

            // All entries are read before any write; ints and booleans go to AesCbcCrypto.encrypt
            // as objects and come back as encrypted strings under the same key.
            Map<String, ?> allEntries = getPrefs().getAll();
            Set<String> keys = allEntries.keySet();
            Iterator<String> irl = keys.iterator();

            SharedPreferences.Editor editor = sp.edit();

            if (!allEntries.isEmpty()) {
                while (irl.hasNext()){
                    String key = irl.next();
                    if(TextUtils.equals("Phone_IMEI",key))//IMEI不用加密，作为key用
                    {
                        continue;
                    }

                    Object obj = allEntries.get(key);
                    editor.putString(key, AesCbcCrypto.encrypt(appContext, obj));
                }
                // Values are replaced in place, so key names stay the same and only the stored
                // form changes.
                editor.commit();
            }
            // The markers are stored encrypted like any other value; the code only ever tests
            // whether they are present.
            putEncrypted("Preferences_Version", 2);
            putEncrypted("Preferences_Version2", 2);
        } else if (!sp.contains("Preferences_Version2")) {
            Map<String, ?> allEntries = getPrefs().getAll();
            Set<String> keys = allEntries.keySet();
            Iterator<String> irl = keys.iterator();

            SharedPreferences.Editor editor = sp.edit();

            if (!allEntries.isEmpty()) {
                while (irl.hasNext()){
                    String key = irl.next();
                    if(TextUtils.equals("Phone_IMEI",key))//IMEI不用加密，作为key用
                    {
                        continue;
                    }

                    Object obj = allEntries.get(key);
                    // In this branch every value except Phone_IMEI must already be a string, as
                    // the cast requires; a typed entry would throw ClassCastException.
                    String encryptedValue = (String)obj;
                    obj = EncryptUtil.decrypt(appContext,encryptedValue);
                    editor.putString(key, AesCbcCrypto.encrypt(appContext, obj));
                }
                editor.commit();
            }
            putEncrypted("Preferences_Version2", 2);
        }
    }

    /**
     * Encrypts a value of any type and stores it as a string, so encrypted keys can be read back
     * only through the decrypting getters.
     */
    private void putEncrypted(String key, Object data) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key,AesCbcCrypto.encrypt(appContext, data));
        editor.commit();
    }

    /**
     * Opens the private dh_data file on first use and caches the handle in this instance.
     */
    private SharedPreferences getPrefs() {
        if(preferences == null) {
            preferences = appContext.getSharedPreferences("dh_data", Context.MODE_PRIVATE);
        }

        return preferences;
    }

    /**
     * Phone_IMEI is written in plain text because it supplies the crypto prefix; the prefix that
     * is already set is not updated here.
     */
    public void setImei(String imei) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Phone_IMEI",imei);
        editor.commit();

    }

    public String getImei() {
        SharedPreferences prefs = getPrefs();
        return prefs.getString("Phone_IMEI", "");
    }

    /**
     * A missing key returns def; an encrypted store parses the decrypted text, while a plain store
     * reads the typed boolean.
     */
    public boolean getBoolean(String key, boolean def) {
        SharedPreferences prefs = getPrefs();
        if (!prefs.contains(key))
            return def;
        if (prefs.contains("Preferences_Version")) {
            String encryptedValue = prefs.getString(key, "");
            Boolean b =  Boolean.valueOf(AesCbcCrypto.decrypt(appContext, encryptedValue));
            return b;
        } else {
            return prefs.getBoolean(key, def);
        }
    }

    /**
     * The presence of Preferences_Version picks the format, so writes made before upgradeStorage
     * stay plain and are encrypted by a later migration.
     */
    public void putString(String key, String value) {
        SharedPreferences prefs = getPrefs();
        if (prefs.contains("Preferences_Version")) {
            putEncrypted(key, value);
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key,value);
            editor.commit();
        }
    }

    public void putInt(String key, int value) {
        SharedPreferences prefs = getPrefs();
        if (prefs.contains("Preferences_Version")) {
            putEncrypted(key, value);
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key,value);
            editor.commit();
        }
    }

    /**
     * Checks raw key presence, which works for both formats because encryption keeps the key
     * names.
     */
    public boolean contains2(String key) {
        SharedPreferences prefs = getPrefs();
        return prefs.contains(key);
    }

    public boolean contains(String key) {
        return contains2(key);
    }

    public String getString(String key) {
        return getString2(key);
    }

    /**
     * A missing key gives an empty string in both storage formats.
     */
    public String getString2(String key) {
        SharedPreferences prefs = getPrefs();
        if(!prefs.contains(key))
            return "";
        if (prefs.contains("Preferences_Version")) {
            String encryptedValue = prefs.getString(key, "");
            String value = String.valueOf(AesCbcCrypto.decrypt(appContext, encryptedValue));
            return value;
        } else {
            return prefs.getString(key, "");
        }
    }

    /**
     * Returns 0 for a missing key and, in the encrypted format, also when decryption or integer
     * parsing throws.
     */
    public int getInt(String key) {
        SharedPreferences prefs = getPrefs();
        if (prefs.contains(key) == false)
            return 0;
        if (prefs.contains("Preferences_Version")) {
            String encryptedValue = prefs.getString(key, "");
            int value = 0;
            try {
                value = Integer.valueOf(AesCbcCrypto.decrypt(appContext, encryptedValue));
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return value;
        } else {
            return prefs.getInt(key,0);
        }
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences prefs = getPrefs();
        if (prefs.contains("Preferences_Version")) {
            putEncrypted(key, value);
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key,value);
            editor.commit();
        }
    }

}
