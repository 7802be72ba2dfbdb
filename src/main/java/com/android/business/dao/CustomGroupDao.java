/*
 * Keeps, per platform, rows that link a child group id to its parent group and to a JSON text
 * listing filter keys. queryChildren joins these rows with CustomFilterSources: the registered
 * filter's showDev flag decides whether the device key list or the channel key list is searched
 * for the filter key.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.cusfilter.CustomFilterSources;
import com.android.business.cusfilter.CustomFiltersGroupParser;
import com.android.business.database.dao.BaseDao;
import com.android.business.entity.CustomFilterGroupIdInfo;
import com.android.business.exception.BusinessException;
import com.velvara.logmodule.FileLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CustomGroupDao extends BaseDao {
    private final String Tag = CustomGroupDao.class.getSimpleName();
    private Context context;
    protected Dao<CustomFilterGroupIdInfo,Integer> cusGroupIdDao;

    public CustomGroupDao(Context context) {
        super(context);
        this.context = context;
        try {
            cusGroupIdDao = helper.getDao(CustomFilterGroupIdInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Inserts all rows in one ORMLite create call; an SQLException is only printed.
     */
    public void addAll(List<CustomFilterGroupIdInfo> list) {
        try {
            cusGroupIdDao.create(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every row with this platformId.
     */
    public void clearPlatformData(int platformId) {
        try {
            DeleteBuilder<CustomFilterGroupIdInfo, Integer> deleteBuilder = cusGroupIdDao.deleteBuilder();
            deleteBuilder.where().eq("platformId", platformId);
            deleteBuilder.delete();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the group ids under parentGroupId on this platform whose stored JSON lists cusKey.
     * Null means cusKey is not registered or the query failed; an empty list means no row matched.
     * For example, with cusKey "k2" registered with showDev true, a row whose device list is
     * "k1,k2," matches, because ",k1,k2," contains ",k2,".
     */
    public List<String> queryChildren(String parentGroupId,int platformId, String cusKey){

        boolean isShowDev ;
        try {
            isShowDev = CustomFilterSources.getInstance().isShowDev(cusKey);
        }  catch (BusinessException e) {
            FileLogger.error(Tag,cusKey+" not found in CustomFilterSources");
            return  null;
        }

        try {
            List<CustomFilterGroupIdInfo> childList = cusGroupIdDao.queryBuilder().where().eq("platformId", platformId).and().eq("parentGroupId", parentGroupId).query();
            List<String> filterList = new ArrayList<>();
            if (childList != null) {
                for (CustomFilterGroupIdInfo combineGroupId : childList) {

                    if (CustomFiltersGroupParser.contains(combineGroupId.getContentJson(),isShowDev,cusKey)){
                        filterList.add(combineGroupId.getGroupId());
                    }
                }
            }
            return filterList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

}
