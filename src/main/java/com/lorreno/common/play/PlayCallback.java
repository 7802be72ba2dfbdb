/*
 * Declares an empty callback type that VideoComponent hands on to PlayManager.
 */
package com.lorreno.common.play;

public interface PlayCallback {

}
