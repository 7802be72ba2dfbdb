/*
 * Keeps one process-wide web service address in static fields: setServer stores host, port and
 * scheme, and getServiceUrl joins them with the fixed path. Until setServer runs, host is null and
 * port is 0.
 */
package com.mm.dss.webservice.util;

/**
 * Address of the GIS web service, set from the map server's ip and port.
 */
public class ServiceConfig {

	private static final String SERVICE_PATH = "/services/GisService";
	private static String host;
	private static int port;
	private static boolean secure;

	public static void setServer(String ip, String port, boolean secure) {
		ServiceConfig.host = ip;
		// Surrounding spaces are trimmed; non-numeric text throws NumberFormatException after host
		// has already been replaced.
		ServiceConfig.port = Integer.parseInt(port.trim());
		ServiceConfig.secure = secure;
	}

	public static String getHost() {
		return host;
	}

	public static int getPort() {
		return port;
	}

	public static String getServicePath() {
		return SERVICE_PATH;
	}

	public static String getServiceUrl() {
		return (secure ? "https://" : "http://") + host + ":" + port + SERVICE_PATH;
	}
}
