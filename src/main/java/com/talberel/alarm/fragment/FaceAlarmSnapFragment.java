/*
 * Shows the details of the current alarm from AlarmDataManager: its type name, time and place, a
 * vertical list of linked channels, and a horizontal strip that mixes linked snapshots with linked
 * recordings. initData fills the header, prepares the picture URLs (either a server-matching HTTP
 * address or an FTP connection), builds both adapters, drops linked channels that fail lookup, and
 * starts an asynchronous record query. FTP pictures are fetched one at a time: onConnected
 * requests the first and each onImageLoaded requests the next. Tapping a channel opens live
 * preview, tapping a record opens playback, and tapping a picture opens a full-screen viewer.
 */
package com.talberel.alarm.fragment;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;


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
import com.talberel.alarm.R;
import com.talberel.alarm.adapter.AlarmLinkVideoAdapter;
import com.talberel.alarm.adapter.LinkRecordAdapter;
import com.talberel.alarm.ability.AlarmComponentAbilityIndex;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.ftputil.FtpImageLoader;
import com.talberel.ftputil.FtpLoadListener;
import com.talberel.ftputil.config.FtpConfig;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FaceAlarmSnapFragment extends BaseFragment implements FtpLoadListener, BaseRecyclerAdapter.OnRecyclerItemClickListener {

    private NestedScrollView scrollView;
    private RecyclerView linkVideoRecycler;
    private RecyclerView mediaRecycler;
    private TextView alarmTypeView;
    private TextView snapTimeView;
    private TextView snapPlaceView;

    private AlarmLinkVideoAdapter linkVideoAdapter;
    private List<AlarmSchemeLinkVideo> linkVideos = new ArrayList<>();
    private LinkRecordAdapter mediaAdapter;
    /**
     * Replaced in loadPictureUrls by the alarm's picture list, which holds either HTTP URLs or FTP
     * paths relative to the server url. The media adapter receives whatever list this field holds
     * when initAdapters runs.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * This same list object is handed to the media adapter and refilled by queryAlarmRecords.
     */
    private List<RecordInfo> records = new ArrayList<>();
    private AlarmMessageInfo alarmMessage;
    /**
     * Stays null unless the alarm carries non-HTTP paths and the alarm image FTP info parses.
     * Every FTP step checks it before building a path.
     */
    private FtpServerInfo ftpServerInfo;
    /**
     * Index into picUrls of the picture being fetched over FTP. onConnected fetches index 0 and
     * each onImageLoaded moves it forward by one.
     */
    private int downloadIndex = 0;

    @Override
    protected void initListener() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // A null parent with attachToRoot false returns the inflated root unattached, so layout_
        // attributes on the root are not applied against a parent.
        View layout = inflater.inflate(R.layout.fragment_face_alarm_snap, null, false);
        alarmTypeView = layout.findViewById(R.id.tx_alarm_type);
        snapTimeView = layout.findViewById(R.id.tx_snap_time);
        snapPlaceView = layout.findViewById(R.id.tx_snap_place);
        mediaRecycler = layout.findViewById(R.id.recycler_alarm_media);
        linkVideoRecycler = layout.findViewById(R.id.recycler_alarm_link_video);
        scrollView = layout.findViewById(R.id.nested_scroll_view);
        return layout;
    }

    @Override
    protected void initData() {

        // Every later step in initData and in the callbacks reads alarmMessage, so it is fetched
        // first.
        alarmMessage = AlarmDataManager.getInstance().getCurrentAlarm();
        alarmTypeView.setText(AlarmNameCache.getAlarmName(getContext(), alarmMessage.getAlarmType()));
        // The L suffix keeps the seconds-to-milliseconds product in long arithmetic; for example,
        // 90 seconds becomes 90000 ms.
        snapTimeView.setText(DateUtil.formatDateTime(alarmMessage.getTime() * 1000L));
        snapPlaceView.setText(alarmMessage.getName());
        scrollView.setNestedScrollingEnabled(false);

        // 处理联动录像列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        linkVideoRecycler.setLayoutManager(layoutManager);

        // 处理联动抓拍和联动录像列表
        LinearLayoutManager mediaLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // The calls below keep a fixed order. loadPictureUrls sets picUrls and ftpServerInfo
        // before initAdapters hands them to LinkRecordAdapter. loadLinkVideos runs after
        // initAdapters because it notifies linkVideoAdapter. queryAlarmRecords comes last because
        // its reply writes into mediaAdapter.
        mediaRecycler.setLayoutManager(mediaLayoutManager);

        // 获取联动抓拍列表
        loadPictureUrls();

        // 初始化adapter
        initAdapters();

        // 获取联动录像列表
        loadLinkVideos();

        // 获取联动录像列表
        queryAlarmRecords();
    }

    /**
     * 获取联动录像列表
     */
    private void queryAlarmRecords() {
        // 开始查询该报警相关的录像信息
        RecordModuleProxy.getInstance().asynQueryAlarmRecord(alarmMessage.getAlarmId(), new BaseHandler(){
            @Override
            public void handleBusiness(Message msg) {
                // The reply can arrive after the fragment is detached; returning early then leaves
                // the lists and adapter untouched.
                if (!isAdded()){
                    return;
                }
                // Records are cleared on every reply, but mediaAdapter is refreshed only when what
                // is 1 and obj is non-null.
                records.clear();
                if(msg.what == 1){
                    if(msg.obj != null){
                        records.addAll((List<RecordInfo>)msg.obj);
                        mediaAdapter.updateRecords(records);
                    }
                }
            }
        });
    }

    /**
     * 获取联动抓拍列表
     */
    private void loadPictureUrls() {
        // The branch is chosen from the first entry alone: an http prefix means every entry is
        // treated as a web URL, and anything else means FTP paths. Nothing happens for a null or
        // empty list.
        picUrls = alarmMessage.getPicurlArray();
        if(picUrls != null && picUrls.size() > 0) {
            if(picUrls.get(0).startsWith("http") || picUrls.get(0).startsWith("https")){
                for(int i=0;i<picUrls.size();i++){
                    if(picUrls.get(i).contains("|")){
                        // split takes a regex, so the bar is escaped; an unescaped bar would split
                        // between every character.
                        String[] picUrl = picUrls.get(i).split("\\|");
                        try {
                            String serviceIp = CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp();
                            for (String s : picUrl) {
                                if (s.contains(serviceIp)) {
                                    picUrls.set(i, s);
                                    break;
                                }
                            }
                        } catch (BusinessException e) {
                            // If the server IP cannot be read, this entry keeps its combined form
                            // and the loop goes on to the next one.
                            e.printStackTrace();
                        }
                    }
                }

            }else {
                try {
                    FtpServerInfo alarmServer = CommonModuleProxy.getInstance().getAlarmImgFtpInfo();
                    // Without an FTP url no connection is made, ftpServerInfo stays null, and FTP
                    // pictures are never fetched.
                    if(alarmServer == null || TextUtils.isEmpty(alarmServer.url)){
                        return;
                    }
                    ftpServerInfo = AlarmDataManager.parseFtpServerInfo(alarmServer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also reached when parsing threw, because the catch leaves ftpServerInfo null.
                if (ftpServerInfo == null) {
                    return;
                }
                FtpConfig.Builder builder = new FtpConfig.Builder();
                builder.setHost(ftpServerInfo.ip);
                builder.setPort(ftpServerInfo.port);
                builder.setUser(ftpServerInfo.userName);
                builder.setPassword(ftpServerInfo.password);
                builder.setPassive(ftpServerInfo.isFtps);
                FtpConfig config = builder.build();
                // Connecting is asynchronous and this fragment is the listener, so downloads begin
                // in onConnected rather than here.
                FtpImageLoader.getInstance().initConnection(config, this);
            }
        }
    }

    /**
     * 初始化adapter
     */
    private void initAdapters() {
        linkVideoAdapter = new AlarmLinkVideoAdapter(getActivity(), linkVideos);
        linkVideoRecycler.setAdapter(linkVideoAdapter);
        // Both adapters share this fragment as click listener and register their recycler's id,
        // which onRecyclerItemClick uses to tell the two lists apart.
        linkVideoAdapter.setOnRecyclerItemClickListener(linkVideoRecycler.getId(), this);

        mediaAdapter = new LinkRecordAdapter(getActivity(), records, ftpServerInfo, picUrls);
        mediaRecycler.setAdapter(mediaAdapter);
        mediaAdapter.setOnRecyclerItemClickListener(mediaRecycler.getId(), this);
    }

    /**
     * 获取联动录像列表
     */
    private void loadLinkVideos() {
        List<AlarmSchemeLinkVideo> linkVideoInfos = alarmMessage.getLinkVideos();
        linkVideos.clear();
        if (linkVideoInfos != null) {
            linkVideos.addAll(linkVideoInfos);
        }
        if(linkVideos.size()>0) {
            // Walking from the end lets remove(i) drop an entry without shifting the ones still to
            // visit. For example, with three entries, removing index 1 leaves index 0 in place for
            // the next pass.
            for(int i = linkVideos.size()-1; i>=0; i--){
                // Both lookups serve only as a check: their results are dropped, and an entry is
                // kept only if neither throws BusinessException.
                try {
                    // 返回获取到的通道所属设备的信息
                    ChannelModuleProxy.getInstance().getDevicByChnlID(linkVideos.get(i).codeChannelId);
                    // 返回通道信息
                    ChannelModuleProxy.getInstance().getChannel(linkVideos.get(i).codeChannelId);
                } catch (BusinessException e) {
                    linkVideos.remove(i);
                    e.printStackTrace();
                }
            }
        }
        // Requires initAdapters to have run. The adapter was built on linkVideos itself, so it
        // shows the trimmed list.
        linkVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImageLoaded(final String url, final Object result, boolean fromCache) {
        if (!isAdded()){
            return;
        }
        // Adapter updates and the next download request are moved onto the UI thread, whatever
        // thread the loader calls back on.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // A failed download is only logged; the chain still advances, so one bad picture
                // does not block the rest.
                if (result == null) {
                    FileLogger.error("AlarmDetailFragment---AlarmPhoto", "downloadResult---下载失败---url"
                            + url);
                } else {
                    if(mediaAdapter != null) {
                        mediaAdapter.notifyDataSetChanged();
                    }
                }
                // Each finished picture, loaded or not, triggers the request for the next index
                // until picUrls is exhausted.
                downloadIndex++;
                if (downloadIndex < picUrls.size() && ftpServerInfo != null) {
                    // Thumbnails are requested at 100 by 75 scaled by screen density; for example,
                    // at density 2.0 that is 200 by 150 pixels.
                    String path = AlarmDataManager.joinAlarmPath(ftpServerInfo.url, picUrls.get(downloadIndex));
                    FtpImageLoader.getInstance().loadBitmap(path, true,
                            (int) (baseUiProxy.getDensity()*100.0F),
                            (int) (baseUiProxy.getDensity()*75.0F));
                }
            }
        });
    }

    @Override
    public void onConnected() {
        if (!isAdded()){
            return;
        }
        // Starts the download chain at picture 0, and onImageLoaded continues from there.
        if (ftpServerInfo != null) {
            String path = AlarmDataManager.joinAlarmPath(ftpServerInfo.url, picUrls.get(0));
            FtpImageLoader.getInstance().loadBitmap(path, true,
                    (int) (baseUiProxy.getDensity()*100.0F),
                    (int) (baseUiProxy.getDensity()*75.0F));
        }
    }

    /**
     * A failed connection is ignored, so FTP pictures stay unloaded and no retry is made.
     */
    @Override
    public void onConnectFailed() {

    }

    @Override
    public void onRecyclerItemClick(int position, int recyclerId) {
        // Any recycler id other than the link video list's is taken to be the media strip.
        if (recyclerId == linkVideoRecycler.getId()) {

            // 播放实时预览
            playLinkVideo(position);
        } else {
            LinkRecordAdapter.RecordItem recordItem = mediaAdapter.getItem(position);
            // A media item carries either a record or a picture URL. A record opens playback with
            // a one-item list.
            if (recordItem.record != null) {

                // 播放回放
                List<RecordInfo> playBackRecords = new ArrayList<>();
                playBackRecords.add(recordItem.record);
                try {
                    AlarmComponentAbilityIndex.startPlayBackActivityByRecord(getActivity(), playBackRecords);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // 显示图片
                List<Bitmap> bitmaps = new ArrayList<>();
                String url = recordItem.picUrl;

                // Web pictures are passed to the viewer by URL; FTP pictures are looked up as
                // bitmaps at full screen size.
                if (url.startsWith("http") || url.startsWith("https")) {
                    // This local list shadows the picUrls field and holds only the tapped URL.
                    List<String> picUrls = new ArrayList<>();
                    picUrls.add(url);
                    new PhotoViewDialog(getActivity(), picUrls, R.style.photo_full_alpha_dialog, 0, true).show();
                } else {

                    // Without FTP info the path cannot be built, so the tap does nothing.
                    if (ftpServerInfo == null) {
                        return;
                    }

                    String path = AlarmDataManager.joinAlarmPath(ftpServerInfo.url, url);
                    Bitmap bitmap = FtpImageLoader.getInstance().getBitmap(path, false, baseUiProxy.getScreenWidth(), baseUiProxy.getScreenHeight());
                    bitmaps.add(bitmap);
                    new PhotoViewDialog(getActivity(), R.style.photo_full_alpha_dialog, bitmaps, 0).show();
                }
            }
        }
    }

    /**
     * 播放联动视频
     */
    private void playLinkVideo(int position) {
        // The dialog stays up until the asynchronous channel load replies.
        baseUiProxy.showProgressDialog();
        // position indexes linkVideos, the same list the adapter shows, so it stays aligned after
        // loadLinkVideos has removed entries.
        ChannelModuleProxy.getInstance().asynLoadChannelBySn(linkVideos.get(position).codeChannelId, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded()) {
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                // A what of 1 carries a ChannelInfo in obj; otherwise arg1 holds an error code
                // that is shown as text.
                if (msg.what == 1) {
                    ChannelInfo item = (ChannelInfo) msg.obj;
                    // Only an online channel opens live preview; any other state shows a
                    // not-online toast.
                    if (item.getState()== ChannelInfo.ChannelState.Online) {
                        List<ChannelInfo> deviceList = new ArrayList<ChannelInfo>();
                        deviceList.add(item);
                        try {
                            AlarmComponentAbilityIndex.startPlayOnlineActivity(getActivity(), deviceList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        baseUiProxy.showToast(R.string.common_channel_not_online);
                    }
                } else {
                    baseUiProxy.showToastText(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });
    }
}
