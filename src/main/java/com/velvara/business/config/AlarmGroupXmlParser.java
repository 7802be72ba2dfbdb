/*
 * Turns the groupDevTree section of the alarm config into ChannelFilter objects. Each group
 * element lists one or more ids and may carry a device child and a channel child. These are parsed
 * into a DeviceRule and a ChannelRule, and one filter is built per id with those rules. Malformed
 * numbers in the lists are printed and skipped instead of failing the whole group.
 */
package com.velvara.business.config;

import android.text.TextUtils;

import com.android.business.entity.ChannelInfo;
import com.velvara.business.accessfilter.ChannelFilter;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AlarmGroupXmlParser {


    /**
     * Only the first groupDevTree element in document order is read. Returns null, never an empty
     * list, when that element is missing or when none of its group children has an id.
     */
    public static List<ChannelFilter> parseGroupDevTree(Element documentElement) {
        List<ChannelFilter> groupConfigs = null;

        NodeList groups = documentElement.getElementsByTagName("groupDevTree");

        int length = groups.getLength();
        if (length < 1) {
            return null;
        }
        Node groupDevTree = groups.item(0);
        NodeList children = groupDevTree.getChildNodes();
        int len = children.getLength();
        for (int i = 0; i < len; i++) {
            Node group = children.item(i);
            String groupName = group.getNodeName();
            // Matched by node name, so text nodes and other elements are ignored.
            if (groupName.equals("group")) {
                List<ChannelFilter> groupConfig = parseGroupNode(group);
                if (groupConfig == null) {
                    continue;
                }
                if (groupConfigs == null) {
                    groupConfigs = new ArrayList<>();
                }
                groupConfigs.addAll(groupConfig);
            }
        }

        return groupConfigs;
    }

    /**
     * Starts from a fresh DeviceRule, so fields whose attributes are absent keep that rule's
     * defaults.
     */
    private static ChannelFilter.DeviceRule parseDeviceConfig(Node node) {
        ChannelFilter.DeviceRule deviceConfig = new ChannelFilter.DeviceRule();
        NamedNodeMap attributes = node.getAttributes();

        Node type = attributes.getNamedItem("type");
        if (type != null) {
            String val = type.getNodeValue();
            if (!TextUtils.isEmpty(val)) {
                String[] s = val.split(",");
                for (String s1 : s) {
                    try {
                        // The list is created before parsing, so a non-empty type attribute whose
                        // entries are all invalid still leaves an empty list rather than null.
                        if (deviceConfig.deviceTypes == null) {
                            deviceConfig.deviceTypes = new ArrayList<>();
                        }
                        deviceConfig.deviceTypes.add(Integer.parseInt(s1));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }


        }
        Node start = attributes.getNamedItem("startType");
        Node end = attributes.getNamedItem("endType");
        // Both bounds must be present, and both are parsed before either field is set, so one bad
        // value leaves minType and maxType unchanged. Example: startType="100" and endType="200"
        // give minType 100 and maxType 200.
        if (start != null && end != null) {
            try {
                int startType = Integer.parseInt(start.getNodeValue());
                int endType = Integer.parseInt(end.getNodeValue());
                deviceConfig.minType = startType;
                deviceConfig.maxType = endType;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Node match = attributes.getNamedItem("matchDevLinkChl");
        if (match != null) {
            String matchStr = match.getNodeValue();
            // Case-sensitive: only the exact text true enables the channel check; any other value,
            // including TRUE, turns it off.
            if (matchStr.equals("true")) {
                deviceConfig.checkChannels = true;
            } else {
                deviceConfig.checkChannels = false;
            }
        }

        return deviceConfig;
    }

    private static List<ChannelFilter> parseGroupNode(Node group) {
        if (group == null)
            return null;
        // Defaults used when the group has no device or channel child.
        ChannelFilter.DeviceRule deviceConfig = new ChannelFilter.DeviceRule();
        ChannelFilter.ChannelRule channelConfig = new ChannelFilter.ChannelRule();
        NamedNodeMap attributes = group.getAttributes();
        Node id = attributes.getNamedItem("id");
        String idVal = null;
        if (id != null) {
            idVal = id.getNodeValue();
        }
        if (TextUtils.isEmpty(idVal)) {
            return null;
        }
        // Example: id="2,5" yields two filters, built with the ids "2" and "5".
        String[] ids = idVal.split(",");
        NodeList children = group.getChildNodes();
        for (int i = 0, length = children.getLength(); i < length; i++) {
            Node node = children.item(i);
            // If a child name repeats, the last one wins.
            if (node.getNodeName().equals("device")) {
                deviceConfig = parseDeviceConfig(node);
            }
            if (node.getNodeName().equals("channel")) {
                channelConfig = parseChannelConfig(node);
            }
        }

        List<ChannelFilter> channelFilters = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ChannelFilter channelFilter = new ChannelFilter(ids[i], deviceConfig, channelConfig);
            channelFilters.add(channelFilter);
        }

        return channelFilters;
    }

    private static ChannelFilter.ChannelRule parseChannelConfig(Node node) {
        ChannelFilter.ChannelRule channelConfig = new ChannelFilter.ChannelRule();
        NamedNodeMap attributes = node.getAttributes();

        Node show = attributes.getNamedItem("isShowChl");
        if (show != null) {
            String val = show.getNodeValue();
            channelConfig.enabled = val.equals("true");
        }
        // When enabled is false, whether from isShowChl or from the ChannelRule default, category
        // and capability are not read at all.
        if (!channelConfig.enabled) {
            return channelConfig;
        }


        Node category = attributes.getNamedItem("category");
        if (category != null) {
            String val = category.getNodeValue();
            if (!TextUtils.isEmpty(val)) {
                String[] s = val.split(",");
                for (String s1 : s) {
                    try {
                        int i = Integer.parseInt(s1);
                        if (channelConfig.categories == null) {
                            channelConfig.categories = new ArrayList<>();
                        }
                        // Numbers that valueOf maps to null are dropped, but the list has already
                        // been created for them.
                        ChannelInfo.ChannelCategory category1 = ChannelInfo.ChannelCategory.valueOf(i);
                        if (category1 != null)
                            channelConfig.categories.add(category1);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Node capbility = attributes.getNamedItem("capability");
        if (capbility != null) {
            String val = capbility.getNodeValue();
            if (!TextUtils.isEmpty(val)) {
                String[] s = val.split(",");
                for (String s1 : s) {
                    try {
                        int i = 0;
                        // Hex needs a 0x or 0X prefix; anything else is read as decimal. Each
                        // value is ORed in, so capability="0x10,3" adds 16 | 3 = 19 to the bits
                        // already set. Hex above 7FFFFFFF overflows parseInt and is skipped.
                        if (s1.startsWith("0X") || s1.startsWith("0x")) {
                            i = Integer.parseInt(s1.substring(2), 16);
                        } else {
                            i = Integer.parseInt(s1);
                        }
                        channelConfig.capability = channelConfig.capability | i;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return channelConfig;
    }


}
