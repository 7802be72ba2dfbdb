/*
 * Forms a serializable tree of raster maps. Each node holds an id, a pid, a name, a picture path,
 * an optional GPS position and a list of child nodes of the same type.
 */
package com.android.business.entity.emap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A raster (grating) map, its picture path and its child maps.
 */
public class GratingMap implements Serializable {
    private String id;
    private String pid;
    private String name;
    private String path;
    /**
     * A boxed Double lets a map have no position, but unboxing a null value into a double throws
     * NullPointerException.
     */
    private Double GPSX;
    private Double GPSY;
    /**
     * Starts as an empty list, so a new node can take children without a null check.
     */
    private List<GratingMap> childs = new ArrayList<>();
    private String smallCover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Double getGPSX() {
        return GPSX;
    }

    public void setGPSX(Double GPSX) {
        this.GPSX = GPSX;
    }

    public Double getGPSY() {
        return GPSY;
    }

    public void setGPSY(Double GPSY) {
        this.GPSY = GPSY;
    }

    public List<GratingMap> getChilds() {
        return childs;
    }

    /**
     * Replaces the list itself, and passing null undoes the empty default.
     */
    public void setChilds(List<GratingMap> childs) {
        this.childs = childs;
    }

    public void setSmallCover(String smallCover) {
        this.smallCover = smallCover;
    }
}
