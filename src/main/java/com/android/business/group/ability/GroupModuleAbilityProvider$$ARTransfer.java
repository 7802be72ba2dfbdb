/*
 * Lets the ability framework call GroupModuleAbilityProvider's group-tree, loading, search and
 * permission methods by string name. registerMethod wraps the given Context and unit in a
 * UnitBinder, registers it, and stores it in mRegister. It then runs each reg_ method, which
 * announces one method name together with an ordered list of AbilityResult descriptors, one per
 * argument. At call time invokeMethod matches the name and hands the argument list to the matching
 * invoke_ method. That method casts each entry's data by position, calls mProvider, and returns a
 * response with status 200, plus a typed AbilityResult when the provider returns a value.
 */
package com.android.business.group.ability;

import android.content.Context;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.entity.DataInfo;
import com.android.business.entity.GroupInfo;
import com.velvara.ability.AbilityResult;
import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.velvara.ability.interfaces.MethodRegistrar;
import com.velvara.ability.unit.UnitBinder;

import java.util.ArrayList;
import java.util.List;

public class GroupModuleAbilityProvider$$ARTransfer {

  /**
   * Registrar that every reg_ method writes to. It stays null until registerMethod assigns the
   * UnitBinder. A reg_ call made while it is null would throw a NullPointerException inside its
   * try block, and the catch would only print it.
   */
  private MethodRegistrar mRegister;

