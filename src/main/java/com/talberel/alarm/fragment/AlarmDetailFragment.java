/*
 * Shows the detail screen of the alarm held as current by AlarmDataManager: its header fields,
 * handling status, claim and handle buttons, linked live channels, linked recordings and alarm
 * pictures. initView binds the views, and initData fills them and starts the asynchronous queries.
 * Each query callback checks isAdded before touching views, because it may arrive after the
 * fragment is gone. Pictures come either as HTTP URLs, cut down to the entry that matches the
 * current server, or as FTP paths, which FtpImageLoader downloads one after another through
 * callbacks into this fragment. Claiming or handling the alarm sets alarmStatusChanged, which
 * claimAlarm returns to the host activity as a result extra.
 */
package com.talberel.alarm.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.business.record.RecordModuleProxy;
import com.android.dahua.dhcommon.util.DateUtil;
import com.velvara.business.AlarmBusinessManager;
import com.velvara.business.names.AlarmNameCache;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.dialog.PhotoViewDialog;
import com.mm.android.commonlib.widget.CornerImageView;
import com.talberel.alarm.R;
import com.talberel.alarm.adapter.AlarmLinkVideoAdapter;
import com.talberel.alarm.adapter.LinkRecordAdapter;
import com.talberel.alarm.ability.AlarmComponentAbilityIndex;
import com.talberel.alarm.activity.AlarmDealActivity;
import com.talberel.alarm.activity.AlarmHandleInfoActivity;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.ftputil.FtpImageLoader;
import com.talberel.ftputil.FtpLoadListener;
import com.talberel.ftputil.config.FtpConfig;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to both recycler adapters, the action buttons and the FTP image loader. The lists handed
 * to the adapters are the same instances this class later fills, so changing them and notifying
 * the adapter updates the screen.
 */
public class AlarmDetailFragment extends BaseAlarmDetailFragment implements BaseRecyclerAdapter.OnRecyclerItemClickListener, View.OnClickListener, FtpLoadListener {

    private CornerImageView alarmIcon;
    private TextView channelNameText;
    private TextView alarmTypeText;
    private TextView alarmLevelText;
    private TextView alarmDateText;
    private TextView stayNumberText;
    private TextView linkChannelText;
    private LinearLayout bottomLayout;
    private Button handleButton;
    private Button claimButton;
    private RecyclerView linkVideoList;
    private RecyclerView mediaList;

    /**
     * Same list instance is given to linkVideoAdapter, so refreshLinkVideos edits it in place
     * rather than replacing it.
     */
    private List<AlarmSchemeLinkVideo> linkVideos = new ArrayList<AlarmSchemeLinkVideo>();
    /**
     * Group of the alarm type; passed to dealMsg and used to decide whether the stay-number rule
     * applies.
     */
    private String alarmGroup;
    /**
     * Replaced by the alarm's own list in resolvePicUrls, which may be null; for FTP pictures it
     * is also the download queue walked by downloadedCount.
     */
    private List<String> picUrls = new ArrayList<>();
    private AlarmLinkVideoAdapter linkVideoAdapter;
    private LinkRecordAdapter mediaAdapter;
    /**
     * Set only when pictures are FTP paths and the server info could be read; stays null
     * otherwise, and every FTP step checks it first.
     */
    private FtpServerInfo ftpServerInfo;

    /**
     * Shared with mediaAdapter; queryLinkRecord clears and refills it.
     */
    private List<RecordInfo> mediaRecords = new ArrayList<>();
    private CollapsingToolbarLayout headerLayout;
    /**
     * Number of picture downloads finished, successful or not; also the index of the next picture
     * to request in onImageLoaded.
     */
    private int downloadedCount = 0;

