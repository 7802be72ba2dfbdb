/*
 * Holds the result of a call: code and desc strings plus a nested DataBean holding channelId and
 * picPath. It is filled through the three-argument constructor or through setters on the empty
 * constructor. Every value is a plain String copied in as given.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressPtzPtzCaptureResp { // ExpressPtzPtzCaptureResp 接口返回的结果

	public String code;
	public String desc;
	public DataBean data;

	public ExpressPtzPtzCaptureResp() {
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
		// Dereferences data without a null check, so toString throws NullPointerException for a
		// result whose data was never assigned.
		sb.append("data:").append(data.toString()).append("}");
		return sb.toString();
	}

	public ExpressPtzPtzCaptureResp(String code, String desc, DataBean data) {
		this.code = code;
		this.desc = desc;
		this.data = data;
	}

	public static class DataBean {

		public String channelId;
		public String picPath;

		public DataBean() {
		}

		public String getChannelId() {
			return channelId;
		}

		public String getPicPath() {
			return picPath;
		}

		public void setChannelId(String channelId) {
			this.channelId = channelId;
		}

		public void setPicPath(String picPath) {
			this.picPath = picPath;
		}

		@Override
		public String toString() {
			// For example, channelId 5 with picPath unset gives {channelId:5,picPath:null}.
			StringBuilder sb = new StringBuilder();
			sb.append("{channelId:").append(channelId).append(",");
			sb.append("picPath:").append(picPath).append("}");
			return sb.toString();
		}

		public DataBean(String channelId, String picPath) {
			this.channelId = channelId;
			this.picPath = picPath;
		}
	}
}
