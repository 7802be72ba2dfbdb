/*
 * Singleton front for favourites storage. Each operation has a synchronous method that forwards to
 * the shared FavoriteDBImpl and returns its result. Each Async variant builds a BaseRunnable with
 * the given handler; its doBusiness calls the matching synchronous method and sends the result to
 * that handler as msg.obj with what set to 1. No proxy state exists beyond the one implementation
 * instance.
 */
package com.android.business.favorite;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.FolderDBO;
import com.android.business.exception.BusinessException;

import java.util.List;

public class FavoriteDBProxy {
    /**
     * The implementation is built by a field initializer, so the Context lookup and DAO setup
     * happen once, when the singleton is created. Every proxy call then shares that one instance.
     */
    private FavoriteDBInterface mFavoriteImpl = new FavoriteDBImpl();

    /**
     * This returns the holder's static field. The JVM initializes Instance only on first use, so
     * the singleton is created lazily and only once, even when threads call this at the same time.
     */
    public static FavoriteDBProxy getInstance() {
        return Instance.instance;
    }

    public ChannelDBO addChannel(final FolderDBO folderDBO, final String channelId,
                               final String channelName, final String uuid, final String channelPTZName) {
        return mFavoriteImpl.addChannel(folderDBO, channelId, channelName, uuid,channelPTZName);
    }

    public ChannelDBO addChannel(final FolderDBO folderDBO, final String channelId,
                                 final String channelName, final String uuid, final String channelPTZName, final long capability) {
        return mFavoriteImpl.addChannel(folderDBO, channelId, channelName, uuid,channelPTZName,capability);
    }

