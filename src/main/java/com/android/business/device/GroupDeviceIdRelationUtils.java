/*
 * Records, for one group, the uuids of the given devices and the channel ids of each. It collects
 * both lists first, then hands them to the device and channel relation holders in that order.
 */
package com.android.business.device;

import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

public class GroupDeviceIdRelationUtils {
  @SuppressWarnings("SpellCheckingInspection")
  private ChannelModuleInterface chlModuleInterface = ChannelModuleImpl.getInstance();

  private static class Instance {
    static GroupDeviceIdRelationUtils instance = new GroupDeviceIdRelationUtils();
  }

  public static GroupDeviceIdRelationUtils getInstance() {
    return Instance.instance;
  }

  public void addDeviceChlIdsToManager(String groupId, List<DeviceInfo> devInfoList) {
    // Null input touches neither holder, while an empty list still passes two empty lists on.
    if (devInfoList == null) {
     return;
    }
    List<String> deviceIdList = new ArrayList<>();
    List<String> chlIdList = new ArrayList<>();
    for (DeviceInfo device : devInfoList) {
      deviceIdList.add(device.getUuid());
      try {
        chlIdList.addAll(chlModuleInterface.getChannelIdList(device.getUuid()));
      } catch (BusinessException e) {
        // A channel lookup failure is printed and skipped, so the device's uuid is still recorded
        // without its channels.
        e.printStackTrace();
      }
    }
    GroupDeviceIdRelation.instance().addDevices(groupId, deviceIdList);
    GroupChannelIdRelation.instance().addChannels(groupId, chlIdList);
  }
}
