/*
 * Holds the result of a call: code and desc strings plus a nested DataBean with channelId and
 * message. It is built by the three-argument constructor or by setters after the empty
 * constructor, and every value stays a String as received.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressPtzSetPtzAngleMultipleResp { // ExpressPtzSetPtzAngleMultipleResp 接口返回的结果

	public String code;
	public String desc;
	public DataBean data;

	public ExpressPtzSetPtzAngleMultipleResp() {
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
		// data is dereferenced directly, so toString throws NullPointerException for a result
		// without data, while a null code or desc prints as null.
		sb.append("data:").append(data.toString()).append("}");
		return sb.toString();
	}

	public ExpressPtzSetPtzAngleMultipleResp(String code, String desc, DataBean data) {
		this.code = code;
		this.desc = desc;
		this.data = data;
	}

	public static class DataBean {

		public String channelId;
		public String message;

		public DataBean() {
		}

		public String getChannelId() {
			return channelId;
		}

		public String getMessage() {
			return message;
		}

		public void setChannelId(String channelId) {
			this.channelId = channelId;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		@Override
		public String toString() {
			// For example, channelId 4 and message ok give {channelId:4,message:ok}.
			StringBuilder sb = new StringBuilder();
			sb.append("{channelId:").append(channelId).append(",");
			sb.append("message:").append(message).append("}");
			return sb.toString();
		}

		public DataBean(String channelId, String message) {
			this.channelId = channelId;
			this.message = message;
		}
	}
}
