/*
 * Abstract receiver for push messages: subclasses implement notify and may override
 * isAcceptMessageCmd, which accepts every command by default.
 */
package com.android.business.common;

import android.content.Context;
import android.content.Intent;

import com.android.business.exception.BusinessException;

public abstract class PushWatcher {
	//是否对json消息感兴趣
	public boolean isAcceptMessageCmd(int cmd){
		return true;
	}
	//通知
	public abstract void notify(Context context, Intent msgIntent, int cmd,
			String msgId, String content) throws BusinessException;
}
