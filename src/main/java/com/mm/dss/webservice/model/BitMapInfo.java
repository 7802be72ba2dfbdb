/*
 * Holds one bitmap record as strings. fromJson fills it from a JSON object by reading id, name,
 * path, mapX, mapY and pid through JsonUtils.getString, then returns the same object.
 */
package com.mm.dss.webservice.model;

import com.mm.dss.webservice.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class BitMapInfo implements ModelEntity, Serializable {
	
    private static final long serialVersionUID = 1L;
    private String id;
	private String name;
	private String path;
	/**
	 * Coordinates are kept as strings; callers must parse them if they need numbers.
	 */
	private String mapX;
	private String mapY;
	private String pid;
	
	public String getId() {
		return id;
	}
	
	public String getMapX(){
		return mapX;
	}
	
	public String getMapY(){
		return mapY;
	}
	
	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}
	
	public String getPid() {
		return pid;
	}

	public Object fromJson(JSONObject object) {
		id = JsonUtils.getString(object, "id");
		name = JsonUtils.getString(object, "name");
		path = JsonUtils.getString(object, "path");
		
		mapX = JsonUtils.getString(object, "mapX");
		mapY = JsonUtils.getString(object, "mapY");
		
		pid = JsonUtils.getString(object, "pid");
		
		return this;
	}
	
}
