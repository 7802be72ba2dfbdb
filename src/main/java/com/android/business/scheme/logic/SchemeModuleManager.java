package com.android.business.scheme.logic;

import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;
import com.android.business.scheme.SchemeModuleImpl;
import com.android.business.scheme.SchemeModuleInterface;

import java.util.List;

/**
 * 预案模块 logiclayer manager
 **/
public class SchemeModuleManager {

    private static volatile SchemeModuleManager instance;
    
    public static SchemeModuleManager getInstance() { 
        if(instance == null) {  
            synchronized (SchemeModuleManager.class) {  
                if(instance == null) {  
                	instance = new SchemeModuleManager();
                }  
            }  
        }  
        return instance;  
    }
    
    private final SchemeModuleInterface schemeModuleInterface = SchemeModuleImpl.getInstance();

    /**
     * 预案模块初始化 
     */
    public void init() throws BusinessException {
    	schemeModuleInterface.init();
    }
    
    /**
     * 获取预案列表
     * @return 预案列表
     */
    public List<SchemeBaseInfo> getBaseSchemeList() throws BusinessException {
    	return schemeModuleInterface.getBaseSchemeList();
    }
    
    /**
     * 加载预案列表
     */
    public void loadSchemeList() throws BusinessException {
    	schemeModuleInterface.loadSchemeList();
    }
    /**
     * 获取预案基本信息
     * @param schemeId 预案id
     */
    public SchemeBaseInfo getSchemeBaseInfo(int schemeId) throws BusinessException {
    	return schemeModuleInterface.getSchemeBaseInfo(schemeId);
    }
    
    /**
     * 删除一个预案
     * @param schemeId 预案id
     * @return true 删除成功
     */
    public boolean delScheme(int schemeId) throws BusinessException {
    	return schemeModuleInterface.delScheme(schemeId);
    }
    
    /**
     * 开启/关闭预案
     * @param schemeId 预案ID
     * @param state 预案状态
     * @return true 更新成功
     */
    public boolean switchSchemeState(int schemeId, AlarmSchemeDetail.SchemeStateEnum state) throws BusinessException {
    	return schemeModuleInterface.switchSchemeState(schemeId, state);
    }
    
    /**
     * 加载预案
     * @return true 加载成功
     * @param schemeId 预案id
     */
    public boolean loadScheme(int schemeId) throws BusinessException {
    	return schemeModuleInterface.loadScheme(schemeId);
    }
    
    /**
     * 获取预案源列表
     * @param schemeId 预案id
     * @return 预案源列表
     */
    public List<AlarmSchemeSource> getSchemeAlarmSource(int schemeId) throws BusinessException {
    	return schemeModuleInterface.getSchemeAlarmSource(schemeId);
    }
	
	/**
	 * 获取报警联动信息
	 * @param devSN 报警设备
	 * @param devChannelId 报警通道
	 * @param time 查询时间
	 * @return 联动信息
	 * @throws BusinessException
	 */
	public AlarmSchemeLinkInfo getAlarmLinkInfo(String devSN, int devChannelId, long time) throws BusinessException {
		return schemeModuleInterface.getAlarmLinkInfo(devSN, devChannelId, time);
	}
	
	/**
	 * 获取联动视频列表
	 * 
	 * @param devSN 查询设备
	 * @param devChannelId 查询设备对应通道
	 * @param time 查询时间
	 * @return 联动视频列表
	 * @throws BusinessException
	 */
	public List<AlarmSchemeLinkVideo> getAlarmLinkVideo(String devSN, int devChannelId, long time) throws BusinessException {
		return schemeModuleInterface.getAlarmLinkVideo(devSN, devChannelId, time);
	}
	
}