  /**
   * Receives every invoke_ call. It is a new instance rather than the getInstance() singleton. The
   * provider keeps no per-instance state and forwards every call to
   * GroupModuleManager.getInstance(), so results do not depend on which instance is used.
   */
  private GroupModuleAbilityProvider mProvider = new GroupModuleAbilityProvider();
  /**
   * Announces addGroupTreeFilter with three descriptors in call order: a String id, a Boolean flag
   * and an ICustomMatcher. invoke_addGroupTreeFilter reads the data at indexes 0, 1 and 2 in that
   * same order, so reordering these entries without changing the casts there would break callers.
   * A DT_Object entry carries the fully qualified class name in its message; DT_Boolean and
   * DT_Integer entries carry no message.
   */
  private void reg_addGroupTreeFilter() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Boolean");
      results.add(ret1);
      AbilityResult ret2 = new AbilityResult();
      ret2.setCode("DT_Object");
      ret2.setMessage("com.android.business.cusfilter.ICustomMatcher");
      results.add(ret2);
      // A failed registration is printed and swallowed. registerMethod then goes on to the
      // remaining names instead of stopping, and the same pattern repeats in every reg_ method.
      try {
        mRegister.registerMethod("addGroupTreeFilter", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * One String descriptor: the group id that invoke_checkAndLoadDevicesByGroupId reads at index 0.
   */
  private void reg_checkAndLoadDevicesByGroupId() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      try {
        mRegister.registerMethod("checkAndLoadDevicesByGroupId", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * clearCacheGroups takes no arguments, so an empty list is registered, not null.
   * invoke_clearCacheGroups never reads its args.
   */
  private void reg_clearCacheGroups() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
      try {
        mRegister.registerMethod("clearCacheGroups", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * One String argument, the device id. The return type is not part of this list;
   * invoke_getAuthorityUserList declares it on the result it builds, as a List of ShareInfo.
   */
  private void reg_getAuthorityUserList() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      try {
        mRegister.registerMethod("getAuthorityUserList", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * A single String, the channel id whose group path the provider looks up. The List<String>
   * result type is set later in invoke_getChannelGroupPath.
   */
  private void reg_getChannelGroupPath() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      try {
        mRegister.registerMethod("getChannelGroupPath", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Four paging descriptors: group id and domain id as Strings, then the DataInfo last point, then
   * an Integer count. The count is DT_Integer because invoke_getCustomGroupPageDataDepth casts
   * index 3 to Integer and unboxes it to int.
   */
  private void reg_getCustomGroupPageDataDepth() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Object");
      ret1.setMessage("java.lang.String");
      results.add(ret1);
      AbilityResult ret2 = new AbilityResult();
      ret2.setCode("DT_Object");
      ret2.setMessage("com.android.business.entity.DataInfo");
      results.add(ret2);
      AbilityResult ret3 = new AbilityResult();
      ret3.setCode("DT_Integer");
      results.add(ret3);
      try {
        mRegister.registerMethod("getCustomGroupPageDataDepth", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Two Strings in order: device id, then domain id. This matches the parameter order of
   * getCustomTreeChannelsOfDev(devId, domainId) on the provider.
   */
  private void reg_getCustomTreeChannelsOfDev() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Object");
      ret1.setMessage("java.lang.String");
      results.add(ret1);
      try {
        mRegister.registerMethod("getCustomTreeChannelsOfDev", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * A single String device id. It is read at index 0 by invoke_getDeviceGroupPath.
   */
  private void reg_getDeviceGroupPath() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      try {
        mRegister.registerMethod("getDeviceGroupPath", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * A single String group id. The result type GroupInfo is declared in invoke_getGroupInfo, not
   * here.
   */
  private void reg_getGroupInfo() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      try {
        mRegister.registerMethod("getGroupInfo", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Group id, then domain id, both Strings, in the order getGroupList expects them.
   */
  private void reg_getGroupList() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Object");
      ret1.setMessage("java.lang.String");
      results.add(ret1);
      try {
        mRegister.registerMethod("getGroupList", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Unlike the custom-group and tree paging calls, index 0 here is an Integer type value, followed
   * by the String group id, the DataInfo last point and the Integer count. A caller that sends a
   * String at index 0 fails the Integer cast in invoke_getGroupPageChannelListDepth with a
   * ClassCastException.
   */
  private void reg_getGroupPageChannelListDepth() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Integer");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Object");
      ret1.setMessage("java.lang.String");
      results.add(ret1);
      AbilityResult ret2 = new AbilityResult();
      ret2.setCode("DT_Object");
      ret2.setMessage("com.android.business.entity.DataInfo");
      results.add(ret2);
      AbilityResult ret3 = new AbilityResult();
      ret3.setCode("DT_Integer");
      results.add(ret3);
      try {
        mRegister.registerMethod("getGroupPageChannelListDepth", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Same four-slot layout as getGroupPageChannelListDepth: Integer type, String group id, DataInfo
   * last point, Integer count.
   */
  private void reg_getGroupPageDevListDepth() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Integer");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Object");
      ret1.setMessage("java.lang.String");
      results.add(ret1);
      AbilityResult ret2 = new AbilityResult();
      ret2.setCode("DT_Object");
      ret2.setMessage("com.android.business.entity.DataInfo");
      results.add(ret2);
      AbilityResult ret3 = new AbilityResult();
      ret3.setCode("DT_Integer");
      results.add(ret3);
      try {
        mRegister.registerMethod("getGroupPageDevListDepth", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * A single String group id, which is forwarded to getGroupPath.
   */
  private void reg_getGroupPath() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      try {
        mRegister.registerMethod("getGroupPath", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Same paging shape as getCustomGroupPageDataDepth: two Strings, a DataInfo last point and an
   * Integer count, read at indexes 0 to 3.
   */
  private void reg_getGroupTreePageData() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Object");
      ret1.setMessage("java.lang.String");
      results.add(ret1);
      AbilityResult ret2 = new AbilityResult();
      ret2.setCode("DT_Object");
      ret2.setMessage("com.android.business.entity.DataInfo");
      results.add(ret2);
      AbilityResult ret3 = new AbilityResult();
      ret3.setCode("DT_Integer");
      results.add(ret3);
      try {
        mRegister.registerMethod("getGroupTreePageData", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * No arguments; getRoleInfo is registered with an empty descriptor list.
   */
  private void reg_getRoleInfo() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
      try {
        mRegister.registerMethod("getRoleInfo", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Same four-slot paging shape as getGroupTreePageData, except that the last point at index 2 is
   * a GroupInfo instead of a DataInfo. invoke_getSiblingChildGroupList casts that slot to
   * GroupInfo, so a DataInfo sent there fails with a ClassCastException.
   */
  private void reg_getSiblingChildGroupList() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Object");
      ret1.setMessage("java.lang.String");
      results.add(ret1);
      AbilityResult ret2 = new AbilityResult();
      ret2.setCode("DT_Object");
      ret2.setMessage("com.android.business.entity.GroupInfo");
      results.add(ret2);
      AbilityResult ret3 = new AbilityResult();
      ret3.setCode("DT_Integer");
      results.add(ret3);
      try {
        mRegister.registerMethod("getSiblingChildGroupList", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * A single String device id for hasDelDevPrivilege.
   */
  private void reg_hasDelDevPrivilege() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      try {
        mRegister.registerMethod("hasDelDevPrivilege", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * A String resource id, then an Integer authority, which invoke_hasGroupPrivilege unboxes to
   * int.
   */
  private void reg_hasGroupPrivilege() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Integer");
      results.add(ret1);
      try {
        mRegister.registerMethod("hasGroupPrivilege", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Channel id as a String, then an Integer ability code. The four hasPrivilegeBy… registrations
   * and the two hasRightBy… registrations all share this two-slot layout.
   */
  private void reg_hasPrivilegeByChnlUuid() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Integer");
      results.add(ret1);
      try {
        mRegister.registerMethod("hasPrivilegeByChnlUuid", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Same descriptors as hasPrivilegeByChnlUuid. The two calls differ only in which provider method
   * they reach.
   */
  private void reg_hasPrivilegeByChnlUuidNoAuthorize() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Integer");
      results.add(ret1);
      try {
        mRegister.registerMethod("hasPrivilegeByChnlUuidNoAuthorize", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Device id as a String, then an Integer ability code, matching hasPrivilegeByDevUuid(devId,
   * ability).
   */
  private void reg_hasPrivilegeByDevUuid() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Integer");
      results.add(ret1);
      try {
        mRegister.registerMethod("hasPrivilegeByDevUuid", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Same layout as hasPrivilegeByDevUuid, for the NoAuthorize variant.
   */
  private void reg_hasPrivilegeByDevUuidNoAuthorize() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Integer");
      results.add(ret1);
      try {
        mRegister.registerMethod("hasPrivilegeByDevUuidNoAuthorize", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Only the channel id; unlike hasPrivilegeByChnlUuid, no ability integer follows.
   */
  private void reg_hasPrivilegePlayRealStreamByChnlUuid() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      try {
        mRegister.registerMethod("hasPrivilegePlayRealStreamByChnlUuid", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Channel id and Integer ability; invoke_hasRightByChannelUuID reads them at indexes 0 and 1.
   */
  private void reg_hasRightByChannelUuID() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Integer");
      results.add(ret1);
      try {
        mRegister.registerMethod("hasRightByChannelUuID", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Device id and Integer ability, read at indexes 0 and 1 by invoke_hasRightByDevUuID.
   */
  private void reg_hasRightByDevUuID() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Integer");
      results.add(ret1);
      try {
        mRegister.registerMethod("hasRightByDevUuID", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Only the device id; no ability code is taken.
   */
  private void reg_hasVideoRightByDevUuID() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      try {
        mRegister.registerMethod("hasVideoRightByDevUuID", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * No arguments; the boolean result is described in invoke_isLoadingAllGroup.
   */
  private void reg_isLoadingAllGroup() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
      try {
        mRegister.registerMethod("isLoadingAllGroup", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * One String group id for isNeedPreLoadDevices.
   */
  private void reg_isNeedPreLoadDevices() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      try {
        mRegister.registerMethod("isNeedPreLoadDevices", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * No arguments; the call only reports a boolean.
   */
  private void reg_isRootGroupLoaded() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
      try {
        mRegister.registerMethod("isRootGroupLoaded", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * No arguments. loadAllGroupWithLoadDevice and reloadAllGroup are the variants that take a flag.
   */
  private void reg_loadAllGroup() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
      try {
        mRegister.registerMethod("loadAllGroup", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * One DT_Boolean, the loadDevs flag. It is unboxed when passed to the provider's boolean
   * parameter.
   */
  private void reg_loadAllGroupWithLoadDevice() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Boolean");
      results.add(ret0);
      try {
        mRegister.registerMethod("loadAllGroupWithLoadDevice", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * One DT_Boolean, the loadDevs flag, with the same shape as loadAllGroupWithLoadDevice.
   */
  private void reg_reloadAllGroup() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Boolean");
      results.add(ret0);
      try {
        mRegister.registerMethod("reloadAllGroup", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * The third descriptor names the generic List<ChannelInfo.ChannelCategory> in its message.
   * invoke_searchGroupChannelsDepth casts that data only to List, and generic element types are
   * erased at run time.
   */
  private void reg_searchGroupChannelsDepth() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.lang.String");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Object");
      ret1.setMessage("java.lang.String");
      results.add(ret1);
      AbilityResult ret2 = new AbilityResult();
      ret2.setCode("DT_Object");
      ret2.setMessage("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>");
      results.add(ret2);
      try {
        mRegister.registerMethod("searchGroupChannelsDepth", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Seven descriptors: a List<ChannelInfo>, a List<String>, three Strings (search key, order
   * config name, id key), and two Integers (begin and capacity). The invoke_ side reads exactly
   * indexes 0 to 6, so fewer entries throw IndexOutOfBoundsException.
   */
  private void reg_searchGroupTreeChannelsDepth() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.util.List<com.android.business.entity.ChannelInfo>");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Object");
      ret1.setMessage("java.util.List<java.lang.String>");
      results.add(ret1);
      AbilityResult ret2 = new AbilityResult();
      ret2.setCode("DT_Object");
      ret2.setMessage("java.lang.String");
      results.add(ret2);
      AbilityResult ret3 = new AbilityResult();
      ret3.setCode("DT_Object");
      ret3.setMessage("java.lang.String");
      results.add(ret3);
      AbilityResult ret4 = new AbilityResult();
      ret4.setCode("DT_Object");
      ret4.setMessage("java.lang.String");
      results.add(ret4);
      AbilityResult ret5 = new AbilityResult();
      ret5.setCode("DT_Integer");
      results.add(ret5);
      AbilityResult ret6 = new AbilityResult();
      ret6.setCode("DT_Integer");
      results.add(ret6);
      try {
        mRegister.registerMethod("searchGroupTreeChannelsDepth", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * Same seven-slot layout as searchGroupTreeChannelsDepth, except that the first list is declared
   * as List<DataInfo>.
   */
  private void reg_searchGroupTreeDevDepth() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Object");
      ret0.setMessage("java.util.List<com.android.business.entity.DataInfo>");
      results.add(ret0);
      AbilityResult ret1 = new AbilityResult();
      ret1.setCode("DT_Object");
      ret1.setMessage("java.util.List<java.lang.String>");
      results.add(ret1);
      AbilityResult ret2 = new AbilityResult();
      ret2.setCode("DT_Object");
      ret2.setMessage("java.lang.String");
      results.add(ret2);
      AbilityResult ret3 = new AbilityResult();
      ret3.setCode("DT_Object");
      ret3.setMessage("java.lang.String");
      results.add(ret3);
      AbilityResult ret4 = new AbilityResult();
      ret4.setCode("DT_Object");
      ret4.setMessage("java.lang.String");
      results.add(ret4);
      AbilityResult ret5 = new AbilityResult();
      ret5.setCode("DT_Integer");
      results.add(ret5);
      AbilityResult ret6 = new AbilityResult();
      ret6.setCode("DT_Integer");
      results.add(ret6);
      try {
        mRegister.registerMethod("searchGroupTreeDevDepth", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  /**
   * One DT_Boolean, unboxed into setLoadByGroupId's boolean parameter.
   */
  private void reg_setLoadByGroupId() {
      final ArrayList<AbilityResult> results= new ArrayList<AbilityResult>();
              AbilityResult ret0 = new AbilityResult();
      ret0.setCode("DT_Boolean");
      results.add(ret0);
      try {
        mRegister.registerMethod("setLoadByGroupId", results);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }


  // Dispatches a registered method name to its invoke_ handler.
  public AbilityResponse invokeMethod(String methodId,List<AbilityResult> args) throws Exception {

    // Names are compared with equals in a fixed chain of distinct strings, so the order of the
    // tests affects only how many comparisons run. A null methodId throws NullPointerException at
    // the first test. Each branch returns at once, and any exception from a handler propagates to
    // the caller instead of becoming a response.
    if (methodId.equals("clearCacheGroups")) {
      return invoke_clearCacheGroups(args);
    }

    if (methodId.equals("getGroupPageDevListDepth")) {
      return invoke_getGroupPageDevListDepth(args);
    }

    if (methodId.equals("getGroupPageChannelListDepth")) {
      return invoke_getGroupPageChannelListDepth(args);
    }

    if (methodId.equals("getCustomGroupPageDataDepth")) {
      return invoke_getCustomGroupPageDataDepth(args);
    }

    if (methodId.equals("loadAllGroup")) {
      return invoke_loadAllGroup(args);
    }

    if (methodId.equals("isLoadingAllGroup")) {
      return invoke_isLoadingAllGroup(args);
    }

    if (methodId.equals("loadAllGroupWithLoadDevice")) {
      return invoke_loadAllGroupWithLoadDevice(args);
    }

    if (methodId.equals("reloadAllGroup")) {
      return invoke_reloadAllGroup(args);
    }

    if (methodId.equals("getGroupList")) {
      return invoke_getGroupList(args);
    }

    if (methodId.equals("getSiblingChildGroupList")) {
      return invoke_getSiblingChildGroupList(args);
    }

    if (methodId.equals("getGroupTreePageData")) {
      return invoke_getGroupTreePageData(args);
    }

    if (methodId.equals("getGroupInfo")) {
      return invoke_getGroupInfo(args);
    }

    if (methodId.equals("searchGroupChannelsDepth")) {
      return invoke_searchGroupChannelsDepth(args);
    }

    if (methodId.equals("searchGroupTreeChannelsDepth")) {
      return invoke_searchGroupTreeChannelsDepth(args);
    }

    if (methodId.equals("searchGroupTreeDevDepth")) {
      return invoke_searchGroupTreeDevDepth(args);
    }

    if (methodId.equals("isRootGroupLoaded")) {
      return invoke_isRootGroupLoaded(args);
    }

    if (methodId.equals("getDeviceGroupPath")) {
      return invoke_getDeviceGroupPath(args);
    }

    if (methodId.equals("getChannelGroupPath")) {
      return invoke_getChannelGroupPath(args);
    }

    if (methodId.equals("getGroupPath")) {
      return invoke_getGroupPath(args);
    }

    if (methodId.equals("addGroupTreeFilter")) {
      return invoke_addGroupTreeFilter(args);
    }

    if (methodId.equals("getCustomTreeChannelsOfDev")) {
      return invoke_getCustomTreeChannelsOfDev(args);
    }

    if (methodId.equals("setLoadByGroupId")) {
      return invoke_setLoadByGroupId(args);
    }

    if (methodId.equals("checkAndLoadDevicesByGroupId")) {
      return invoke_checkAndLoadDevicesByGroupId(args);
    }

    if (methodId.equals("isNeedPreLoadDevices")) {
      return invoke_isNeedPreLoadDevices(args);
    }

    if (methodId.equals("getRoleInfo")) {
      return invoke_getRoleInfo(args);
    }

    if (methodId.equals("hasGroupPrivilege")) {
      return invoke_hasGroupPrivilege(args);
    }

    if (methodId.equals("hasPrivilegeByChnlUuid")) {
      return invoke_hasPrivilegeByChnlUuid(args);
    }

    if (methodId.equals("hasPrivilegePlayRealStreamByChnlUuid")) {
      return invoke_hasPrivilegePlayRealStreamByChnlUuid(args);
    }

    if (methodId.equals("hasPrivilegeByDevUuid")) {
      return invoke_hasPrivilegeByDevUuid(args);
    }

    if (methodId.equals("getAuthorityUserList")) {
      return invoke_getAuthorityUserList(args);
    }

    if (methodId.equals("hasPrivilegeByDevUuidNoAuthorize")) {
      return invoke_hasPrivilegeByDevUuidNoAuthorize(args);
    }

    if (methodId.equals("hasPrivilegeByChnlUuidNoAuthorize")) {
      return invoke_hasPrivilegeByChnlUuidNoAuthorize(args);
    }

    if (methodId.equals("hasDelDevPrivilege")) {
      return invoke_hasDelDevPrivilege(args);
    }

    if (methodId.equals("hasVideoRightByDevUuID")) {
      return invoke_hasVideoRightByDevUuID(args);
    }

    if (methodId.equals("hasRightByDevUuID")) {
      return invoke_hasRightByDevUuID(args);
    }

    if (methodId.equals("hasRightByChannelUuID")) {
      return invoke_hasRightByChannelUuID(args);
    }

    // Reached only when no name matched, for example a misspelt id such as "getGroups". The caller
    // gets AbilityResponse.notFound() rather than an exception.
    return AbilityResponse.notFound();
  }

  /**
   * Reads the three arguments by position as registered. The Boolean at index 1 is unboxed into
   * the provider's boolean parameter, so null there throws NullPointerException. Because the call
   * returns void, no result is attached and the response carries only its status.
   */
  public AbilityResponse invoke_addGroupTreeFilter(List<AbilityResult> args) {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                          Boolean arg1 = (Boolean) args.get(1).getData();

                          ICustomMatcher arg2 = (ICustomMatcher) args.get(2).getData();

                mProvider.addGroupTreeFilter(arg0, arg1, arg2);

      // The status is set only after the provider call returns. If that call throws, no response
      // is built and the exception leaves invokeMethod.
      response.setStatusCode(200);
      return response;
  }

  /**
   * Forwards the group id after a plain cast. A null String passes through unchanged; a non-String
   * value fails the cast.
   */
  public AbilityResponse invoke_checkAndLoadDevicesByGroupId(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                mProvider.checkAndLoadDevicesByGroupId(arg0);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Never touches args, so an empty or even null list works for this name.
   */
  public AbilityResponse invoke_clearCacheGroups(List<AbilityResult> args) {
      AbilityResponse response = new AbilityResponse();

                      mProvider.clearCacheGroups();

      response.setStatusCode(200);
      return response;
  }

  /**
   * Wraps the provider's list in a DT_Object result whose message names
   * List<com.android.business.entity.ShareInfo>. That way the receiver learns the type of the data
   * alongside the data itself.
   */
  public AbilityResponse invoke_getAuthorityUserList(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("java.util.List<com.android.business.entity.ShareInfo>");
                  fw1.setData(mProvider.getAuthorityUserList(arg0));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Same wrapping as the other path lookups: the provider's List<String> becomes the result data,
   * tagged DT_Object with that generic type name.
   */
  public AbilityResponse invoke_getChannelGroupPath(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("java.util.List<java.lang.String>");
                  fw1.setData(mProvider.getChannelGroupPath(arg0));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Index 3 is cast to Integer and then unboxed. A count boxed as another type, such as a Long
   * 20L, fails with ClassCastException, and a null count fails with NullPointerException, both
   * before the provider is reached.
   */
  public AbilityResponse invoke_getCustomGroupPageDataDepth(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                String arg1 = (String) args.get(1).getData();

                DataInfo arg2 = (DataInfo) args.get(2).getData();

                int arg3 = ((Integer) args.get(3).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("java.util.List<com.android.business.entity.DataInfo>");
                  fw1.setData(mProvider.getCustomGroupPageDataDepth(arg0, arg1, arg2, arg3));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Two Strings at indexes 0 and 1 go to the provider. The List<ChannelInfo> it returns is set as
   * the typed result.
   */
  public AbilityResponse invoke_getCustomTreeChannelsOfDev(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                String arg1 = (String) args.get(1).getData();

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>");
                  fw1.setData(mProvider.getCustomTreeChannelsOfDev(arg0, arg1));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Device id in, List<String> group path out, wrapped the same way as invoke_getChannelGroupPath.
   */
  public AbilityResponse invoke_getDeviceGroupPath(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("java.util.List<java.lang.String>");
                  fw1.setData(mProvider.getDeviceGroupPath(arg0));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * The only lookup here whose result is a single object, not a list: its message names
   * com.android.business.entity.GroupInfo.
   */
  public AbilityResponse invoke_getGroupInfo(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("com.android.business.entity.GroupInfo");
                  fw1.setData(mProvider.getGroupInfo(arg0));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Group id and domain id in; the List<GroupInfo> result is tagged with its generic type name.
   */
  public AbilityResponse invoke_getGroupList(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                String arg1 = (String) args.get(1).getData();

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("java.util.List<com.android.business.entity.GroupInfo>");
                  fw1.setData(mProvider.getGroupList(arg0, arg1));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Traced example: args [1, "g1", null, 50] become getGroupPageChannelListDepth(1, "g1", null,
   * 50). The null DataInfo passes its cast unchanged, while null at index 0 or 3 would fail when
   * unboxed.
   */
  public AbilityResponse invoke_getGroupPageChannelListDepth(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                int arg0 = ((Integer) args.get(0).getData()).intValue(); 

                String arg1 = (String) args.get(1).getData();

                DataInfo arg2 = (DataInfo) args.get(2).getData();

                int arg3 = ((Integer) args.get(3).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("java.util.List<com.android.business.entity.DataInfo>");
                  fw1.setData(mProvider.getGroupPageChannelListDepth(arg0, arg1, arg2, arg3));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Same argument handling as invoke_getGroupPageChannelListDepth, for the device list; the result
   * is again a List<DataInfo>.
   */
  public AbilityResponse invoke_getGroupPageDevListDepth(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                int arg0 = ((Integer) args.get(0).getData()).intValue(); 

                String arg1 = (String) args.get(1).getData();

                DataInfo arg2 = (DataInfo) args.get(2).getData();

                int arg3 = ((Integer) args.get(3).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("java.util.List<com.android.business.entity.DataInfo>");
                  fw1.setData(mProvider.getGroupPageDevListDepth(arg0, arg1, arg2, arg3));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  public AbilityResponse invoke_getGroupPath(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("java.util.List<java.lang.String>");
                  fw1.setData(mProvider.getGroupPath(arg0));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Casts String, String, DataInfo and Integer at indexes 0 to 3 and wraps the returned
   * List<DataInfo>.
   */
  public AbilityResponse invoke_getGroupTreePageData(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                String arg1 = (String) args.get(1).getData();

                DataInfo arg2 = (DataInfo) args.get(2).getData();

                int arg3 = ((Integer) args.get(3).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("java.util.List<com.android.business.entity.DataInfo>");
                  fw1.setData(mProvider.getGroupTreePageData(arg0, arg1, arg2, arg3));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Takes no arguments. It wraps the List<UserRoleInfo> from getRoleInfo.
   */
  public AbilityResponse invoke_getRoleInfo(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

      
        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("java.util.List<com.android.business.entity.UserRoleInfo>");
                  fw1.setData(mProvider.getRoleInfo());

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Index 2 is cast to GroupInfo, not DataInfo, matching its registration. The result is a
   * List<GroupInfo>.
   */
  public AbilityResponse invoke_getSiblingChildGroupList(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                String arg1 = (String) args.get(1).getData();

                GroupInfo arg2 = (GroupInfo) args.get(2).getData();

                int arg3 = ((Integer) args.get(3).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("java.util.List<com.android.business.entity.GroupInfo>");
                  fw1.setData(mProvider.getSiblingChildGroupList(arg0, arg1, arg2, arg3));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * The provider's primitive boolean is boxed with Boolean.valueOf so it can be stored as result
   * data. It is tagged DT_Boolean with no message, like every boolean result here.
   */
  public AbilityResponse invoke_hasDelDevPrivilege(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.hasDelDevPrivilege(arg0)));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Declares no throws clause because the provider's hasGroupPrivilege declares no checked
   * exception. Unchecked exceptions from the cast or unboxing still propagate.
   */
  public AbilityResponse invoke_hasGroupPrivilege(List<AbilityResult> args) {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                int arg1 = ((Integer) args.get(1).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.hasGroupPrivilege(arg0, arg1)));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Unboxes the ability code at index 1. For example, ["ch1", 3] calls
   * hasPrivilegeByChnlUuid("ch1", 3) and returns its boolean as DT_Boolean.
   */
  public AbilityResponse invoke_hasPrivilegeByChnlUuid(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                int arg1 = ((Integer) args.get(1).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.hasPrivilegeByChnlUuid(arg0, arg1)));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Same unpacking as invoke_hasPrivilegeByChnlUuid, but it calls the NoAuthorize variant.
   */
  public AbilityResponse invoke_hasPrivilegeByChnlUuidNoAuthorize(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                int arg1 = ((Integer) args.get(1).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.hasPrivilegeByChnlUuidNoAuthorize(arg0, arg1)));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Device id and unboxed ability code go to hasPrivilegeByDevUuid; the boolean comes back boxed.
   */
  public AbilityResponse invoke_hasPrivilegeByDevUuid(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                int arg1 = ((Integer) args.get(1).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.hasPrivilegeByDevUuid(arg0, arg1)));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Same unpacking as invoke_hasPrivilegeByDevUuid, routed to the NoAuthorize variant.
   */
  public AbilityResponse invoke_hasPrivilegeByDevUuidNoAuthorize(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                int arg1 = ((Integer) args.get(1).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.hasPrivilegeByDevUuidNoAuthorize(arg0, arg1)));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Reads only index 0, so a second argument, if sent, is ignored.
   */
  public AbilityResponse invoke_hasPrivilegePlayRealStreamByChnlUuid(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.hasPrivilegePlayRealStreamByChnlUuid(arg0)));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Channel id and ability code at indexes 0 and 1; the boolean result is boxed.
   */
  public AbilityResponse invoke_hasRightByChannelUuID(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                int arg1 = ((Integer) args.get(1).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.hasRightByChannelUuID(arg0, arg1)));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Device id and ability code at indexes 0 and 1; the boolean result is boxed.
   */
  public AbilityResponse invoke_hasRightByDevUuID(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                int arg1 = ((Integer) args.get(1).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.hasRightByDevUuID(arg0, arg1)));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Reads only the device id at index 0.
   */
  public AbilityResponse invoke_hasVideoRightByDevUuID(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.hasVideoRightByDevUuID(arg0)));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Ignores args and reports the provider's loading flag as DT_Boolean.
   */
  public AbilityResponse invoke_isLoadingAllGroup(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

      
        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.isLoadingAllGroup()));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * No throws clause, since the provider's isNeedPreLoadDevices declares no checked exception.
   */
  public AbilityResponse invoke_isNeedPreLoadDevices(List<AbilityResult> args) {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.isNeedPreLoadDevices(arg0)));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Ignores args and returns the boolean from isRootGroupLoaded.
   */
  public AbilityResponse invoke_isRootGroupLoaded(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

      
        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.isRootGroupLoaded()));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Ignores args. It attaches no result, because loadAllGroup returns nothing.
   */
  public AbilityResponse invoke_loadAllGroup(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                      mProvider.loadAllGroup();

      response.setStatusCode(200);
      return response;
  }

  /**
   * The Boolean at index 0 is unboxed for the provider, so a null flag throws NullPointerException
   * before any loading starts.
   */
  public AbilityResponse invoke_loadAllGroupWithLoadDevice(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                Boolean arg0 = (Boolean) args.get(0).getData();

                mProvider.loadAllGroupWithLoadDevice(arg0);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Same unboxing rule as invoke_loadAllGroupWithLoadDevice: the flag must be non-null.
   */
  public AbilityResponse invoke_reloadAllGroup(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                Boolean arg0 = (Boolean) args.get(0).getData();

                mProvider.reloadAllGroup(arg0);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Index 2 is cast to a raw List and passed on. The returned List<ChannelInfo> is wrapped with
   * that generic type name.
   */
  public AbilityResponse invoke_searchGroupChannelsDepth(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                String arg0 = (String) args.get(0).getData();

                String arg1 = (String) args.get(1).getData();

                List arg2 = (List) args.get(2).getData();

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Object");
         fw1.setMessage("java.util.List<com.android.business.entity.ChannelInfo>");
                  fw1.setData(mProvider.searchGroupChannelsDepth(arg0, arg1, arg2));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * The raw List casts at indexes 0 and 1 check only that the data is a List. The response carries
   * just the boolean the provider returns, as DT_Boolean, not any list.
   */
  public AbilityResponse invoke_searchGroupTreeChannelsDepth(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                List arg0 = (List) args.get(0).getData();

                List arg1 = (List) args.get(1).getData();

                String arg2 = (String) args.get(2).getData();

                String arg3 = (String) args.get(3).getData();

                String arg4 = (String) args.get(4).getData();

                int arg5 = ((Integer) args.get(5).getData()).intValue(); 

                int arg6 = ((Integer) args.get(6).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.searchGroupTreeChannelsDepth(arg0, arg1, arg2, arg3, arg4, arg5, arg6)));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * Same unpacking as invoke_searchGroupTreeChannelsDepth, with the first list going to the
   * provider's List<DataInfo> parameter.
   */
  public AbilityResponse invoke_searchGroupTreeDevDepth(List<AbilityResult> args) throws Exception {
      AbilityResponse response = new AbilityResponse();

                List arg0 = (List) args.get(0).getData();

                List arg1 = (List) args.get(1).getData();

                String arg2 = (String) args.get(2).getData();

                String arg3 = (String) args.get(3).getData();

                String arg4 = (String) args.get(4).getData();

                int arg5 = ((Integer) args.get(5).getData()).intValue(); 

                int arg6 = ((Integer) args.get(6).getData()).intValue(); 

        AbilityResult fw1 = new AbilityResult();
         fw1.setCode("DT_Boolean");
                  fw1.setData(Boolean.valueOf(mProvider.searchGroupTreeDevDepth(arg0, arg1, arg2, arg3, arg4, arg5, arg6)));

      response.setResult(fw1);

      response.setStatusCode(200);
      return response;
  }

  /**
   * No throws clause. A null Boolean at index 0 still fails on unboxing with NullPointerException.
   */
  public AbilityResponse invoke_setLoadByGroupId(List<AbilityResult> args) {
      AbilityResponse response = new AbilityResponse();

                Boolean arg0 = (Boolean) args.get(0).getData();

                mProvider.setLoadByGroupId(arg0);

      response.setStatusCode(200);
      return response;
  }


  /**
   * The order of these steps is required: the binder is created and registered, then stored in
   * mRegister, and only then do the reg_ calls run, because each of them dereferences mRegister.
   * Calling this twice replaces mRegister with a new binder and announces every name again on it.
   */
  public void registerMethod(Context ctx,IAbilityUnit unit) {
    UnitBinder register = new UnitBinder(ctx,unit);
    register.register();
    mRegister=register;
    // The order of registration has no effect on dispatch, because invokeMethod matches by name.
    // Each name here also appears in invokeMethod's chain.
    reg_clearCacheGroups();
    reg_getGroupPageDevListDepth();
    reg_getGroupPageChannelListDepth();
    reg_getCustomGroupPageDataDepth();
    reg_loadAllGroup();
    reg_isLoadingAllGroup();
    reg_loadAllGroupWithLoadDevice();
    reg_reloadAllGroup();
    reg_getGroupList();
    reg_getSiblingChildGroupList();
    reg_getGroupTreePageData();
    reg_getGroupInfo();
    reg_searchGroupChannelsDepth();
    reg_searchGroupTreeChannelsDepth();
    reg_searchGroupTreeDevDepth();
    reg_isRootGroupLoaded();
    reg_getDeviceGroupPath();
    reg_getChannelGroupPath();
    reg_getGroupPath();
    reg_addGroupTreeFilter();
    reg_getCustomTreeChannelsOfDev();
    reg_setLoadByGroupId();
    reg_checkAndLoadDevicesByGroupId();
    reg_isNeedPreLoadDevices();
    reg_getRoleInfo();
    reg_hasGroupPrivilege();
    reg_hasPrivilegeByChnlUuid();
    reg_hasPrivilegePlayRealStreamByChnlUuid();
    reg_hasPrivilegeByDevUuid();
    reg_getAuthorityUserList();
    reg_hasPrivilegeByDevUuidNoAuthorize();
    reg_hasPrivilegeByChnlUuidNoAuthorize();
    reg_hasDelDevPrivilege();
    reg_hasVideoRightByDevUuID();
    reg_hasRightByDevUuID();
    reg_hasRightByChannelUuID();
  }

}
