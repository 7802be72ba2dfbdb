/*
 * Holds the result of a call: code and desc strings plus a nested DataBean with channelId and
 * maxZoom. It is filled by the three-argument constructor or by setters after the empty
 * constructor. Every value is kept as a String, so a caller that needs maxZoom as a number must
 * parse it.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressPtzGetPTZMaxZoomResp { // ExpressPtzGetPTZMaxZoomResp 接口返回的结果

	public String code;
	public String desc;
	public DataBean data;

	public ExpressPtzGetPTZMaxZoomResp() {
	}

	public String getCode() {
		return code;
	}

	public DataBean getData() {
		return data;
	}

	public String getDesc() {
		return desc;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{code:").append(code).append(",");
		sb.append("desc:").append(desc).append(",");
		// Calls data.toString() directly, so a result whose data was never set throws
		// NullPointerException here, while a null code or desc just prints as null.
		sb.append("data:").append(data.toString()).append("}");
		return sb.toString();
	}

	public ExpressPtzGetPTZMaxZoomResp(String code, String desc, DataBean data) {
		this.code = code;
		this.desc = desc;
		this.data = data;
	}

	public static class DataBean {

		public String channelId;
		public String maxZoom;

		public DataBean() {
		}

		public String getChannelId() {
			return channelId;
		}

		public String getMaxZoom() {
			return maxZoom;
		}

		public void setChannelId(String channelId) {
			this.channelId = channelId;
		}

		public void setMaxZoom(String maxZoom) {
			this.maxZoom = maxZoom;
		}

		@Override
		public String toString() {
			// For example, channelId 2 and maxZoom 10 give {channelId:2,maxZoom:10}.
			StringBuilder sb = new StringBuilder();
			sb.append("{channelId:").append(channelId).append(",");
			sb.append("maxZoom:").append(maxZoom).append("}");
			return sb.toString();
		}

		public DataBean(String channelId, String maxZoom) {
			this.channelId = channelId;
			this.maxZoom = maxZoom;
		}
	}
}
