/*
 * Declares the permission queries that PrivilegeModuleImpl answers: share and role lookups, plus
 * boolean checks that test a rights bitmask against channels, either directly by channel uuid or
 * through a device's channels.
 */
package com.android.business.group;

import com.android.business.entity.ShareInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.exception.BusinessException;

public interface PrivilegeModuleInterface {

    public java.util.List<ShareInfo> getAuthorityUserList(java.lang.String chnnluuid) throws BusinessException;

    public java.util.List<UserRoleInfo> getRoleInfo() throws BusinessException;

    public boolean hasDelDevPrivilege(String devUuid) throws BusinessException;

    public boolean hasGroupPrivilege(java.lang.String groupUuid, int rights);

    public boolean hasPrivilegeByChnlUuid(java.lang.String chnnluuid, int rights) throws BusinessException;

    public boolean hasPrivilegeByChnlUuidNoAuthorize(java.lang.String chnnluuid, int rights) throws BusinessException;

    public boolean hasPrivilegeByDevUuid(java.lang.String devUuid, int rights) throws BusinessException;

    public boolean hasPrivilegeByDevUuidNoAuthorize(java.lang.String devUid, int rights) throws BusinessException;

    /**
     * Takes no mask; the implementation checks the channel type and bit 0x01 itself.
     */
    public boolean hasPrivilegePlayRealStreamByChnlUuid(java.lang.String chnnluuid) throws BusinessException;

    public boolean hasRightByChannelUuID(java.lang.String channelid, int right) throws BusinessException;

    public boolean hasRightByDevUuID(java.lang.String devUuid, int right) throws BusinessException;

    /**
     * Also takes no mask; the implementation supplies 3.
     */
    public boolean hasVideoRightByDevUuID(java.lang.String devUuid) throws BusinessException;

}
