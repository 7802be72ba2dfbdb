/*
 * Answers alarm type and group queries by forwarding each one to an AlarmDataSource built in init,
 * and answers permission checks through ChannelAccessChecker. init must run before any data
 * method, because the data source is null until then. The group and type lookups return data only
 * after loadAlarmTypes has filled the source. After release, data calls need another init.
 */
package com.velvara.business;

import android.content.Context;

import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.LanguageUtil;
import com.velvara.business.accessfilter.ChannelAccessChecker;
import com.velvara.business.config.AlarmConfigLoader;
import com.velvara.business.data.AlarmDataProvider;
import com.velvara.business.data.AlarmDataSource;

import java.util.List;

public class AlarmBusinessImpl implements AlarmBusiness {

    private AlarmDataSource dataSource;

    private ChannelAccessChecker rightChecker;

    public AlarmBusinessImpl() {
        rightChecker = ChannelAccessChecker.getInstance();
    }

    /**
     * Lazy holder idiom: the JVM creates the instance once, on the first call, when ImplHolder is
     * initialised.
     */
    public static AlarmBusinessImpl getInstance() {
        return ImplHolder.instance;
    }

    @Override
    public void loadAlarmTypes() throws BusinessException {
        dataSource.loadAlarmTypes();
    }

    @Override
    public List<MsgGroupInfo> getAllGroups() {
        return dataSource.getAllGroups();
    }

    @Override
    public List<MsgGroupInfo> getFilteredGroups() {
        return dataSource.getFilteredGroups();
    }

    public void release() {
        dataSource = null;
    }

    /**
     * Loads the language-specific XML config into the shared AlarmConfigLoader, which the data
     * source reads later when it builds group entries and filters disabled groups. Each call
     * creates a new data source, so groups loaded earlier are gone until loadAlarmTypes runs
     * again.
     */
    @Override
    public void init(Context context) {
        final AlarmConfigLoader configLoader = AlarmConfigLoader.getInstance();
        configLoader.load(context, LanguageUtil.getLanguage());
        dataSource = new AlarmDataProvider().getDataSource();

    }

    @Override
    public MsgGroupInfo getGroupInfo(String type) {
        return dataSource.getGroupInfo(type);
    }

    @Override
    public boolean isValidGroup(String type) {
        return dataSource.isValidGroup(type);
    }

    @Override
    public List<Integer> getAlarmTypeIds(String type) throws BusinessException {
        return dataSource.getAlarmTypeIds(type);
    }

    @Override
    public List<AlarmTypeInfo> getAlarmTypes(String type) throws BusinessException {
        return dataSource.getAlarmTypes(type);
    }

    @Override
    public String getGroupIdByType(int firstType) {
        return dataSource.getGroupIdByType(firstType);
    }

    /**
     * Both checks go to the shared ChannelAccessChecker: hasPermission uses its device check and
     * checkPermission uses its channel check.
     */
    public boolean hasPermission(String deviceSnNumber, String channelId) {
        return rightChecker.isDeviceAllowed(deviceSnNumber, channelId);
    }

    public boolean checkPermission(String deviceSnNumber, String channelId) {
        return rightChecker.isChannelAllowed(deviceSnNumber, channelId);
    }

    private static class ImplHolder {
        static AlarmBusinessImpl instance = new AlarmBusinessImpl();
    }

}
