/*
 * Holds the result of a call: code and desc strings plus a nested DataBean with channelId and
 * three strings, pointX, pointY and pointZ. Filled by the three-argument constructor or by setters
 * on an empty instance. All values stay strings, so arithmetic on the points needs parsing by the
 * caller.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressPtzGetPositionResp { // ExpressPtzGetPositionResp 接口返回的结果

	public String code;
	public String desc;
	public DataBean data;

	public ExpressPtzGetPositionResp() {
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
		// data is dereferenced without a check, so printing a result whose data is null throws
		// NullPointerException.
		sb.append("data:").append(data.toString()).append("}");
		return sb.toString();
	}

	public ExpressPtzGetPositionResp(String code, String desc, DataBean data) {
		this.code = code;
		this.desc = desc;
		this.data = data;
	}

	public static class DataBean {

		public String channelId;
		public String pointX;
		public String pointY;
		public String pointZ;

		public DataBean() {
		}

		public String getChannelId() {
			return channelId;
		}

		public String getPointX() {
			return pointX;
		}

		public String getPointY() {
			return pointY;
		}

		public String getPointZ() {
			return pointZ;
		}

		public void setChannelId(String channelId) {
			this.channelId = channelId;
		}

		public void setPointX(String pointX) {
			this.pointX = pointX;
		}

		public void setPointY(String pointY) {
			this.pointY = pointY;
		}

		public void setPointZ(String pointZ) {
			this.pointZ = pointZ;
		}

		@Override
		public String toString() {
			// Prints the four fields in declaration order, e.g.
			// {channelId:1,pointX:10,pointY:20,pointZ:null} when pointZ is unset.
			StringBuilder sb = new StringBuilder();
			sb.append("{channelId:").append(channelId).append(",");
			sb.append("pointX:").append(pointX).append(",");
			sb.append("pointY:").append(pointY).append(",");
			sb.append("pointZ:").append(pointZ).append("}");
			return sb.toString();
		}

		/**
		 * All four arguments are Strings, so passing them out of the order channelId, pointX,
		 * pointY, pointZ compiles but stores values in the wrong fields.
		 */
		public DataBean(String channelId, String pointX, String pointY, String pointZ) {
			this.channelId = channelId;
			this.pointX = pointX;
			this.pointY = pointY;
			this.pointZ = pointZ;
		}
	}
}