    /**
     * The BaseRunnable is created with the handler and no reference to it is kept. Its doBusiness
     * adds the channel through the five-argument addChannel and sends the resulting ChannelDBO as
     * msg.obj.
     */
    public void addChannelAsync(final FolderDBO folderDBO, final String channelId, final String channelName
            , final String uuid, final String channelPTZName , BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ChannelDBO channelDBO = addChannel(folderDBO, channelId, channelName, uuid,channelPTZName);
                handler.obtainMessage(1, channelDBO).sendToTarget();
            }
        };
    }
    /**
     * The int capability widens to long for the six-argument addChannel, so this async form only
     * carries capability values that fit in an int.
     */
    public void addChannelAsync(final FolderDBO folderDBO, final String channelId, final String channelName
            , final String uuid, final String channelPTZName , final int capability , BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ChannelDBO channelDBO = addChannel(folderDBO, channelId, channelName, uuid,channelPTZName,capability);
                handler.obtainMessage(1, channelDBO).sendToTarget();
            }
        };
    }

    
    public boolean addFolder(String folderName) {
        return mFavoriteImpl.addFolder(folderName);
    }
    /**
     * deepCount is passed as the level argument of FavoriteDBImpl.addFolder, which hands it to
     * FolderDao unchanged.
     */
    public boolean addFolder(String folderName, String parentName, int deepCount) {
        return mFavoriteImpl.addFolder(folderName,parentName,deepCount);
    }

    public void addFolderAsync(final String folderName, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean isSuccess = addFolder(folderName);
                // The boolean is boxed to Boolean in msg.obj. Every async method uses what 1, so a
                // handler shared by several requests cannot tell them apart by what alone.
                handler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
    }
    public void addFolderAsync(final String folderName,final String parentName,final int deepCount, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean isSuccess = addFolder(folderName,parentName,deepCount);
                handler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
    }

    /**
     * FavoriteDBImpl sends this to ChannelDao.changeFolderName, while changeFolderName below goes
     * to FolderDao; the two are separate calls.
     */
    public boolean changeChannelFolderPath(final FolderDBO folderDBO, final String newFolderPath) {
        return mFavoriteImpl.changeChannelFolderPath(folderDBO, newFolderPath);
    }

    public void changeChannelFolderPathAsync(final FolderDBO folderDBO, final String newFolderPath, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean isSuccess = changeChannelFolderPath(folderDBO, newFolderPath);
                handler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };    }

    /**
     * Arguments pass on in this order, new name then parent name; FavoriteDBImpl swaps them for
     * FolderDao.changeFolderName.
     */
    public boolean changeFolderName(final FolderDBO folderDBO, final String newFolderName,final String parentFolderName) {
        return mFavoriteImpl.changeFolderName(folderDBO, newFolderName,parentFolderName);
    }

    public void changeFolderNameAsync(final FolderDBO folderDBO, final String newFolderName,final String parentFolderName, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean isSuccess = changeFolderName(folderDBO, newFolderName,parentFolderName);
                handler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };    }

    public boolean checkChannelIsExists(final FolderDBO folderDBO, final String channelId) {
        return mFavoriteImpl.checkChannelIsExists(folderDBO, channelId);
    }

    public void checkChannelIsExistsAsync(final FolderDBO folderDBO, final String channelId, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean isSuccess = checkChannelIsExists(folderDBO, channelId);
                handler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
    }

    public boolean deleteChannel(final ChannelDBO channelDBO) {
        return mFavoriteImpl.deleteChannel(channelDBO);
    }

    public void deleteChannelAsync(final ChannelDBO channelDBO, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean isSuccess = deleteChannel(channelDBO);
                handler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
    }

    public boolean deleteFolder(final FolderDBO folderDBO) {
        return mFavoriteImpl.deleteFolder(folderDBO);
    }

    public void deleteFolderAsync(final FolderDBO folderDBO, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean isSuccess = deleteFolder(folderDBO);
                handler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
    }

    /**
     * Unlike getChannels this takes no folder, and FavoriteDBImpl serves both from ChannelDao.
     */
    public List<ChannelDBO> getAllChannels() {
        return mFavoriteImpl.getAllChannels();
    }

    public void getAllChannelsAsync(BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<ChannelDBO> channels = getAllChannels();
                // The DAO's list is handed to obtainMessage as the same object, so the receiver
                // gets exactly what the DAO returned.
                handler.obtainMessage(1, channels).sendToTarget();
            }
        };
    }

    public List<ChannelDBO> getChannels(final FolderDBO folderDBO) {
        return mFavoriteImpl.getChannels(folderDBO);
    }

    public void getChannelsAsync(final FolderDBO folderDBO, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<ChannelDBO> channels = getChannels(folderDBO);
                handler.obtainMessage(1, channels).sendToTarget();
            }
        };
    }

    /**
     * Child folders are found by the parent's name string, not by a folder id.
     */
    public List<FolderDBO> getChildFolders(final String parentFileName) {
        return mFavoriteImpl.getChildFolders(parentFileName);
    }

    public void getChildFoldersAsync(final String parentFileName, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<FolderDBO> folderDBOS = getChildFolders(parentFileName);
                handler.obtainMessage(1, folderDBOS).sendToTarget();
            }
        };
    }

    /**
     * A null result from the DAO passes through unchanged, and the async form posts it as msg.obj.
     */
    public FolderDBO getFolderDBO(final String folderName) {
        return mFavoriteImpl.getFolderDBO(folderName);
    }

    public void getFolderDBOAsync(final String folderName, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                FolderDBO folderDBO = getFolderDBO(folderName);
                handler.obtainMessage(1, folderDBO).sendToTarget();
            }
        };
    }

    public List<FolderDBO> getFolders() {
        return mFavoriteImpl.getFolders();
    }

    public void getFoldersAsync(BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<FolderDBO> folderDBOS = getFolders();
                handler.obtainMessage(1, folderDBOS).sendToTarget();
            }
        };
    }

    /**
     * Holder class whose static field is set during class initialization, which the JVM runs once,
     * on first use.
     */
    static class Instance {
        static FavoriteDBProxy instance = new FavoriteDBProxy();
    }
}
