/*
 * Ties one RxJava subscription to an Android lifecycle. Registered as an observer of a
 * LifecycleOwner, it disposes the stored subscription when that owner reaches ON_DESTROY, which
 * stops further callbacks.
 */
package com.talberel.asyncbuilder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.Disposable;

public class DstLifecycleObserver implements LifecycleObserver {
    private Disposable disposable;


    public DstLifecycleObserver(Disposable disposable) {
        this.disposable = disposable;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onLifeCycleCreate(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onLifeCycleDestroy(){
        if(disposable != null){
            disposable.dispose();
        }
    }
}
