package com.android.business.cusfilter;

import android.text.TextUtils;

import com.android.dahua.dhcommon.util.JsonUtil;

import java.util.List;

/**
 * Device and channel keys are stored as comma-terminated strings inside JSON; for example, keys a
 * and b become "a,b,".
 */
public class CustomFiltersGroupParser {
    public static final String JSON_KEY_CHANNEL = "channel";
    public static final String JSON_KEY_DEV = "device";

    public static class KeyContent{
       String JSON_KEY_CHANNEL ;
       String JSON_KEY_DEV ;
    }

    /**
     * A null or empty list leaves the matching field null in the JSON.
     */
    public static String keyListToJson(List<String> devKeys,List<String> chKeys){
        KeyContent keyContent = new KeyContent();

        if (devKeys !=null && !devKeys.isEmpty()){
            StringBuilder sb = new StringBuilder();
            for (String key:devKeys) {
                 sb.append(key).append(",");
            }
            keyContent.JSON_KEY_DEV = sb.toString();

        }


        if (chKeys !=null && !chKeys.isEmpty()){
            StringBuilder sb = new StringBuilder();
            for (String key:chKeys) {
                 sb.append(key).append(",");
            }
            keyContent.JSON_KEY_CHANNEL = sb.toString();

        }

        return JsonUtil.toJson(keyContent);
    }

    /**
     * isShowDev selects the device list, otherwise the channel list. Null or empty JSON yields
     * false.
     */
    public static boolean contains(String jsonList,boolean isShowDev,String key){
        if (TextUtils.isEmpty(jsonList)){
            return  false;
        }

        String keyJsonStr ;
        KeyContent keyContent = JsonUtil.fromJson(jsonList,KeyContent.class);
        if (isShowDev){
            keyJsonStr =  keyContent.JSON_KEY_DEV;
        }else {
            keyJsonStr = keyContent.JSON_KEY_CHANNEL;
        }

        // a key list may be absent when no keys of that kind were stored
        if (keyJsonStr == null){
            return false;
        }

        // The surrounding commas stop a key from matching a longer stored key that starts or ends
        // with it, e.g. "a" against "ab," or "ba,".
        return (","+keyJsonStr).contains(","+key+",");
    }

}
