/*
 * Key names for configuration entries; ConfigHandler uses two of them as keys of its cache map.
 */
package com.valtavel.framework.core.config;

public interface ConfigConstants {
	public final static String SERVICE_INTERFACE="ServiceInterface";
	public final static String AMF_GATEWAY_METHOD="AmfGatewayMethod";
	public final static String APPLICATION_PROPERTIES="ApplicationProperties";
}
