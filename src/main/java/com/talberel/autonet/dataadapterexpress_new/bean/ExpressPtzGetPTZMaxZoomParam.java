/*
 * Holds the request fields for one call: five strings naming the client, project and method, plus
 * a nested DataBean that carries channelId and optional. You can fill it through the six-argument
 * constructor, or through the empty constructor and then the setters. The fields are public, so
 * direct assignment writes the same state that the getters read. Two text forms come from that
 * state. getUrlEncodedParam gives newline-separated name=value lines and accepts a null data,
 * while toString gives a brace form that needs data to be set.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressPtzGetPTZMaxZoomParam { // ExpressPtzGetPTZMaxZoomParam 接口调用传递的参数

	public String clientType;
	public String clientMac;
	public String clientPushId;
	public String project;
	public String method;
	public DataBean data;

	public ExpressPtzGetPTZMaxZoomParam() {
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
	 * Builds one name=value line per field, in declaration order, each ending with a newline.
	 * Values are appended without escaping and a null String prints as null. data goes through
	 * append(Object), so a null data gives the line data=null rather than an exception.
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
		// Unlike getUrlEncodedParam, this calls data.toString() directly, so it throws
		// NullPointerException while data is null. With channelId 3 and optional null the output
		// ends in data:{channelId:3,optional:null}}.
		sb.append("data:").append(data.toString()).append("}");
		return sb.toString();
	}

	public ExpressPtzGetPTZMaxZoomParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
		this.clientType = clientType;
		this.clientMac = clientMac;
		this.clientPushId = clientPushId;
		this.project = project;
		this.method = method;
		this.data = data;
	}

	public static class DataBean {

		public String channelId;
		public String optional;

		public DataBean() {
		}

		public String getChannelId() {
			return channelId;
		}

		public String getOptional() {
			return optional;
		}

		public void setChannelId(String channelId) {
			this.channelId = channelId;
		}

		public void setOptional(String optional) {
			this.optional = optional;
		}

		@Override
		public String toString() {
			// Prints both fields inside braces, and an unset field prints as null.
			StringBuilder sb = new StringBuilder();
			sb.append("{channelId:").append(channelId).append(",");
			sb.append("optional:").append(optional).append("}");
			return sb.toString();
		}

		public DataBean(String channelId, String optional) {
			this.channelId = channelId;
			this.optional = optional;
		}
	}
}
