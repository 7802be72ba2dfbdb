/*
 * Shows the details of the current face alarm: its type, time and place, its snapshot pictures,
 * the recordings tied to it and the channels linked to it. initData reads the alarm from
 * AlarmCacheManager, fills the text views, then runs loadPictures, initAdapters, loadLinkVideos
 * and queryAlarmRecords in that order, handing the list objects and ftpInfo to the adapters. FTP
 * pictures download one at a time: onConnected requests the first, and each onImageLoaded callback
 * advances downloadIndex and requests the next. Taps in either list come back to
 * onRecyclerItemClick, which opens live view, playback or a photo viewer.
 */
package com.talberel.videoalarmcomponent.fragments;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.adapter.AlarmChannelAdapter;
import app.alarm.adapter.AlarmLinkMediaAdapter;


import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.business.record.RecordModuleProxy;
import com.android.dahua.dhcommon.util.DateUtil;
import com.velvara.business.names.AlarmNameCache;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.dialog.PhotoViewDialog;
import com.talberel.ftputil.FtpImageLoader;
import com.talberel.ftputil.FtpLoadListener;
import com.talberel.ftputil.config.FtpConfig;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.talberel.videoalarmcomponent.common.AlarmUtils;
import com.talberel.videoalarmcomponent.common.BaseLoadMoreAdapter;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the FTP loader's listener for connection and download callbacks, and as the click
 * listener for both recyclers.
 */
