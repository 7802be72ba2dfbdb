/*
 * Holds the request fields for one call: five identifying strings and a nested DataBean carrying
 * channelId, PTZPan, PTZTilt, PTZZoom and optional. You can fill it via the six-argument
 * constructor or via the empty constructor and setters. The public fields hold the state read by
 * every getter and both string forms. getUrlEncodedParam gives newline-separated name=value lines
 * and accepts a null data. toString gives a brace form that calls data.toString(), so data must be
 * set before printing. The three PTZ values are kept as strings, so their ranges are not checked
 * here.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressPtzSetPtzAngleMultipleParam { // ExpressPtzSetPtzAngleMultipleParam 接口调用传递的参数

	public String clientType;
	public String clientMac;
	public String clientPushId;
	public String project;
	public String method;
	public DataBean data;

	public ExpressPtzSetPtzAngleMultipleParam() {
	}

	public String getClientMac() {
		return clientMac;
	}

	public String getClientPushId() {
		return clientPushId;
	}

	public String getClientType() {
		return clientType;
	}

	public DataBean getData() {
		return data;
	}

	public String getMethod() {
		return method;
	}

	public String getProject() {
		return project;
	}

	/**
	 * Produces six name=value lines in declaration order, each ending in a newline, with values
	 * unescaped and nulls shown as null. A null data prints as data=null because it goes through
	 * append(Object).
	 */
	public String getUrlEncodedParam() {
		StringBuilder sb = new StringBuilder();
		sb.append("clientType=").append(clientType).append("\n");
		sb.append("clientMac=").append(clientMac).append("\n");
		sb.append("clientPushId=").append(clientPushId).append("\n");
		sb.append("project=").append(project).append("\n");
		sb.append("method=").append(method).append("\n");
		sb.append("data=").append(data).append("\n");
		return sb.toString();
	}

	public void setClientMac(String clientMac) {
		this.clientMac = clientMac;
	}

	public void setClientPushId(String clientPushId) {
		this.clientPushId = clientPushId;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setProject(String project) {
		this.project = project;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{clientType:").append(clientType).append(",");
		sb.append("clientMac:").append(clientMac).append(",");
		sb.append("clientPushId:").append(clientPushId).append(",");
		sb.append("project:").append(project).append(",");
		sb.append("method:").append(method).append(",");
		// Calls data.toString() on the field, so this throws NullPointerException if data has not
		// been set.
		sb.append("data:").append(data.toString()).append("}");
		return sb.toString();
	}

	public ExpressPtzSetPtzAngleMultipleParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
		this.clientType = clientType;
		this.clientMac = clientMac;
		this.clientPushId = clientPushId;
		this.project = project;
		this.method = method;
		this.data = data;
	}

	public static class DataBean {

		public String channelId;
		public String PTZPan;
		public String PTZTilt;
		public String PTZZoom;
		public String optional;

		public DataBean() {
		}

		public String getChannelId() {
			return channelId;
		}

		public String getOptional() {
			return optional;
		}

		public String getPTZPan() {
			return PTZPan;
		}

		public String getPTZTilt() {
			return PTZTilt;
		}

		public String getPTZZoom() {
			return PTZZoom;
		}

		public void setChannelId(String channelId) {
			this.channelId = channelId;
		}

		public void setOptional(String optional) {
			this.optional = optional;
		}

		public void setPTZPan(String PTZPan) {
			this.PTZPan = PTZPan;
		}

		public void setPTZTilt(String PTZTilt) {
			this.PTZTilt = PTZTilt;
		}

		public void setPTZZoom(String PTZZoom) {
			this.PTZZoom = PTZZoom;
		}

		@Override
		public String toString() {
			// Prints the five fields in declaration order, e.g.
			// {channelId:1,PTZPan:90,PTZTilt:30,PTZZoom:2,optional:null} when optional is unset.
			StringBuilder sb = new StringBuilder();
			sb.append("{channelId:").append(channelId).append(",");
			sb.append("PTZPan:").append(PTZPan).append(",");
			sb.append("PTZTilt:").append(PTZTilt).append(",");
			sb.append("PTZZoom:").append(PTZZoom).append(",");
			sb.append("optional:").append(optional).append("}");
			return sb.toString();
		}

		/**
		 * The three PTZ arguments are all Strings, so swapping PTZPan, PTZTilt and PTZZoom in a
		 * call still compiles but stores each value in the wrong field.
		 */
		public DataBean(String channelId, String PTZPan, String PTZTilt, String PTZZoom, String optional) {
			this.channelId = channelId;
			this.PTZPan = PTZPan;
			this.PTZTilt = PTZTilt;
			this.PTZZoom = PTZZoom;
			this.optional = optional;
		}
	}
}
