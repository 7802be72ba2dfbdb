/*
 * Contract for paged loading: generateLoadId prepares the ids, then load and hasReachEnd walk
 * pages by index.
 */
package com.android.business.device.loaders;

import com.android.business.exception.BusinessException;

public interface ILoader
{
    public void generateLoadId(String groupId);
    public boolean hasReachEnd(int page);
    public boolean load(int page) throws BusinessException;
    public void setFixLoadCount(int loadCount);
}
