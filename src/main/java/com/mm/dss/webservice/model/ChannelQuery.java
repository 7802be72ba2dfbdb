/*
 * Describes a channel search and serializes it as a request argument. toJson first puts userId,
 * type, mapId and channelClass. It then either returns a short form holding only isIgnoreMapInfo
 * and name, or adds the map bounds, name, paging and orgType to the full form.
 */
package com.mm.dss.webservice.model;

import com.mm.dss.webservice.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelQuery implements ModelEntity, Serializable {

	private static final long serialVersionUID = 1L;
	private String name = "";
	private String userId = "";
	private String type ="0,1,2,3";
	private String channelClass = null;
	private String mapId = null;
	/**
	 * The bounds default to 0 and are sent only when ignoreMapInfo is false.
	 */
	private double minMapX = 0;
	private double maxMapX = 0;
	private double minMapY = 0;
	private double maxMapY = 0;
	/**
	 * currentPage starts at 1 and pageSize at -1; both are sent only in the full form.
	 */
	private int currentPage = 1;
	private int pageSize = -1;
	private boolean ignoreMapInfo = false;
	/**
	 * Sent only in the full form, as the plain string "1" unless changed.
	 */
	private String orgType = "1";

	private JSONObject toIgnoreMapJson() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("isIgnoreMapInfo", ignoreMapInfo);
		object.put("name", JsonUtils.toJsonValue(name));
		return object;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject object = new JSONObject();
		// An empty userId is sent as "1", and any other value is sent unchanged; for example ""
		// becomes "1" and "7" stays "7".
		object.put("userId", JsonUtils.toJsonValue(userId.equals("") ? "1" : userId));
		object.put("type", type);
		// mapId and channelClass may be null, and JSONObject.put with a null value removes the key
		// instead of storing it.
		object.put("mapId", mapId);
		object.put("channelClass", channelClass);
		// In this case the object built so far is discarded, so userId, type, mapId and
		// channelClass are not sent.
		if (ignoreMapInfo) {
			return toIgnoreMapJson();
		}
		object.put("minMapX", JsonUtils.toJsonValue(minMapX));
		object.put("minMapY", JsonUtils.toJsonValue(minMapY));
		object.put("maxMapX", JsonUtils.toJsonValue(maxMapX));
		object.put("maxMapY", JsonUtils.toJsonValue(maxMapY));
		object.put("name", JsonUtils.toJsonValue(name));
		object.put("isIgnoreMapInfo", ignoreMapInfo);
		object.put("currentPage", JsonUtils.toJsonValue(currentPage));
		object.put("pageSize", JsonUtils.toJsonValue(pageSize));
		object.put("orgType",orgType);

		return object;
	}

	public void setCurrentPage(int currentPage) {
	}

	public void setMinMapX(double minMapX) {
		this.minMapX = minMapX;
	}

	public void setMinMapY(double minMapY) {
		this.minMapY = minMapY;
	}

	public void setMapId(String mapId) {
		this.mapId = mapId;
	}

	public void setMaxMapY(double maxMapY) {
		this.maxMapY = maxMapY;
	}

	public void setMaxMapX(double maxMapX) {
		this.maxMapX = maxMapX;
	}

	public void setPageIndex(int pageIndex) {
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setIgnoreMapInfo(boolean ignoreMapInfo) {
		this.ignoreMapInfo = ignoreMapInfo;
	}

	public void setChannelClass(String channelClass) {
		this.channelClass = channelClass;
	}

}
