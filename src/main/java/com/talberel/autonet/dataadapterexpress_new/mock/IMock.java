/*
 * Matches request paths and supplies replacement request builders for mocking.
 */
package com.talberel.autonet.dataadapterexpress_new.mock;

import okhttp3.Request;

public interface IMock {

    boolean isMatch(String pathUrl);

    Request.Builder getMockBody(Request request);

}
