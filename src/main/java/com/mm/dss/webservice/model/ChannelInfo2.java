/*
 * Holds one channel's map data. fromJson fills it from a service reply with the channel number,
 * device code and type, coordinates, name, manufacture, org, mapId, state and channelId. toJson
 * writes back only channelNum and deviceCode, the only fields sent when this object is the request
 * argument. Until filled or set, numeric fields hold -1 and strings hold null.
 */
package com.mm.dss.webservice.model;

import com.mm.dss.webservice.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通道信息实体类
 * @par 功能描述: 通道信息的实体类，包含通道信息
 * 
 */
public class ChannelInfo2 implements ModelEntity, Serializable {

	private static final long serialVersionUID = 1L;
	private String channelId = null;

	/**
	 * Stays -1 until fromJson or setChannelNum assigns it; toJson sends it either way.
	 */
	private int channelNum = -1; 
	
	private String deviceCode = null;
	private int deviceType = -1;
	/**
	 * Boxed Doubles starting at -1.0; fromJson replaces them with whatever JsonUtils.getDouble
	 * returns.
	 */
	private Double mapX = -1.0d;
	private Double mapY = -1.0d;
	private String name = null;
	private String manufacture = null;
	private String org = null;
	private int state = -1;
	private String mapId = null;

	/**
	 * Each of the two values passes through JsonUtils.toJsonValue. Other fields are left out even
	 * when filled.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject object = new JSONObject();
			
			object.put("channelNum", JsonUtils.toJsonValue(channelNum));
			object.put("deviceCode", JsonUtils.toJsonValue(deviceCode));
			
		return object;
	}
	
	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}
	
	public String getDeviceCode(){
		return this.deviceCode;
	}
	
	public int getDeviceType (){
		return deviceType;
	}
	
	public String getManufacture() {
		return manufacture;
	}
	
	public String getMapId() {
		return mapId;
	}
	
	public Double getMapX() {
		return mapX;
	}

	public Double getMapY(){
		return mapY;
	}
	
	public String getName() {
		return name;
	}

	public String getOrg() {
		return org;
	}

	public int getState() {
		return state;
	}
	
	public String getChannelId() {
		return channelId;
	}
	
	/**
	 * Overwrites all eleven instance fields from the object, so earlier values are lost. It
	 * returns the same instance.
	 */
	public Object fromJson(JSONObject object) {
		channelNum = JsonUtils.getInt(object, "channelNum");
		deviceCode = JsonUtils.getString(object, "deviceCode");
		deviceType = JsonUtils.getInt(object, "deviceType");
		
		JsonUtils.getString(object, "unitSeq");
		
		JsonUtils.getInt(object, "type");
		mapX = JsonUtils.getDouble(object, "mapX");
		mapY = JsonUtils.getDouble(object, "mapY");
		name = JsonUtils.getString(object, "name");
		JsonUtils.getString(object, "location");
		JsonUtils.getString(object, "hdFlag");
		manufacture = JsonUtils.getString(object, "manufacture");
		JsonUtils.getString(object, "maintainCount");
		JsonUtils.getString(object, "orgName");
		org = JsonUtils.getString(object, "org");
		JsonUtils.getString(object, "userId");
		mapId = JsonUtils.getString(object, "mapId");
		JsonUtils.getString(object, "carName");
		state = JsonUtils.getInt(object, "state");
		JsonUtils.getString(object, "carNum");
		JsonUtils.getString(object, "deviceName");
		setChannelId(JsonUtils.getString(object, "channelId"));
		
		return this;
	}


	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}

}
