/*
 * Turns the organization XML into a tree of ViewDepartment, ViewDevice and ViewChannel objects,
 * using one pull parser that all the methods advance in turn. Department elements recurse through
 * readDepartment, which consumes events up to its own closing tag. View elements become devices of
 * the department being read, and Channel elements attach to the View that is currently open. Each
 * level keeps its open device in a local variable and clears it when a View closes.
 */
package com.android.business.adapter.userexp;

import androidx.annotation.NonNull;

import com.android.business.entity.ViewChannel;
import com.android.business.entity.ViewDepartment;
import com.android.business.entity.ViewDevice;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取组织数据XML流解析
 */
public class ViewXMLPullParser {
    /**
     * Element names are compared case-sensitively against these constants.
     */
    private static final String TAG_CHANNEL = "Channel";
    private static final String TAG_DEPARTMENT = "Department";
    private static final String TAG_VIEW = "View";

    /**
     * Returns a root with no id or name of its own, and top-level Department and View elements
     * hang off it. For example, <Department id="a"><View id="d"><Channel
     * id="c"/></View></Department> yields root.departmentList=[a], a.deviceList=[d] and
     * d.channelList=[c]. Other tags are skipped, but their children are still visited.
     */
    public static ViewDepartment parser(InputStream is) throws XmlPullParserException, IOException {
        ViewDepartment root = new ViewDepartment();
        XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
        xmlParser.setInput(is, "utf-8");
        int evtType = xmlParser.getEventType();
        ViewDevice currDevice = null;
        while (evtType != XmlPullParser.END_DOCUMENT) {
            // getName is null for text and document events; it is dereferenced only for START_TAG
            // and END_TAG, where it is set.
            String name = xmlParser.getName();
            switch (evtType) {
                case XmlPullParser.START_TAG:
                    switch (name) {
                        case TAG_DEPARTMENT:
                            // readDepartment returns with the parser on the Department's END_TAG,
                            // so the next() below resumes after the whole subtree.
                            readDepartment(root, xmlParser);
                            break;
                        case TAG_VIEW:
                            currDevice = readDevice(xmlParser, root);
                            break;
                        case TAG_CHANNEL:
                            // A Channel outside any open View is passed a null device and is
                            // dropped in readChannel.
                            readChannel(xmlParser, currDevice);
                            break;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (name.equals(TAG_VIEW)) {
                        currDevice = null;
                    }
                    break;
            }
            evtType = xmlParser.next();
        }
        return root;
    }

    /**
     * 组织
     *
     * @param root      组织结构根节点
     * @param xmlParser xml
     * @throws XmlPullParserException
     * @throws IOException
     */
    private static void readDepartment(ViewDepartment root, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
        // The department is linked to its parent before its children are read, so siblings keep
        // their document order.
        ViewDepartment currDepartment = new ViewDepartment();
        readDepartmentAttrs(currDepartment, xmlParser);
        if (root.departmentList == null) {
            root.departmentList = new ArrayList<>();
        }
        root.departmentList.add(currDepartment);
        String name;
        ViewDevice currDevice = null;
        // Moves past the Department's own START_TAG first; otherwise the loop would see that tag
        // again and recurse without end.
        int evtType = xmlParser.next();
        while (true) {
            name = xmlParser.getName();
            switch (evtType) {
                case XmlPullParser.START_TAG:
                    switch (name) {
                        case TAG_DEPARTMENT:
                            // Nested departments recurse with this one as parent, so the recursion
                            // depth follows the XML nesting depth.
                            readDepartment(currDepartment, xmlParser);
                            break;
                        case TAG_VIEW:
                            currDevice = readDevice(xmlParser, currDepartment);
                            break;
                        case TAG_CHANNEL:
                            readChannel(xmlParser, currDevice);
                            break;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (name.equals(TAG_VIEW)) {
                        currDevice = null;
                    } else if (name.equals(TAG_DEPARTMENT)) {
                        // Inner Department end tags are consumed by their own recursive calls, so
                        // in well-formed XML the first one seen here closes this element.
                        return;
                    }
                    break;
            }
            evtType = xmlParser.next();
        }
    }

    private static void readDepartmentAttrs(@NonNull ViewDepartment departmet, XmlPullParser xmlParser) {
        // Absent attributes leave the field set to null, which getAttributeValue returns when an
        // attribute is missing.
        departmet.setOrgUUID(xmlParser.getAttributeValue("", "id"));
        departmet.setGroupName(xmlParser.getAttributeValue("", "name"));
    }

    /**
     * 设备
     *
     * @param xmlParser
     * @param currDepartment
     * @return
     */
    private static ViewDevice readDevice(XmlPullParser xmlParser, ViewDepartment currDepartment) {
        // The device is added to the department and also returned, so the caller can route the
        // Channel elements that follow to it.
        ViewDevice currDevice = new ViewDevice();
        readDeviceAttrs(currDevice, xmlParser);
        if (currDepartment.deviceList == null) {
            currDepartment.deviceList = new ArrayList<>();
        }
        currDepartment.deviceList.add(currDevice);
        return currDevice;
    }

    /**
     * 设备属性
     *
     * @param dev
     * @param xmlParser
     */
    private static void readDeviceAttrs(@NonNull ViewDevice dev, XmlPullParser xmlParser) {
        dev.setName(xmlParser.getAttributeValue("", "name"));
        dev.setSnCode(xmlParser.getAttributeValue("", "id"));
    }

    /**
     * 通道
     *
     * @param xmlParser
     * @param currDevice
     */
    private static void readChannel(XmlPullParser xmlParser, ViewDevice currDevice) {
        ViewChannel channel = new ViewChannel();
        readChannelAttrs(channel, xmlParser);
        // Without an open device, the parsed channel is discarded without any error.
        if (currDevice != null) {
            if (currDevice.channelList == null) {
                currDevice.channelList = new ArrayList<>();
            }
            currDevice.channelList.add(channel);
        }
    }

    /**
     * 通道属性
     *
     * @param channel
     * @param xmlParser
     */
    private static void readChannelAttrs(@NonNull ViewChannel channel, XmlPullParser xmlParser) {
        // Only the id is read; any other channel attributes are ignored.
        channel.setChnSncode(xmlParser.getAttributeValue("", "id"));
    }

}