public class FaceAlarmSnapFragment extends BaseFragment implements FtpLoadListener, BaseLoadMoreAdapter.OnRecyclerItemClickListener {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_face_alarm_snap, null, false);
        alarmTypeText = view.findViewById(R.id.tx_alarm_type);
        snapTimeText = view.findViewById(R.id.tx_snap_time);
        snapPlaceText = view.findViewById(R.id.tx_snap_place);
        mediaRecycler = view.findViewById(R.id.recycler_alarm_media);
        linkVideoRecycler = view.findViewById(R.id.recycler_alarm_link_video);
        scrollView = view.findViewById(R.id.nested_scroll_view);
        return view;
    }

    @Override
    protected void initData() {
        // A current alarm must already be cached before this runs; alarmInfo is used below without
        // a null check.
        alarmInfo = AlarmCacheManager.getInstance().getCurrentAlarm();
        alarmTypeText.setText(AlarmNameCache.getAlarmName(getContext(), alarmInfo.getAlarmType()));
        // The alarm time is in seconds and is multiplied by 1000L to get milliseconds, so 1000
        // becomes 1,000,000; the long literal keeps the product in long arithmetic.
        snapTimeText.setText(DateUtil.formatDateTime(alarmInfo.getTime() * 1000L));
        snapPlaceText.setText(alarmInfo.getName());
        scrollView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linkVideoRecycler.setLayoutManager(layoutManager);
        // A new manager is needed because one LayoutManager can be attached to only one
        // RecyclerView.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mediaRecycler.setLayoutManager(layoutManager);

        // loadPictures must come before initAdapters because the media adapter takes picUrls and
        // ftpInfo when built. loadLinkVideos comes after it because it notifies linkVideoAdapter,
        // and the records callback uses mediaAdapter.
        loadPictures();
        initAdapters();
        loadLinkVideos();
        queryAlarmRecords();
    }

    @Override
    protected void initListener() {

    }

    private AlarmMessageInfo alarmInfo;
    private TextView alarmTypeText, snapTimeText, snapPlaceText;

    private RecyclerView linkVideoRecycler, mediaRecycler;
    private AlarmChannelAdapter linkVideoAdapter;
    private AlarmLinkMediaAdapter mediaAdapter;
    /**
     * The adapter keeps this same list object, so loadLinkVideos clears and refills it instead of
     * assigning a new list.
     */
    private List<AlarmSchemeLinkVideo> linkVideos = new ArrayList<>();
    private List<String> picUrls = new ArrayList<>();
    /**
     * Shared with the media adapter in the same way; queryAlarmRecords clears and refills it.
     */
    private List<RecordInfo> records = new ArrayList<>();
    /**
     * Stays null for http pictures or when no FTP server is configured, so every FTP use checks it
     * first.
     */
    private FtpServerInfo ftpInfo;
    private NestedScrollView scrollView;

    private void queryAlarmRecords() {
        // The handler runs later, possibly after the fragment has been detached, which the isAdded
        // check guards against.
        RecordModuleProxy.getInstance().asynQueryAlarmRecord(alarmInfo.getAlarmId(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded())
                    return;

                records.clear();
                // A what of 1 with a non-null payload counts as success, and the payload is cast
                // to a list of RecordInfo.
                if (msg.what == 1 && msg.obj != null) {
                    records.addAll((List<RecordInfo>) msg.obj);
                    mediaAdapter.replaceRecords(records);
                }
            }
        });
    }

    private void loadPictures() {
        // picUrls now points at the alarm's own list, which may be null; when it is null or empty
        // nothing is loaded.
        picUrls = alarmInfo.getPicurlArray();
        if (picUrls != null && picUrls.size() > 0) {
            // Only the first entry is tested, and its scheme decides whether all pictures are
            // treated as URLs or as FTP paths.
            if (picUrls.get(0).startsWith("http") || picUrls.get(0).startsWith("https")) {
                for (int i = 0; i < picUrls.size(); i++) {
                    // An entry holding several addresses joined by "|" is replaced by the first
                    // part that contains the server IP. For "a|b" where only b contains it, the
                    // entry becomes b; if no part matches, the entry is left as it was. The bar is
                    // escaped because split takes a regex.
                    if (picUrls.get(i).contains("|")) {
                        String[] temps = picUrls.get(i).split("\\|");
                        try {
                            String localAlarmIp = CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp();
                            for (String temp : temps) {
                                if (temp.contains(localAlarmIp)) {
                                    picUrls.set(i, temp);
                                    break;
                                }
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    // Relative paths live on an FTP server, whose settings are read and parsed
                    // into ftpInfo.
                    FtpServerInfo serverInfo = CommonModuleProxy.getInstance().getAlarmImgFtpInfo();
                    if (serverInfo != null && !TextUtils.isEmpty(serverInfo.url)) {
                        ftpInfo = AlarmUtils.parseFtpServerInfo(serverInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without FTP settings no connection is opened and the media adapter is later
                // built with a null ftpInfo.
                if (ftpInfo == null)
                    return;

                FtpConfig.Builder builder = new FtpConfig.Builder();
                builder.setHost(ftpInfo.ip);
                builder.setPort(ftpInfo.port);
                builder.setUser(ftpInfo.userName);
                builder.setPassword(ftpInfo.password);
                builder.setPassive(ftpInfo.isFtps);
                // The fragment passes itself as listener, so a successful connection reaches
                // onConnected, which starts the downloads.
                FtpConfig ftpServerInfo = builder.build();
                //链接FTP服务器
                FtpImageLoader.getInstance().initConnection(ftpServerInfo, this);
            }
        }
    }

    @Override
    public void onRecyclerItemClick(int position, int viewId) {
        // Each adapter was registered with its recycler's view id, so viewId tells which list was
        // tapped.
        if (viewId == linkVideoRecycler.getId()){
            playLinkedChannel(position);
        } else {
            AlarmLinkMediaAdapter.MediaItem item = mediaAdapter.getMediaItem(position);
            // A media item holds either a recording, which opens playback, or a picture path.
            if (item.record != null){
                List<RecordInfo> recordList = new ArrayList<>();
                recordList.add(item.record);
                try {
                    VideoAlarmComponentAbilityIndex.startPlayBackActivityByRecord(getActivity(), recordList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                List<Bitmap> bitmaps = new ArrayList<>();
                String path = item.picturePath;
                // A relative path is fetched from FTP at screen size and shown as a bitmap; an
                // http path is handed to the dialog as a string.
                if (!path.startsWith("http") && !path.startsWith("https")){
                    if (ftpInfo == null)
                        return;
                    bitmaps.add(FtpImageLoader.getInstance().getBitmap(AlarmUtils.buildAlarmPath(ftpInfo.url, path), false, baseUiProxy.getScreenWidth(), baseUiProxy.getScreenHeight()));
                    new PhotoViewDialog(getActivity(), R.style.photo_full_alpha_dialog, bitmaps, 0).show();
                } else {
                    List<String> paths = new ArrayList<>();
                    paths.add(path);
                    new PhotoViewDialog(getActivity(), paths, R.style.photo_full_alpha_dialog, 0, true).show();
                }
            }
        }
    }

    private void playLinkedChannel(int position){
        // The progress dialog is dismissed in the callback once the lookup returns.
        baseUiProxy.showProgressDialog();
        ChannelModuleProxy.getInstance().asynLoadChannelBySn(linkVideos.get(position).codeChannelId, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded())
                    return;

                baseUiProxy.dismissProgressDialog();
                // A what of 1 means the channel was found; otherwise msg.arg1 carries an error
                // code that is turned into a message.
                if (msg.what == 1) {
                    ChannelInfo channelInfo = (ChannelInfo) msg.obj;
                    // Only an online channel opens live view; any other state shows a toast.
                    if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                        List<ChannelInfo> channelInfoList = new ArrayList<>();
                        channelInfoList.add(channelInfo);
                        try {
                            VideoAlarmComponentAbilityIndex.startPlayOnlineActivity(getActivity(), channelInfoList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        baseUiProxy.showToast(R.string.common_channel_not_online);
                } else
                    baseUiProxy.showErrorToast(ErrorCodeParser.getErrorDesc(msg.arg1));
            }
        });
    }

    private void initAdapters() {
        linkVideoAdapter = new AlarmChannelAdapter(getActivity(), linkVideos);
        // Empty views are inflated against their recycler for layout params but not attached; the
        // adapter shows them when its list is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_detail_linkchannel_empty, linkVideoRecycler, false);
        linkVideoAdapter.setEmptyView(emptyView);
        linkVideoRecycler.setAdapter(linkVideoAdapter);
        // The recycler id passed here is what onRecyclerItemClick later receives as viewId.
        linkVideoAdapter.setOnItemClickListener(linkVideoRecycler.getId(), this);

        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_detail_linkmedia_empty, mediaRecycler, false);
        // records is still empty here and is filled by the asynchronous record query; picUrls may
        // be null.
        mediaAdapter = new AlarmLinkMediaAdapter(getActivity(), records, ftpInfo, picUrls);
        mediaAdapter.setEmptyView(emptyView);
        mediaRecycler.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(mediaRecycler.getId(), this);
    }

    /**
     * 加载联动通道
     */
    private void loadLinkVideos() {
        List<AlarmSchemeLinkVideo> list = alarmInfo.getLinkVideos();
        linkVideos.clear();
        if (list != null)
            linkVideos.addAll(list);

        if (linkVideos.size() > 0) {
            // Walking backward lets an entry be removed by index without shifting the ones not yet
            // visited; removing index 2 of 4 leaves indexes 0 and 1 in place.
            for (int i = linkVideos.size() - 1; i >= 0; i--) {
                try {
                    // 查询时可能抛出异常，抛出异常的通道从列表中移除
                    ChannelModuleProxy.getInstance().getDevicByChnlID(linkVideos.get(i).codeChannelId);
                    ChannelModuleProxy.getInstance().getChannel(linkVideos.get(i).codeChannelId);
                } catch (BusinessException e) {
                    linkVideos.remove(i);
                    e.printStackTrace();
                }
            }
        }
        // Notified once after filtering so the list shows only channels that could be looked up.
        linkVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Index in picUrls of the picture being downloaded; it starts at 0 because onConnected
     * requests the first picture.
     */
    private int downloadIndex = 0;

    @Override
    public void onImageLoaded(final String imagePath, final Object image, boolean fromCache) {
        // The callback can arrive off the UI thread, so the adapter update and the next request
        // are posted to it.
        if (!isAdded())
            return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed download is logged, and downloadIndex still advances so the queue goes
                // on.
                if (image == null) {
                    FileLogger.error("VideoAlarmDetailFragment---AlarmPhoto", "downloadResult---\u4e0b\u8f7d\u5931\u8d25---url" + imagePath);
                } else {
                    if (mediaAdapter != null) {
                        mediaAdapter.notifyDataSetChanged();
                    }
                }
                downloadIndex++;
                // With three pictures, onConnected loads index 0, the callbacks request 1 and then
                // 2, and the third callback stops at 3.
                if (downloadIndex < picUrls.size()) {
                    //下载下一张图片
                    if (ftpInfo == null)
                        return;
                    // Thumbnails are 100 by 75 dp turned into pixels by screen density; at density
                    // 2.0 that is 200 by 150.
                    FtpImageLoader.getInstance().loadBitmap(AlarmUtils.buildAlarmPath(ftpInfo.url, picUrls.get(downloadIndex)), true,
                            (int) (100 * baseUiProxy.getScreenDensity()), (int) (75 * baseUiProxy.getScreenDensity()));
                }
            }
        });
    }

    @Override
    public void onConnected() {
        if (!isAdded())
            return;

        // ftpInfo is set only in FTP mode, where picUrls was already found non-empty, so index 0
        // exists.
        if (ftpInfo != null) {
            FtpImageLoader.getInstance().loadBitmap(AlarmUtils.buildAlarmPath(ftpInfo.url, picUrls.get(0)), true,
                    (int) (100 * baseUiProxy.getScreenDensity()), (int) (75 * baseUiProxy.getScreenDensity()));
        }
    }

    @Override
    public void onConnectFailed() {

    }
}
