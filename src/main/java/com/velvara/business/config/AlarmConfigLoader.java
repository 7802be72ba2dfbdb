/*
 * Reads two language-specific XML assets. The first holds disabled group ids and per-group channel
 * filters, which are kept here for later lookup. The second lists alarm groups with their types,
 * which are handed straight to DataAdapterImpl. load reads them in that order, picking the _zh
 * file when the language string contains "zh" and the _en file otherwise. Read and parse failures
 * are printed and skipped, leaving whatever was stored before, and the stored list and map are
 * only added to or overwritten, never cleared.
 */
package com.velvara.business.config;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.ListUtil;
import com.velvara.business.accessfilter.ChannelFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AlarmConfigLoader {

    /**
     * Group ids from every groupDisable element; duplicates are kept.
     */
    private List<String> disabledGroupIds;

    /**
     * Channel filters keyed by ChannelFilter.getKey(); a later filter with the same key replaces
     * the earlier one.
     */
    private Map<String, ChannelFilter> groupConfigs;

    public AlarmConfigLoader() {
        new ArrayList<>();
        new ArrayMap<>();
        disabledGroupIds = new ArrayList<>();
        groupConfigs = new ArrayMap<>();
    }

    public static AlarmConfigLoader getInstance() {
        return ConfigLoaderHolder.instance;
    }

    /**
     * A missing asset returns at once and leaves stored data untouched; once the stream is open,
     * the finally block closes it.
     */
    private void loadAlarmConfig(Context context, String lang) throws BusinessException {
        String alarmXmlName = "alarm_config";
        if (lang.contains("zh")) {
            alarmXmlName = "alarm_config" + "_zh.xml";
        } else {
            alarmXmlName = "alarm_config" + "_en.xml";
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(alarmXmlName);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            try {
                // A SAXException or IOException from parse is printed and both sections are
                // skipped; exceptions thrown by the two section parsers are not caught here.
                Document parse = builder.parse(inputStream);
                Element element = parse.getDocumentElement();
                parseDisabledGroups(element);
                parseGroupConfigs(element);
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();

            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Config first, then group types. Only BusinessException is caught here, so unchecked
     * exceptions such as a malformed number reach the caller.
     */
    public void load(Context context, String lang) {
        try {
            loadAlarmConfig(context, lang);
            loadAlarmGroupTypes(context, lang);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    private void loadAlarmGroupTypes(Context context, String lang) {
        List<AlarmTypeGroupInfo> groupTypes = new ArrayList<>();
        String alarmGroupXmlName = "alarm_group_type";
        if (lang.contains("zh")) {
            alarmGroupXmlName = "alarm_group_type" + "_zh.xml";
        } else {
            alarmGroupXmlName = "alarm_group_type" + "_en.xml";
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(alarmGroupXmlName);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            try {
                Document parse = builder.parse(inputStream);
                Element element = parse.getDocumentElement();
                NodeList nodes = element.getChildNodes();
                // Only element children of the root become groups; text and comment nodes between
                // them are skipped.
                for (int i = 0, size = nodes.getLength(); i < size; i++) {
                    Node node = nodes.item(i);
                    if (node.getNodeType() != Node.ELEMENT_NODE) {
                        continue;
                    }
                    AlarmTypeGroupInfo eAlarmTypeGroup = new AlarmTypeGroupInfo();
                    eAlarmTypeGroup.setAlarmTypeInfoList(new ArrayList<AlarmTypeInfo>());
                    NamedNodeMap attributes = node.getAttributes();
                    // Id and name are taken by attribute index, not by name, so they depend on the
                    // order in which the DOM parser gives the attributes. A group element with
                    // fewer than two attributes makes item return null and throws.
                    eAlarmTypeGroup.setGroupId(attributes.item(0).getNodeValue());
                    eAlarmTypeGroup.setGroupName(attributes.item(1).getNodeValue());
                    parseAlarmTypes(eAlarmTypeGroup, node);
                    groupTypes.add(eAlarmTypeGroup);
                }
                // The whole list, possibly empty, goes to DataAdapterImpl once every group is
                // parsed; a parse error skips this call.
                DataAdapterImpl.getInstance().initAlarmTypesFromConfig(groupTypes);
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the stored list itself, not a copy, so callers see later additions and any change
     * they make.
     */
    public List<String> getDisabledGroupIds() {
        return disabledGroupIds;
    }

    /**
     * Null when no filter was configured for this id.
     */
    public ChannelFilter getGroupConfig(String id) {
        return groupConfigs.get(id);
    }

    /**
     * Each element child becomes one AlarmTypeInfo appended to the group's list, with its id and
     * name taken from the first and second attributes; a non-numeric id throws
     * NumberFormatException.
     */
    private void parseAlarmTypes(AlarmTypeGroupInfo eAlarmTypeGroup, Node groupNode) {
        NodeList children = groupNode.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node childNode = children.item(i);
            if (childNode.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            NamedNodeMap attributes = childNode.getAttributes();
            AlarmTypeInfo eAlarmType = new AlarmTypeInfo();
            eAlarmType.setAlarmTypeId(Integer.valueOf(attributes.item(0).getNodeValue()));
            eAlarmType.setAlarmName(attributes.item(1).getNodeValue());
            eAlarmTypeGroup.getAlarmTypeInfoList().add(eAlarmType);
        }
    }

    /**
     * Collects ids from every groupDisable element at any depth, and each one must carry sortIds.
     * The comma list is split without trimming, so sortIds="1,3" adds "1" and "3", but "1, 3" adds
     * "1" and " 3".
     */
    private void parseDisabledGroups(Element element) {
        NodeList groupDisable = element.getElementsByTagName("groupDisable");
        int nodeCount = groupDisable.getLength();
        for (int i = 0; i < nodeCount; i++) {
            NamedNodeMap attributes = groupDisable.item(i).getAttributes();
            Node sortIds = attributes.getNamedItem("sortIds");
            String val = sortIds.getNodeValue();
            String[] idArr = val.split(",");
            for (String id : idArr) {
                disabledGroupIds.add(id);
            }

        }
    }

    private void parseGroupConfigs(Element element) {
        if (element == null)
            return;
        List<ChannelFilter> groupConfigs = AlarmGroupXmlParser.parseGroupDevTree(element);
        updateGroupConfigs(groupConfigs);
    }

    /**
     * A null or empty list changes nothing.
     */
    private void updateGroupConfigs(List<ChannelFilter> groupConfigs) {
        if (ListUtil.isEmpty(groupConfigs))
            return;

        for (ChannelFilter config : groupConfigs) {
            if (this.groupConfigs == null) {
                this.groupConfigs = new ArrayMap<>();
            }
            this.groupConfigs.put(config.getKey(), config);
        }
    }


    static class ConfigLoaderHolder {
        static AlarmConfigLoader instance = new AlarmConfigLoader();
    }
}
