/*
 * Holds the request fields for one call: clientType, clientMac, clientPushId, project and method
 * as strings, plus a nested DataBean with channelId and optional. You can build it with the
 * six-argument constructor, or with the empty constructor followed by setters. Public fields and
 * accessors share the same state. Two string forms are derived from that state. getUrlEncodedParam
 * writes newline-terminated name=value lines and does not require data, whereas toString writes a
 * brace form that dereferences data and so needs it set first.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class ExpressPtzGetPositionParam { // ExpressPtzGetPositionParam 接口调用传递的参数

	public String clientType;
	public String clientMac;
	public String clientPushId;
	public String project;
	public String method;
	public DataBean data;

	public ExpressPtzGetPositionParam() {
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
	 * Emits the six fields as name=value lines in declaration order, each ending in a newline.
	 * Nothing is escaped, and a null value shows as null. Because data is passed to
	 * append(Object), a missing data gives data=null instead of throwing.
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
		// data.toString() is called on the field itself, so this throws NullPointerException when
		// data is null. With data set, the DataBean form is nested, e.g.
		// data:{channelId:1,optional:null}}.
		sb.append("data:").append(data.toString()).append("}");
		return sb.toString();
	}

	public ExpressPtzGetPositionParam(String clientType, String clientMac, String clientPushId, String project, String method, DataBean data) {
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
			StringBuilder sb = new StringBuilder();
			// A field that was never set appears as null inside the braces.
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
