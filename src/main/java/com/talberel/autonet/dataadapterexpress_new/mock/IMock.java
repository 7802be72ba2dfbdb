package com.talberel.autonet.dataadapterexpress_new.mock;

import e.b0;

/**
 * Implementations are found by MockDataManager through a class-name scan, not registered by hand;
 * only the first match for a path is used.
 */
public interface IMock {

    boolean isMatch(String pathUrl);

    b0.a_2 getMockBody(b0 request);

}
