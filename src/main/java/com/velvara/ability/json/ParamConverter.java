/*
 * Converts ability arguments and responses between JSON and typed Java objects with Gson.
 * convertParams parses a JSON array of raw values and pairs each one by position with a reference
 * entry. The entry's code names the data kind, and for objects its message holds a type string. It
 * returns null on empty input, a count mismatch or an unresolvable object type. parseResponse
 * reads an AbilityResponse and, when the result's message holds a type string, re-reads the data
 * as that type through TypeParser. serializeResponse writes a response back to JSON.
 */
package com.velvara.ability.json;

import android.text.TextUtils;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.reflect.TypeParser;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ParamConverter {

    /**
     * Compared against AbilityResult.getCode(); any other code leaves the value as Gson parsed it.
     */
    private static final String PATTERN_DT_OBJECT = "DT_Object";
    private static final String PATTERN_DT_INT = "DT_Integer";
    private static final String PATTERN_DT_LONG = "DT_Long";
    private static final String PATTERN_DT_FLOAT = "DT_Float";
    private static final String PATTERN_DT_DOUBLE = "DT_Double";
    private static final String PATTERN_DT_BOOLEAN = "DT_Boolean";


    // Raw JSON element of the serialized argument array; an AbilityResult writes its data as "c"
    class ArgHolder {
        @SerializedName("c")
        Object value;
    }


    // Converts the JSON argument array into results typed after the matching entries of ref
    public static List<AbilityResult> convertParams(String jsonStr, List<AbilityResult> ref) {
        // Null or empty input yields null rather than an empty list.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        Gson gson = new Gson();
        ArgHolder[] argHolderArray = gson.fromJson(jsonStr, ArgHolder[].class);
        // Raw values pair with ref entries by index, so any count mismatch rejects the whole
        // array.
        if (argHolderArray.length != ref.size()) {
            return null;
        }
        List<AbilityResult> res = new ArrayList<AbilityResult>();
        for (int i = 0; i < argHolderArray.length; i ++) {
            AbilityResult refEntry = ref.get(i);
            AbilityResult converted = new AbilityResult();
            // Objects arrive as Gson's generic maps and lists, so they are written back to JSON
            // and read again as the declared type.
            if (PATTERN_DT_OBJECT.equals(refEntry.getCode())) {
                Gson gson1 = new Gson();
                String dataJson = gson1.toJson(argHolderArray[i].value);
                Type realType = resolveType(refEntry);
                // One unresolvable type aborts the whole conversion, not just this entry.
                if (realType == null) {
                    return null;
                }
                converted.setData(gson1.fromJson(dataJson, realType));
            } else {
                Object value = argHolderArray[i].value;
                // Gson reads JSON numbers as doubles, so narrow them to the declared type
                switch (refEntry.getCode()) {
                    case PATTERN_DT_INT:
                        // Going through String.valueOf accepts both doubles and numeric strings;
                        // 3.0 becomes 3, and 2.7 truncates to 2.
                        value = value == null ? null : Double.valueOf(String.valueOf(value)).intValue();
                        break;
                    case PATTERN_DT_LONG:
                        // Values pass through a double, so a long keeps only the precision a
                        // double can hold.
                        value = value == null ? null : Double.valueOf(String.valueOf(value)).longValue();
                        break;
                    case PATTERN_DT_FLOAT:
                        value = value == null ? null : Double.valueOf(String.valueOf(value)).floatValue();
                        break;
                    case PATTERN_DT_DOUBLE:
                        value = value == null ? null : Double.valueOf(String.valueOf(value));
                        break;
                    case PATTERN_DT_BOOLEAN:
                        // A null value becomes "null" and so false; any text other than "true",
                        // ignoring case, is false.
                        value = Boolean.parseBoolean(String.valueOf(value));
                        break;
                }
                // Unrecognized codes store the raw parsed value unchanged.
                converted.setData(value);
            }
            res.add(converted);
        }

        return res;
    }

    private static Type resolveType(AbilityResult refEntry) {
        if (!PATTERN_DT_OBJECT.equals(refEntry.getCode())) {
            return null;
        }
        // The message field carries the type description that TypeParser reads.
        String jsonObjectType = refEntry.getMessage();
        Type realType = null;
        if (!TextUtils.isEmpty(jsonObjectType)) {
            // A ClassNotFoundException is printed and leaves realType null, which convertParams
            // treats as failure.
            try {
                realType = TypeParser.parseType(jsonObjectType);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return realType;
    }

    public static AbilityResponse parseResponse(String jsonResponse) {
        Gson gson = new Gson();
        AbilityResponse response = gson.fromJson(jsonResponse, AbilityResponse.class);
        AbilityResult result = response.getResult();
        // Data is only retyped when both data and a type string are present; otherwise it stays in
        // Gson's generic form.
        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getMessage())) {
            String dataJson = gson.toJson(result.getData());
            Type realType = null;
            try {
                // If the class is not found, the data stays untyped and the response is still
                // returned.
                realType = TypeParser.parseType(result.getMessage());
                result.setData(gson.fromJson(dataJson, realType));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    public static String serializeResponse(AbilityResponse response) {
        Gson gson = new Gson();
        // Gson serializes the data through its runtime class, so typed results keep their fields.
        return gson.toJson(response);
    }

}
