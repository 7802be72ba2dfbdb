/*
 * Describes one serializable face library: id, name, description, a colour with its name, a person
 * count and a list of cover picture links.
 */
package com.android.business.entity.facehouse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A face library: name, colour, description, person count and cover pictures.
 */
public class FaceRepositoryInfo implements Serializable {
    private String id;
    private String name;
    private String description;
    private String color;
    private String colorName;
    /**
     * An int that defaults to 0 and is not checked, so a negative count is stored as given.
     */
    private int counts;
    /**
     * Declared as ArrayList, which is Serializable, so this field never blocks serialization; it
     * starts null, and the getter returns the list itself.
     */
    private ArrayList<String> coverUrls;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public ArrayList<String> getCoverUrls() {
        return coverUrls;
    }

    public void setCoverUrls(ArrayList<String> coverUrls) {
        this.coverUrls = coverUrls;
    }
}
