/*
 * Holds the software version, platform and protocol version as three Strings.
 */
package com.talberel.autonet.dataadapterexpress_new.bean;

public class VSLVersionGetVersionResp {
    public String softwareVersion;
    public String platform;
    public String protocolVersion;
}
