package com.talberel.dhpush;

import android.app.Application;
import android.content.Context;

/**
 * registerPush calls attach once, right after creating the channel. M is the type of the second
 * argument to init.
 */
public interface PushChannel<M> {

    void attach(Application application);

    void init(Context context, M o);

}
