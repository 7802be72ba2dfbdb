/*
 * A temperature reading whose values are all fixed by the only constructor; the class has no
 * setters.
 */
package com.android.business.entity;

/**
 * A temperature measured at a point of a thermal picture.
 */
public class TemperatureInfo {
private String desc;
private double temperature;
private int unit;
/**
 * x and y are floats stored next to imgWidth and imgHeight, the size of the picture the point
 * belongs to.
 */
private float x;
private float y;
private float imgWidth;
private float imgHeight;

public TemperatureInfo(String desc, double temperature, int unit, float x, float y, float imgWidth, float imgHeight) {
    this.desc = desc;
    this.temperature = temperature;
    this.unit = unit;
    this.x = x;
    this.y = y;
    this.imgWidth = imgWidth;
    this.imgHeight = imgHeight;
}
}
