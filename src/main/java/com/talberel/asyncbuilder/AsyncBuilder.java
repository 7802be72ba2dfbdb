/*
 * Runs a background task on the RxJava io scheduler and delivers its single result or error to a
 * callback on a chosen thread. create wraps the task in an Observable, setThreadMode adds an
 * observeOn stage to that same builder, and subscribe attaches an observer that forwards onNext to
 * onSuccess and turns every error into a BusinessException. Nothing runs until subscribe is
 * called. When a LifecycleOwner is given, the subscription is disposed when that owner is
 * destroyed.
 */
package com.talberel.asyncbuilder;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.android.business.exception.BusinessException;

public class AsyncBuilder<T> {

    private ProgressListener progressListener;

    private Observable<T> observable;

    private Disposable disposable;

    private AsyncBuilder(Observable<T> observable) {
        this.observable = observable;
    }

    public static <S> AsyncBuilder<S> create(BackgroundTask<S> backgroundTask) {
        // subscribeOn makes doInBackground run on an io thread for each subscription, not on the
        // thread that calls subscribe.
        Observable<S> observable = Observable.create(new ObservableOnSubscribe<S>() {
            @Override
            public void subscribe(ObservableEmitter<S> emitter) throws Exception {
                // Any failure is caught here and sent as onError, so a non-BusinessException
                // becomes a BusinessException with code 1 and the callback receives only that
                // type.
                try {
                    S result = backgroundTask.doInBackground();
                    emitter.onNext(result);
                    emitter.onComplete();
                }catch (Exception e){
                    e.printStackTrace();
                    if(e instanceof BusinessException){
                        emitter.onError(e);
                    }else {
                        emitter.onError(new BusinessException(1, e));
                    }
                }
            }
        }).subscribeOn(Schedulers.io());

        return new AsyncBuilder<>(observable);
    }

    /**
     * Replaces the stored observable with one that adds observeOn, so callbacks move to the chosen
     * thread; repeated calls stack another stage and the last one decides, while null leaves the
     * observable unchanged.
     */
    public AsyncBuilder<T> setThreadMode(ThreadMode2 threadMode2){
        if(threadMode2 == ThreadMode2.THREAD_MAIN){
            this.observable = observable.observeOn(AndroidSchedulers.mainThread());
        }else if(threadMode2 == ThreadMode2.THREAD_IO){
            this.observable = observable.observeOn(Schedulers.io());
        } else if(threadMode2 == ThreadMode2.THREAD_NEW){
            this.observable = observable.observeOn(Schedulers.newThread());
        }
        return this;
    }

    public Disposable subscribe(LifecycleOwner lifecycleOwner, ResultCallback<T> resultCallback, ThreadMode2 threadMode2){
        if(threadMode2 != null){
            setThreadMode(threadMode2);
        }
        Observer<T> observer = new Observer<T>() {

            @Override
            public void onSubscribe(Disposable d) {
                if(progressListener != null){
                    progressListener.show();
                }
                // onSubscribe runs during the observable.subscribe call below, so this field is
                // already set when subscribe returns it.
                disposable = d;

                //页面域内，绑定生命周期，防止内存泄漏
                if(lifecycleOwner != null){
                    lifecycleOwner.getLifecycle().addObserver(new DstLifecycleObserver(disposable));
                }
            }

            @Override
            public void onNext(T result) {
                resultCallback.onSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                if(progressListener != null){
                    progressListener.hide();
                }
                // Errors from create are already BusinessException; this branch covers any other
                // Throwable that reaches the observer, wrapping it with the same code 1 as in
                // create.
                if(e instanceof BusinessException){
                    if(resultCallback != null){
                        resultCallback.onError((BusinessException)e);
                    }
                }else {
                    if(resultCallback != null){
                        resultCallback.onError(new BusinessException(1, e));
                    }
                }
            }

            @Override
            public void onComplete() {
                // Hiding on both completion and error pairs with the show in onSubscribe.
                if(progressListener != null){
                    progressListener.hide();
                }
            }
        };
        this.observable.subscribe(observer);
        return disposable;
    }

    public Disposable subscribe(LifecycleOwner lifecycleOwner, ResultCallback<T> resultCallback){
        // Defaults delivery to the Android main thread.
        return subscribe(lifecycleOwner,resultCallback, ThreadMode2.THREAD_MAIN);
    }

    public Disposable subscribe(ResultCallback<T> resultCallback){
        // No thread mode and no lifecycle binding: unless setThreadMode was called earlier,
        // results arrive on the io thread that ran the task, and the subscription is not tied to
        // any lifecycle.
        return subscribe(null,resultCallback, null);
    }

    // Other names the screens use: createTask = create, execute = subscribe, and Task, Callback,
    // ResultListener for the interfaces below.
    public static <S> AsyncBuilder<S> createTask(BackgroundTask<S> backgroundTask) {
        return create(backgroundTask);
    }

    public Disposable execute(LifecycleOwner lifecycleOwner, ResultCallback<T> resultCallback) {
        return subscribe(lifecycleOwner, resultCallback);
    }

    public interface Task<R> extends BackgroundTask<R> {
    }

    public interface Callback<R> extends ResultCallback<R> {
    }

    public interface ResultListener<R> extends ResultCallback<R> {
    }

    //后台任务
    public interface BackgroundTask<R> {
        R doInBackground() throws Exception;
    }

    //结果回调(出错或者成功)
    public interface ResultCallback<R> {
        void onSuccess(R result);

        void onError(BusinessException e);

    }

    //进度监听(显示或者隐藏进度条)
    public interface ProgressListener {
        //显示进度
        void show();
        //隐藏进度
        void hide();
    }

    /**
     * 线程枚举
     */
    public enum ThreadMode2{
        /**
         * THREAD_MAIN is the default used by the two-argument subscribe and by execute.
         */
        THREAD_MAIN,
        THREAD_IO,
        THREAD_NEW
    }
}
