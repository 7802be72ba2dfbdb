/*
 * Implements PrivilegeModuleInterface as a lazily created singleton, which getInstance returns
 * typed as the interface. Every method except hasGroupPrivilege hands the call to the
 * PrivilegeManager singleton. hasVideoRightByDevUuID is hasRightByDevUuID with the fixed mask 3.
 */
package com.android.business.group;

import com.android.business.entity.ShareInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public class PrivilegeModuleImpl implements PrivilegeModuleInterface {

    private PrivilegeModuleImpl() {

    }

    private static class Instance {
        static PrivilegeModuleImpl instance = new PrivilegeModuleImpl();
    }

    /**
     * The holder class is initialized on the first call, which creates the instance once.
     */
    public static PrivilegeModuleInterface getInstance() {
        return Instance.instance;
    }

    @Override
    public java.util.List<ShareInfo> getAuthorityUserList(String chnlUuid) throws BusinessException {
        return PrivilegeManager.getInstance().getAuthorityUserList(chnlUuid);
    }

    @Override
    public List<UserRoleInfo> getRoleInfo() throws BusinessException {
        return PrivilegeManager.getInstance().getRoleInfo();
    }

    @Override
    public boolean hasDelDevPrivilege(String devUuid) throws BusinessException {
        return PrivilegeManager.getInstance().hasDelDevPrivilege(devUuid);
    }

    @Override
    public boolean hasGroupPrivilege(String groupUuid, int rights) {
        return false;
    }

    @Override
    public boolean hasPrivilegeByChnlUuid(java.lang.String chnlUuid, int rights) throws BusinessException {
        return PrivilegeManager.getInstance().hasPrivilegeByChnlUuid(chnlUuid, rights);
    }

    @Override
    public boolean hasPrivilegeByChnlUuidNoAuthorize(java.lang.String chnlUuid, int rights) throws BusinessException {
        return PrivilegeManager.getInstance().hasPrivilegeByChnlUuidNoAuthorize(chnlUuid, rights);
    }

    /**
     * Device checks follow PrivilegeManager's rules: a single channel is checked again by its
     * uuid, and several channels pass if any one has a bit of rights.
     */
    @Override
    public boolean hasPrivilegeByDevUuid(String devUuid, int rights) throws BusinessException {

        return PrivilegeManager.getInstance().hasPrivilegeByDevUuid(devUuid, rights);

    }

    @Override
    public boolean hasPrivilegeByDevUuidNoAuthorize(String devUuid, int rights) throws BusinessException {
        return PrivilegeManager.getInstance().hasPrivilegeByDevUuidNoAuthorize(devUuid, rights);
    }

    @Override
    public boolean hasPrivilegePlayRealStreamByChnlUuid(String chnlUuid) throws BusinessException {
        return PrivilegeManager.getInstance().hasPrivilegePlayRealStreamByChnlUuid(chnlUuid);
    }

    @Override
    public boolean hasRightByChannelUuID(String chnlUuid, int rights) throws BusinessException {
        return PrivilegeManager.getInstance().hasRightByChannelUuID(chnlUuid, rights);
    }

    @Override
    public boolean hasRightByDevUuID(String devUuid, int rights) throws BusinessException {
        return PrivilegeManager.getInstance().hasRightByDevUuID(devUuid, rights);
    }

    /**
     * Mask 3 holds bits 0x1 and 0x2, so a device passes when any of its channels has either bit.
     * Example: one channel with rights 0x2 is enough.
     */
    @Override
    public boolean hasVideoRightByDevUuID(String devUuid) throws BusinessException {
        return PrivilegeManager.getInstance().hasRightByDevUuID(devUuid, 3);
    }

}
