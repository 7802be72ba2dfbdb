/*
 * Swaps outgoing HTTP requests for mock ones. On the first call it scans the app's dex for classes
 * in the mock package whose simple name starts with "MockBody", creates each one as an IMock and
 * caches the list. Every call then returns the first matching mock's rebuilt request, or the
 * request unchanged.
 */
package com.talberel.autonet.dataadapterexpress_new.mock;

import android.content.Context;
import android.util.Log;

import dalvik.system.DexFile;

import okhttp3.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class MockDataManager {

    /**
     * Null until the first mockOrNoChange call fills it. After that it is reused even when empty,
     * so the dex scan runs once.
     */
    private List<IMock> mockItems = null;

    private List<Class> getClassName(Context context, String packageName, String classNamePrefix) {
        List<Class> classList = new ArrayList<>();
        String path = context.getPackageCodePath();
        DexFile dexfile = null;
        try {
            dexfile = new DexFile(path);
            Enumeration<String> enumeration = dexfile.entries();
            while (enumeration.hasMoreElements()) {
                String className = enumeration.nextElement();
                // This is a substring test, so sub-packages and any name containing the text also
                // pass.
                if (className.contains(packageName)) {
                    String[] simpleName = className.split("\\.");
                    int isCorrectLength = simpleName.length;
                    if (isCorrectLength > 0) {
                        // Only the last dotted segment is checked: "...mock.MockBodyLogin" gives
                        // "MockBodyLogin", which starts with "MockBody".
                        if (simpleName[isCorrectLength - 1].startsWith(classNamePrefix)) {
                            // A ClassNotFoundException here ends the whole scan, and the classes
                            // found so far are still returned.
                            classList.add((Class.forName(className)));
                        }
                    }
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (dexfile != null) {
                try {
                    dexfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return classList;
    }

    public Request mockOrNoChange(Context context, Request request) {
        if (mockItems == null) {
            List<Class> getClasses = getClassName(context, "com.talberel.autonet.dataadapterexpress_new.mock", "MockBody");
            mockItems = new ArrayList<>();
            for (Class mClass : getClasses) {
                try {
                    // Each class needs an accessible no-arg constructor; classes that fail are
                    // logged and skipped.
                    mockItems.add((IMock) mClass.newInstance());
                } catch (InstantiationException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        List<IMock> matchedClassItems = new ArrayList<>();
        for (IMock item : mockItems) {
            if (item.isMatch(request.url().encodedPath())) {
                matchedClassItems.add(item);
            }
        }
        // When several mocks match, only the first in dex entry order is used.
        if (matchedClassItems.size() > 0) {
            Log.i("--mock->", "interface " + request.url() + " mocked by " + matchedClassItems.get(0).getClass().getSimpleName());
            return matchedClassItems.get(0).getMockBody(request).build();
        }
        return request;
    }

}
