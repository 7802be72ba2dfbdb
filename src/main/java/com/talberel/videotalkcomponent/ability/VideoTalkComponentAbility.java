/*
 * Sets up the video-talk component when the ability framework initializes it. It binds
 * VideoTalkService, registers a local receiver for video-talk call broadcasts, and turns the JSON
 * module list into ComponentEntity entries passed to the frame component through
 * VideoTalkComponentAbilityIndex.AddComponent. boundContext, serviceConnection and
 * videoTalkBroadcast are the state shared by initUnit and releaseBindings, and initUnit clears
 * them first so that a repeated init does not leave an earlier binding or receiver behind. Each
 * entity's callback shows a "not supported" toast when the user module reports reused status
 * REUSED_OPEN; otherwise it opens video talk.
 */
package com.talberel.videotalkcomponent.ability;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import broadcast.VideoTalkBroadcast;

import com.velvara.ability.annotation.AbilityUnit;
import com.velvara.ability.interfaces.UnitLifecycle;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.dssdecouplelibrary.entity.ModuleInfo;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.helper.NotificationHelper;
import com.talberel.videotalkcomponent.service.VideoTalkService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AbilityUnit(provider = "com.talberel.videotalkcomponent.ability.VideoTalkComponentAbilityProvider")
public class VideoTalkComponentAbility implements UnitLifecycle {

    /**
     * Values compared against the status from VideoTalkComponentAbilityIndex.getReusedStatus() in
     * the module callback.
     */
    public static final String REUSED_OPEN = "1";
    public static final String REUSED_CLODE = "0";
    /**
     * volatile so the double-checked lazy creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile VideoTalkComponentAbility instance;


    private List<ComponentEntity> componentEntityList;

    private Context boundContext;

    private ServiceConnection serviceConnection;

    private VideoTalkBroadcast videoTalkBroadcast;


    public static VideoTalkComponentAbility getInstance(){
        if (instance == null) {
            synchronized (VideoTalkComponentAbility.class) {
                if (instance == null) {
                    instance = new VideoTalkComponentAbility();
                }
            }
        }
        return instance;
    }

    @Override
    public void initUnit(Context context, String entriesJson) {
        // Unbinds the earlier service and unregisters the earlier receiver before new ones are
        // created.
        releaseBindings();
        Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(), VideoTalkService.class);
        // Kept so releaseBindings unbinds and unregisters with the same context that bound and
        // registered.
        boundContext = context;
        // The callbacks do nothing: the binding only serves to create the service with
        // BIND_AUTO_CREATE and keep it running while bound.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // A pushed video-talk call tapped while the main page is open.
        videoTalkBroadcast = new VideoTalkBroadcast();
        // Registered with LocalBroadcastManager, so only intents with this action sent through it
        // in this process arrive.
        LocalBroadcastManager.getInstance(context).registerReceiver(videoTalkBroadcast,
                new IntentFilter("MESSAGE_ACTION_VT_CALL"));

        try {
            // A new list on each init, so entries from an earlier init are not sent again.
            componentEntityList = new ArrayList<ComponentEntity>();
            // entriesJson must be a JSON array of ModuleInfo. If it is null or empty, Gson yields null, the
            // loop throws, and the catch leaves no components registered.
            List<ModuleInfo> moduleInfoList = new Gson().fromJson(entriesJson, new TypeToken<List<ModuleInfo>>() {
            }.getType());
            for (ModuleInfo moduleInfo : moduleInfoList) {
                Map<String, Integer> stringMap = new HashMap<>();
                // Only FRAME_BOTTOM and ICON styles get an icon entry; other styles are left out
                // of the map but still appear in the style list passed below.
                for(String style : moduleInfo.getStyleList()){
                    if(TextUtils.equals(style, ComponentMode.FRAME_BOTTOM.toString())){
                        stringMap.put(style,R.mipmap.icon_videotalk);
                    }else if(TextUtils.equals(style, ComponentMode.ICON.toString())){
                        stringMap.put(style,R.mipmap.icon_videotalk);
                    }
                }
                // Every module gets the same service key, this class's name; the module key is
                // what tells the entries apart.
                ComponentEntity componentEntity = new ComponentEntity(getDHServiceKey(),
                        null,
                        context.getResources().getString(R.string.videotalk),
                        stringMap,
                        0,
                        null,
                        moduleInfo.getModuleKey(),
                        moduleInfo.getStyleList(),
                        context.getResources().getString(R.string.Industry_Local),
                        new ComponentEntity.OnModuleLinstener() {
                            @Override
                            public void onCallback(Context context) {
                                try {
                                    String status = VideoTalkComponentAbilityIndex.getReusedStatus();
                                    if (!TextUtils.isEmpty(status) && REUSED_OPEN.equals(status)) {
                                        // The callback may run off the main thread, and Toast
                                        // needs a looper thread, so the toast is posted to the
                                        // main looper.
                                        Handler handler = new Handler(Looper.getMainLooper());
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, R.string.videotalk_no_support, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        NotificationHelper.getInstance().openVideoTalk(context);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                componentEntityList.add(componentEntity);
            }
            // Sent once, after the loop, so a failure on any module means none are added.
            VideoTalkComponentAbilityIndex.AddComponent(componentEntityList);

        } catch (Exception e) {
            // Parse and routing failures are only printed, so initUnit never throws and the
            // service binding stays in place.
            e.printStackTrace();
        }

    }

    @Override
    public void unInitUnit() {
        releaseBindings();
    }

    private void releaseBindings() {
        if (boundContext == null) {
            return;
        }
        if (serviceConnection != null) {
            try {
                // unbindService throws IllegalArgumentException for a connection that is not
                // bound; catching it lets the receiver cleanup below still run.
                boundContext.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            serviceConnection = null;
        }
        if (videoTalkBroadcast != null) {
            LocalBroadcastManager.getInstance(boundContext).unregisterReceiver(videoTalkBroadcast);
            videoTalkBroadcast = null;
        }
        // Cleared last, so a second release returns at the null check above.
        boundContext = null;
    }


    private String getDHServiceKey() {
        return VideoTalkComponentAbility.class.getName();
    }
}
