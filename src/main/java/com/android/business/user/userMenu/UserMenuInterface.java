/*
 * Declares the menu-permission queries: a check for one menu type within a subsystem, a check for
 * a whole subsystem, and the list of menu entries under a subsystem.
 */
package com.android.business.user.userMenu;

import com.android.business.entity.MenuItem;
import com.android.business.entity.SystemType;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface UserMenuInterface {

    // 获取系统下的权限
    boolean getMenuAuth(String subSystemCode, SystemType typeCode) throws BusinessException;
    // 获取子系统权限
    boolean getSystemAuth(String subSystemCode) throws BusinessException;
    //获取系统自己下面的权限列表
    List<MenuItem> getSystemAuthList(String subSystemCode) throws BusinessException;
}
