// Stand-in for Ali cloud push's third-party channels: keeps the registered parsers and the tokens
// reported for each channel.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdPushManager {
    private static final List<Object> IMPLS = new ArrayList<>();
    private static final Map<String, String> TOKENS = new HashMap<>();

    public enum ThirdPushReportKeyword {
        HUAWEI("HW_TOKEN");

        public final String thirdTokenKeyword;

        ThirdPushReportKeyword(String keyword) {
            this.thirdTokenKeyword = keyword;
        }
    }

    public static synchronized void registerImpl(Object impl) {
        IMPLS.add(impl);
    }

    public static synchronized void reportToken(Context context, String keyword, String token) {
        TOKENS.put(keyword, token);
    }
}
