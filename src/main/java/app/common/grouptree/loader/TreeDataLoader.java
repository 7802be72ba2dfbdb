package app.common.grouptree.loader;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;
import com.android.business.favorite.FavoriteDBProxy;
import com.android.business.group.GroupModuleProxy;

import java.util.List;

/**
 * Settings shared by every group tree (the channel selection limit) and the loader of the
 * online/total counts the tree rows show.
 */
public class TreeDataLoader {

    private static final TreeDataLoader instance = new TreeDataLoader();
    /**
     * 0 means no limit set through the ability, and each tree falls back to its own.
     */
    private int maxCheckCount;
    private final StatisticsLoader statisticsLoader = new StatisticsLoader();

    public static TreeDataLoader getInstance() {
        return instance;
    }

    public int getMaxCheckCount() {
        return maxCheckCount;
    }

    public void setMaxCheckCount(int maxCheckCount) {
        this.maxCheckCount = maxCheckCount;
    }

    public StatisticsLoader getStatisticsLoader() {
        return statisticsLoader;
    }

    /**
     * Each count arrives as message 1 with the total in arg1 and the online count in arg2.
     */
    public static class StatisticsLoader {

        /** All devices of the user. */
        public void loadAllDeviceCount(BaseHandler handler) {
            new BaseRunnable(handler) {
                @Override
                public void doBusiness() throws BusinessException {
                    int online = 0;
                    List<DeviceInfo> devices = DeviceModuleProxy.getInstance().getAllDeviceList();
                    for (DeviceInfo device : devices) {
                        online += device.getState() == DeviceInfo.DeviceState.Online ? 1 : 0;
                    }
                    handler.obtainMessage(1, devices.size(), online).sendToTarget();
                }
            };
        }

        /** The channels of a favourite folder node (its name under KEY_FAVROTENAME). */
        public void loadDirDeviceCount(final DataInfo folder, BaseHandler handler) {
            new BaseRunnable(handler) {
                @Override
                public void doBusiness() throws BusinessException {
                    FavoriteDBProxy favorites = FavoriteDBProxy.getInstance();
                    List<ChannelDBO> channels = favorites.getChannels(favorites.getFolderDBO((String) folder.getExtandAttributeValue("KEY_FAVROTENAME")));
                    int online = 0;
                    for (ChannelDBO channel : channels) {
                        ChannelInfo info = ChannelModuleProxy.getInstance().getChannelBySn(channel.getChannelId());
                        online += info != null && info.getState() == ChannelInfo.ChannelState.Online ? 1 : 0;
                    }
                    handler.obtainMessage(1, channels.size(), online).sendToTarget();
                }
            };
        }

        /** Everything below a group in the given tree. */
        public void loadGroupDeviceCount(int treeKey, String groupUuid, boolean isDeviceTree, BaseHandler handler) {
            GroupModuleProxy.getInstance().asynGetGroupDevChannelOnlinesDepth(treeKey, groupUuid, isDeviceTree, handler);
        }

        /** The channels of a device. */
        public void loadDeviceChannelCount(final String deviceUuid, BaseHandler handler) {
            new BaseRunnable(handler) {
                @Override
                public void doBusiness() throws BusinessException {
                    List<ChannelInfo> channels = ChannelModuleProxy.getInstance().getChannelList(deviceUuid);
                    int online = 0;
                    for (ChannelInfo channel : channels) {
                        online += channel.getState() == ChannelInfo.ChannelState.Online ? 1 : 0;
                    }
                    handler.obtainMessage(1, channels.size(), online).sendToTarget();
                }
            };
        }
    }
}
