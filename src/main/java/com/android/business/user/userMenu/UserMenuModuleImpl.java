/*
 * Implements UserMenuInterface as a lazily created singleton. It forwards each call to the
 * matching query on UserMenuManager's singleton, so every method throws BusinessException(1) until
 * that manager has loaded its menus. This class holds no state of its own.
 */
package com.android.business.user.userMenu;

import com.android.business.entity.MenuItem;
import com.android.business.entity.SystemType;
import com.android.business.exception.BusinessException;

import java.util.List;

public class UserMenuModuleImpl implements UserMenuInterface {

    public static  UserMenuModuleImpl getInstance() {
        return Instance.instance;
    }
    private static class Instance {
        static UserMenuModuleImpl instance=new UserMenuModuleImpl();
    }

    /**
     * The private constructor keeps the holder's instance as the only one.
     */
    private UserMenuModuleImpl(){}
    @Override
    public boolean getMenuAuth(String subSystemCode, SystemType typeCode) throws BusinessException {
        return UserMenuManager.getInstance().hasAuthor(subSystemCode,typeCode);
    }

    @Override
    public boolean getSystemAuth(String subSystemCode) throws BusinessException {

        return UserMenuManager.getInstance().hasAuthor(subSystemCode);
    }
    @Override
    public List<MenuItem> getSystemAuthList(String subSystemCode) throws BusinessException{
        return UserMenuManager.getInstance().getSystemAllAuths(subSystemCode);
    }
}
