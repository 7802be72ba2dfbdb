// Stand-in for the open play SDK that com.lorreno bridges: keeps state, no native code.
package com.lorreno.opensdk.api;

public class RestApiConfig {
}
