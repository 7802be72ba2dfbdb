/*
 * Event payload carried over the event bus, keeping strings and booleans in a Bundle and arbitrary
 * objects in a HashMap, each read back only through its own getters.
 */
package app.event;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ExtraStore {
    private Map<String, Object> values = new HashMap<String,Object>();
    private Bundle bundle = new Bundle();

    public boolean hasKey(String key){
        // Checks both stores, so a key stored with put reports true here while getString and
        // getBoolean cannot see it.
        return bundle.containsKey(key)||values.containsKey(key);
    }

    public boolean getBoolean(String key){
        // An absent key, or one stored with put, returns false.
        return bundle.getBoolean(key,false);
    }

    public Object get(String key){
        return values.get(key);
    }

    public String getString(String key){
        return bundle.getString(key);
    }

    public void putString(String key,String value){
        bundle.putString(key, value);
    }

    public void putBoolean(String key,boolean value){
        bundle.putBoolean(key, value);
    }

    public void put(String key,Object value){
        values.put(key, value);
    }

}
