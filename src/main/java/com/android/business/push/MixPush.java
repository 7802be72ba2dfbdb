/*
 * Combines up to two push channels behind PushInterface: a JPush implementation loaded by
 * reflection and a DSSPush. init(Context, List) walks the requested types, creates and initialises
 * each channel, and returns true only if every requested channel reported success. The token
 * getters delegate to the JPush channel and return null without it, addMsg delegates to DSSPush,
 * and getPushType joins both type names. The one-argument init does nothing and returns false, so
 * the list version is the one that sets up channels.
 */
package com.android.business.push;

import android.content.Context;

import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushInterface;
import com.velvara.logmodule.FileLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class MixPush implements PushInterface {
    private final String TAG = MixPush.class.getSimpleName();
    PushInterface mJpush = null;
    DSSPush mDSSPush = null;

    static class Instace {
        static MixPush instance = new MixPush();
    }

    /**
     * instance() is not static, so a caller needs some MixPush object before it can reach the one
     * held by Instace.
     */
    public MixPush instance() {
        return Instace.instance;
    }

    @Override
    public boolean init(Context context) throws BusinessException {
    	return false;
    }

    PushInterface createJPush(Context context) throws BusinessException{
        PushInterface jpush = null;
        // The class is looked up by name at runtime, so there is no compile-time reference to it;
        // if it cannot be found, BusinessException(14) is thrown.
        String fullPathNameOfJpush = "com.talberel.business.jpush.Jpush";
        try {
            Class<?> clsJpush = Class.forName(fullPathNameOfJpush);
                try {
                    Method getInstance = clsJpush.getMethod("getInstance");
                    // getInstance is invoked as a static method with a null receiver; on the three
                    // caught reflection errors only a trace is printed and jpush stays null.
                    jpush = (PushInterface)getInstance.invoke(null, null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

        } catch (ClassNotFoundException e) {
            FileLogger.error(TAG, "init JPUSH failed! package name" + fullPathNameOfJpush);
            throw new BusinessException(14);
        }

        return jpush;
    }

    public boolean init(Context context, List<PushType> listPushType)
    		throws BusinessException {
    	boolean bAllInited = true;
    	for (PushType pushType : listPushType) {
    	    switch (pushType) {
    		case eJPush:
        			mJpush = createJPush(context);
        			boolean bJpushInited = mJpush.init(context);
        			// JPush is given PushWatched as its watcher; DSSPush needs none because its
        			// dispatch calls PushWatched directly.
        			mJpush.setPushWatcher(PushWatched.getInstance());
        			// The flag only ever moves from true to false. Example with [eJPush,
        			// eDSSPush]: JPush true, DSSPush false gives false, and both channels are
        			// still initialised because the loop never stops early.
        			if (bJpushInited && bAllInited) {
        				bAllInited = true;
        			} else {
        				bAllInited = false;
        			}
        			break;
    		case eDSSPush:
        			// A repeated type in the list creates a fresh channel and replaces the earlier
        			// one in the field.
        			mDSSPush = new DSSPush();
        			boolean bDSSInited = mDSSPush.init(context);
        			if (bAllInited && bDSSInited) {
        				bAllInited = true;
        			} else {
        				bAllInited = false;
        			}
        			break;
    		default:
    			break;
    	    }
    	}
    	
    	// An empty list leaves the flag true.
    	return bAllInited;
    }
    
    @Override
    public String getPushType() {
    	// Examples: only DSSPush gives "DSSPush"; both give JPush's type followed by "DSSPush"; no
    	// channels give "".
    	String pushType = new String("");
    	if (mJpush != null) {
    		pushType += mJpush.getPushType();
    	}
    	
    	if (mDSSPush != null) {
    		pushType += mDSSPush.getPushType();
    	}
    	
    	return pushType;
    }

    @Override
    public void setPushWatcher(PushCallbackInterface pc) {
    }

    @Override
    public String getUUID(Context context) throws BusinessException {
    	if (mJpush != null) {
    		return mJpush.getUUID(context);
    	}
        return null;
    }

    @Override
    public String getRegistrationID(Context context) throws BusinessException {
    	if (mJpush != null) {
    		return mJpush.getRegistrationID(context);
    	}
        return null;
    }

    @Override
    public String getJpushTag(Context context) throws BusinessException {
    	if (mJpush != null) {
    		return mJpush.getJpushTag(context);
    	}
        return null;
    }

	@Override
	public void addMsg(String message) {
		// Without a DSSPush channel the message is dropped.
		if (mDSSPush != null) {
			mDSSPush.addMsg(message);
		}
		
	}
}