    @Override
    protected void initData() {
        super.initData();
        // A detail opened from history shows no live link channels, so the header uses
        // exit-until-collapsed scrolling and the link channel label is hidden.
        boolean needLinkStream = !getArguments().getBoolean("Key_Detail_From_History", false);
        linkVideoList.setVisibility(needLinkStream ? View.VISIBLE : View.GONE);
        if (!needLinkStream) {
            ((AppBarLayout.LayoutParams) headerLayout.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            linkChannelText.setVisibility(View.GONE);
        }
        // The current alarm must be set in AlarmDataManager before this runs; every later step
        // reads alarmInfo.
        alarmInfo = AlarmDataManager.getInstance().getCurrentAlarm();
        alarmGroup = AlarmBusinessManager.getInstance().getAlarmTypes(alarmInfo.getAlarmType());
        alarmIcon.setImageResource(AlarmDataManager.getInstance().getCoverIconRes(alarmInfo.getMsgGroupInfo().getId()));
        channelNameText.setText(alarmInfo.getName());
        alarmTypeText.setText(AlarmNameCache.getAlarmName(getActivity(), alarmInfo.getAlarmType()));
        alarmLevelText.setText(AlarmDataManager.getLevelStringRes(alarmInfo.getLevel()));
        alarmLevelText.setBackgroundResource(AlarmDataManager.getLevelBgRes(alarmInfo.getLevel()));
        // Alarm time is scaled by 1000 before formatting, e.g. 60 becomes 60000.
        alarmDateText.setText(DateUtil.formatDateTime(alarmInfo.getTime() * 1000L));
        refreshButtons();
        // Order matters: resolvePicUrls sets picUrls and ftpServerInfo, which setupAdapters hands
        // to the media adapter. setupAdapters must also create linkVideoAdapter before
        // refreshLinkVideos notifies it, and mediaAdapter before the record query callback uses
        // it.
        resolvePicUrls();
        setupAdapters();
        refreshLinkVideos();
        queryLinkRecord();
        queryAlarmStayNumberRule();
    }

    @Override
    protected void initListener() {
        // moreHandleInfoView is a base class field bound in initView, so initView must run first.
        handleButton.setOnClickListener(this);
        claimButton.setOnClickListener(this);
        moreHandleInfoView.setOnClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent; the caller attaches the returned root.
        View rootView = inflater.inflate(R.layout.fragment_alarm_detail, null, false);
        alarmIcon = rootView.findViewById(R.id.img_alarm_icon);
        channelNameText = rootView.findViewById(R.id.tx_channel_name);
        alarmTypeText = rootView.findViewById(R.id.tx_alarm_type);
        alarmLevelText = rootView.findViewById(R.id.tx_alarm_level);
        alarmDateText = rootView.findViewById(R.id.tx_alarm_date);
        stayNumberText = rootView.findViewById(R.id.tx_stay_number_info);
        // The status, deal title, handle info, user, content and more-info views are base class
        // fields that the parent's refreshHandleInfo also uses.
        handleStatusView = rootView.findViewById(R.id.tx_handle_status);
        linkChannelText = rootView.findViewById(R.id.tx_link_channel);
        dealTitleView = rootView.findViewById(R.id.tx_deal_title);
        handleInfoLayout = rootView.findViewById(R.id.layout_handle_info);
        handleUserView = rootView.findViewById(R.id.tx_deal_username);
        handleContentView = rootView.findViewById(R.id.tx_deal_content);
        moreHandleInfoView = rootView.findViewById(R.id.img_more_handle_info);
        linkVideoList = rootView.findViewById(R.id.recycler_alarm_link_video);
        mediaList = rootView.findViewById(R.id.recycler_alarm_media);
        bottomLayout = rootView.findViewById(R.id.layout_bottom);
        handleButton = rootView.findViewById(R.id.btn_alarm_handle);
        claimButton = rootView.findViewById(R.id.btn_alarm_detail_claim);
        headerLayout = rootView.findViewById(R.id.layout_header_toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Link videos stack vertically; media thumbnails scroll horizontally.
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        linkVideoList.setLayoutManager(layoutManager);
        LinearLayoutManager mediaLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mediaList.setLayoutManager(mediaLayoutManager);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one used when AlarmDealActivity is started from the handle button;
        // only a returned true extra marks the status as changed and redraws the buttons.
        if (requestCode == 2) {
            if (data != null && data.getBooleanExtra("Key_Alarm_Status_Changed", false)) {
                alarmStatusChanged = true;
                refreshButtons();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_alarm_handle) {
            startActivityForResult(new Intent(getActivity(), AlarmDealActivity.class), 2);
        } else if (v.getId() == R.id.img_more_handle_info) {
            startActivity(new Intent(getActivity(), AlarmHandleInfoActivity.class));
        } else if (v.getId() == R.id.btn_alarm_detail_claim) {
            // Status is checked again at click time; any state other than unprocessed only shows a
            // toast.
            AlarmDealwithType dealType = alarmInfo.getDealWith();
            if (dealType == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
                claimAlarm();
            } else {
                baseUiProxy.toast(R.string.alarm_cannot_claim);
            }
        }
    }

    @Override
    public void onRecyclerItemClick(int position, int viewId) {
        // Each adapter registered its RecyclerView id in setupAdapters, so viewId tells a link
        // video tap from a media tap.
        if (viewId == linkVideoList.getId()) {
            playLinkVideo(position);
        } else {
            LinkRecordAdapter.RecordItem recordItem = mediaAdapter.getItem(position);
            // A media item holds either a recording, opened in playback, or a picture URL when
            // record is null.
            if (recordItem.record != null) {
                //查看关联录像回放
                List<RecordInfo> recordInfos = new ArrayList<>();
                recordInfos.add(recordItem.record);
                try {
                    AlarmComponentAbilityIndex.startPlayBackActivityByRecord(getActivity(), recordInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                List<Bitmap> imageList = new ArrayList<>();
                String picUrl = recordItem.picUrl;
                // Web pictures are passed to the dialog as URLs; anything else is an FTP path
                // joined to the server URL and decoded at screen size before the dialog opens.
                if (picUrl.startsWith("http") || picUrl.startsWith("https")) {
                    List<String> urlList = new ArrayList<>();
                    urlList.add(picUrl);
                    new PhotoViewDialog(getActivity(), urlList, R.style.photo_full_alpha_dialog, 0).show();
                } else {
                    // Without FTP server info the path cannot be resolved, so the tap is ignored.
                    if (ftpServerInfo == null) {
                        return;
                    }
                    Bitmap fullBitmap = FtpImageLoader.getInstance().getBitmap(AlarmDataManager.joinAlarmPath(ftpServerInfo.url, picUrl), false, baseUiProxy.getScreenWidth(), baseUiProxy.getScreenHeight());
                    imageList.add(fullBitmap);
                    new PhotoViewDialog(getActivity(), R.style.photo_full_alpha_dialog, imageList, 0).show();
                }
            }

        }
    }

    /**
     * 播放联动视频
     */
    private void playLinkVideo(int pos) {
        // Looks up the tapped channel by its code asynchronously. what 1 means success with a
        // ChannelInfo in obj, and only an online channel is opened for live play; otherwise a
        // toast shows the offline message, or the error text for the code in arg1.
        baseUiProxy.showProgressDialog();
        ChannelModuleProxy.getInstance().asynLoadChannelBySn(linkVideos.get(pos).codeChannelId, new BaseHandler() {
            @Override
            public void handleBusiness(Message message) {
                // The fragment may be detached when the callback arrives; in that case no UI is
                // touched.
                if (!isAdded()) {
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                if (message.what == 1) {
                    ChannelInfo info = (ChannelInfo) message.obj;
                    if (info.getState() == ChannelInfo.ChannelState.Online) {
                        List<ChannelInfo> sourceInfos = new ArrayList<ChannelInfo>();
                        sourceInfos.add(info);
                        try {
                            AlarmComponentAbilityIndex.startPlayOnlineActivity(getActivity(), sourceInfos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        baseUiProxy.toast(R.string.common_channel_not_online);
                    }
                } else {
                    baseUiProxy.toast(ErrorCodeParser.getErrorDesc(message.arg1));
                }
            }
        });
    }

    /**
     * 认领告警
     */
    private void claimAlarm() {
        baseUiProxy.showProgressDialog();
        // Sends the confirm info built from the alarm, for its alarm group. On what 1 the flag is
        // set and the activity finishes with result code -1 (RESULT_OK); otherwise a failure toast
        // leaves the screen open.
        MessageModuleProxy.instance().dealMsg( alarmGroup, alarmInfo, AlarmDataManager.buildConfirmInfo(alarmInfo), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded()) {
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                if (msg.what == 1) {
                    alarmStatusChanged = true;
                    baseUiProxy.toast(R.string.alarm_claim_success);
                    // isAlarmStatusChanged() returns alarmStatusChanged, which was set just above,
                    // so the extra is true here.
                    getActivity().setResult(-1, (new Intent()).putExtra("Key_Alarm_Status_Changed", isAlarmStatusChanged()));
                    getActivity().finish();
                } else {
                    baseUiProxy.toast(R.string.alarm_claim_failed);
                }
            }
        });
    }

    private void setupAdapters() {
        linkVideoAdapter = new AlarmLinkVideoAdapter(getActivity(), linkVideos);
        linkVideoList.setAdapter(linkVideoAdapter);
        // Registers with each list's id so onRecyclerItemClick can tell the sources apart.
        linkVideoAdapter.setOnRecyclerItemClickListener(linkVideoList.getId(), this);
        // Receives ftpServerInfo and picUrls as they stand after resolvePicUrls.
        mediaAdapter = new LinkRecordAdapter(getActivity(), mediaRecords, ftpServerInfo, picUrls);
        mediaList.setAdapter(mediaAdapter);
        mediaAdapter.setOnRecyclerItemClickListener(mediaList.getId(), this);
    }

    @Override
    public void onConnectFailed() {

    }

    @Override
    public void onConnected() {

        if (!isAdded()) {
            return;
        }
        if(ftpServerInfo == null){
            return;
        }
        // Only the first picture is requested here; each finished download in onImageLoaded
        // requests the next, so pictures load one at a time. The size is density times 100 by 75,
        // e.g. 200 by 150 px at density 2. picUrls is non-empty here, since the connection is only
        // set up after that check.
        FtpImageLoader.getInstance().loadBitmap(AlarmDataManager.joinAlarmPath(ftpServerInfo.url, picUrls.get(0)), true, (int) (baseUiProxy.getDensity() * 100), (int) (baseUiProxy.getDensity() * 75));
    }

    @Override
    public void refreshButtons() {

        // Claim is offered only for unprocessed alarms.
        claimButton.setVisibility(alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED ? View.VISIBLE : View.GONE);
        moreHandleInfoView.setVisibility(View.VISIBLE);
        // The handle button is hidden for resolved, suggested or ignored alarms, and for pending
        // ones held by a user other than userName. This method only hides it, so in other states
        // it keeps whatever visibility it already has.
        if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE ||
                alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED ||
                alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_IGNORED ||
                (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING && !TextUtils.equals(alarmInfo.getHandleUser(), userName))) {
            handleButton.setVisibility(View.GONE);
        }
        // Called last so the bottom bar sees the final button visibility.
        refreshHandleInfo();
    }

    @Override
    public boolean isAlarmStatusChanged() {
        return alarmStatusChanged;
    }

    @Override
    public void refreshHandleInfo() {
        handleStatusView.setTextColor(AlarmDataManager.getDealStatusColorRes(alarmInfo.getDealWith()));
        handleStatusView.setText(AlarmDataManager.getDealStatusStringRes(alarmInfo.getDealWith()));
        super.refreshHandleInfo();
        // The bottom bar is hidden when both buttons are gone, so it never shows empty.
        if (claimButton.getVisibility() == View.GONE && handleButton.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查看联动录像
     */
    private void queryLinkRecord() {
        RecordModuleProxy.getInstance().asynQueryAlarmRecord(alarmInfo.getAlarmId(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {

                if (!isAdded()) {
                    return;
                }
                // Records are cleared before the result is checked, so a failed query leaves the
                // list empty; the adapter is only updated on success with a non-null list.
                mediaRecords.clear();
                if (msg.what == 1) {
                    List<RecordInfo> recordInfos = (List<RecordInfo>) msg.obj;
                    if (msg.obj != null) {
                        mediaRecords.addAll(recordInfos);
                        mediaAdapter.updateRecords(mediaRecords);
                    }
                }

            }
        });
    }

    /**
     * 报警驻留告警规则
     */
    private void queryAlarmStayNumberRule() {
        // The stay-number rule applies only to the custom alarm group.
        if (!alarmGroup.equals(AlarmGroupType.CUSTOM_ALARM)) {
            return;
        }
        // A rule already cached on the alarm is shown directly. Otherwise it is fetched and stored
        // on alarmInfo, so later views of the same alarm object skip the request.
        if (alarmInfo.getAlarmStayNumberRuleInfo() != null) {
            showStayNumber(alarmInfo.getAlarmStayNumberRuleInfo());
        } else {
            MessageModuleProxy.instance().queryAlarmStayNumberRuleInfo(alarmInfo.getAlarmId(),new BaseHandler(){
                @Override
                public void handleBusiness(Message msg) {

                    if (!isAdded()) {
                        return;
                    }
                    if (msg.what == 1) {
                        AlarmStayNumberRuleInfo alarmStayNumberRuleInfo =  (AlarmStayNumberRuleInfo) msg.obj;
                        alarmInfo.setAlarmStayNumberRuleInfo(alarmStayNumberRuleInfo);
                        showStayNumber(alarmStayNumberRuleInfo);
                    }
                }
            });
        }
    }

    private void showStayNumber(AlarmStayNumberRuleInfo alarmStayNumberRuleInfo){

        stayNumberText.setVisibility(View.VISIBLE);
        // Text is count label, number, unit, five spaces, threshold label, threshold, unit.
        String stayNumberInfoStr = getString(R.string.stay_number_alarm_people_count)
                + alarmStayNumberRuleInfo.getStayNumber() + getString(R.string.stay_number_alarm_people)
                + "     " + getString(R.string.stay_number_alarm_threshold) + alarmStayNumberRuleInfo.getRuleThreshold() + getString(R.string.stay_number_alarm_people);
        SpannableString spannableStayNumberInfo = new SpannableString(stayNumberInfoStr);
        // The red span covers the stay number and its first unit label. With a 6-character count
        // label, a number of 12 and a 1-character unit, start is 6 and end is 6+2+1 = 9, so
        // characters 6 to 8 turn red.
        int startNumberInfo = getString(R.string.stay_number_alarm_people_count).length();
        int endNumberInfo = String.valueOf(alarmStayNumberRuleInfo.getStayNumber()).length() + startNumberInfo + getString(R.string.stay_number_alarm_people).length();
        spannableStayNumberInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light)), startNumberInfo, endNumberInfo, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        stayNumberText.setText(spannableStayNumberInfo);
    }

    @Override
    public void onImageLoaded(final String url,final Object image, boolean isOutOfMemory) {
        if (!isAdded()) {
            return;
        }
        // The work runs on the UI thread because it touches the adapter and the shared counter.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed download is only logged but still advances the counter, so one bad
                // picture does not stop the rest.
                if (image == null) {
                    FileLogger.error("AlarmDetailFragment---AlarmPhoto", "downloadResult---下载失败---url" + url);
                } else {
                    if (mediaAdapter != null) {
                        mediaAdapter.notifyDataSetChanged();
                    }
                }

                downloadedCount++;
                // Example with 3 pictures: after index 0 finishes the count is 1 and index 1 is
                // requested, then index 2; at a count of 3 the chain stops.
                if (downloadedCount < picUrls.size() && ftpServerInfo != null) {
                    FtpImageLoader.getInstance().loadBitmap(AlarmDataManager.joinAlarmPath(ftpServerInfo.url, picUrls.get(downloadedCount)), true, (int) (baseUiProxy.getDensity() * 100), (int) (baseUiProxy.getDensity() * 75));
                }
            }
        });
    }

    /**
     * 刷新联动视频
     */
    private void refreshLinkVideos() {
        // Rebuilds linkVideos from the alarm; null gives an empty list.
        List<AlarmSchemeLinkVideo> result = alarmInfo.getLinkVideos();
        linkVideos.clear();
        if (result != null) {
            linkVideos.addAll(result);
        }
        if (linkVideos.size() > 0) {
            // Walks backwards so removing entry i does not shift entries still to be visited. With
            // A, B, C where B fails, C is kept, B removed, then A kept, giving A, C.
            for (int i = linkVideos.size() - 1; i >= 0; i--) {
                try {
                    // Both lookups serve only as checks: a channel whose device or channel lookup
                    // throws BusinessException is dropped.
                    ChannelModuleProxy.getInstance().getDevicByChnlID(linkVideos.get(i).codeChannelId);
                    ChannelModuleProxy.getInstance().getChannel(linkVideos.get(i).codeChannelId);
                } catch (com.android.business.exception.BusinessException e) {
                    linkVideos.remove(i);
                    e.printStackTrace();
                }
            }
        }
        linkVideoAdapter.notifyDataSetChanged();
    }

    private void resolvePicUrls() {
        // A null or empty list leaves the media area without pictures and opens no FTP connection.
        picUrls = alarmInfo.getPicurlArray();
        if (picUrls == null || picUrls.size() <= 0) {
            return;
        }
        // The first URL decides the mode for all: one not starting with http means FTP paths.
        if (!picUrls.get(0).startsWith("http") && !picUrls.get(0).startsWith("https")) {
            try {
                // If the stored FTP info is missing, has an empty url, or reading it throws,
                // ftpServerInfo stays unset and nothing is downloaded.
                FtpServerInfo alarmImgFtpServerInfo = CommonModuleProxy.getInstance().getAlarmImgFtpInfo();
                if (alarmImgFtpServerInfo == null || TextUtils.isEmpty(alarmImgFtpServerInfo.url)) {
                    return;
                }
                ftpServerInfo = AlarmDataManager.parseFtpServerInfo(alarmImgFtpServerInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ftpServerInfo == null) {
                return;
            }


            FtpConfig.Builder ftpConfigBuilder = new FtpConfig.Builder();
            ftpConfigBuilder.setHost(ftpServerInfo.ip);
            ftpConfigBuilder.setPort(ftpServerInfo.port);
            ftpConfigBuilder.setUser(ftpServerInfo.userName);
            ftpConfigBuilder.setPassword(ftpServerInfo.password);
            // Passive mode is used exactly when the server is FTPS.
            if (ftpServerInfo.isFtps) {
                ftpConfigBuilder.setPassive(true);
            } else {
                ftpConfigBuilder.setPassive(false);
            }
            FtpConfig ftpConfig = ftpConfigBuilder.build();
            // Registers this fragment as the listener; onConnected then starts the download chain.
            FtpImageLoader.getInstance().initConnection(ftpConfig, this);
        } else {
            for (int i = 0; i < picUrls.size(); i++) {
                // An HTTP entry may list several addresses separated by '|', and the first one
                // containing the current server IP replaces the entry. If none matches or the IP
                // cannot be read, the entry is left whole. split takes a regex, hence the escaped
                // bar.
                if (picUrls.get(i).contains("|")) {
                    String[] strings = picUrls.get(i).split("\\|");
                    try {
                        String currentServerIp = CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp();
                        for(String string : strings){
                            if(string.contains(currentServerIp)){
                                picUrls.set(i,string);
                                break;
                            }
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }


}
