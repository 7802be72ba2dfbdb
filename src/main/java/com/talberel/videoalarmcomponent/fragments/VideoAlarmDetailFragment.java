/*
 * Shows the detail screen for the alarm held as current in AlarmCacheManager. The header shows the
 * alarm's texts, and claim and handle buttons are shown according to its state. Below are a
 * vertical list of linked channels and a horizontal strip of linked recordings and pictures.
 * initView binds the views once, and initData fills them; bindAlarmInfo runs initData again for
 * another alarm. Pictures with http addresses are used directly; otherwise an FTP connection is
 * opened and onConnected/onImageLoaded download them one at a time, tracked by picDownloadIndex.
 * Claiming, the deal dialog and the deal activity set alarmStatusChanged, which drives the button
 * refresh and the result handed back to the host activity.
 */
package com.talberel.videoalarmcomponent.fragments;

import app.alarm.adapter.AlarmChannelAdapter;
import app.alarm.adapter.AlarmLinkMediaAdapter;
import alarm.common.fragment.base.AlarmActionListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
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
import com.android.business.entity.AlarmMessageInfo;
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
import com.talberel.ftputil.FtpImageLoader;
import com.talberel.ftputil.FtpLoadListener;
import com.talberel.ftputil.config.FtpConfig;
import com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDealActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmHandleInfoActivity;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.talberel.videoalarmcomponent.common.AlarmUtils;
import com.talberel.videoalarmcomponent.common.BaseLoadMoreAdapter;
import com.talberel.videoalarmcomponent.common.PadDealWithDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

public class VideoAlarmDetailFragment extends BaseAlarmDetailFragment implements BaseLoadMoreAdapter.OnRecyclerItemClickListener, View.OnClickListener, FtpLoadListener, PadDealWithDialog.DealWithResultListener {
    private ImageView alarmIcon;
    private TextView channelName;
    private TextView alarmTypeText;
    private TextView alarmLevelText;
    private TextView alarmDateText;
    private TextView stayNumberInfo;
    private TextView linkChannelText;
    private LinearLayout bottomLayout;
    private Button handleButton;
    private Button claimButton;
    private RecyclerView linkVideoRecycler;
    private RecyclerView mediaRecycler;
    private CollapsingToolbarLayout headerToolbar;

    /**
     * Passed by reference to linkVideoAdapter in initAdapters, so loadLinkVideos refills this same
     * list in place and then only notifies the adapter.
     */
    private List<AlarmSchemeLinkVideo> linkVideos = new ArrayList<>();
    /**
     * Replaced in loadPicUrls by the alarm's own picture list, so it can be null when the alarm
     * has none; onConnected and onImageLoaded index into it.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * Shared with mediaAdapter; bindAlarmInfo and the record query empty it before new records
     * arrive.
     */
    private List<RecordInfo> recordInfos = new ArrayList<>();



    private AlarmLinkMediaAdapter mediaAdapter;
    private AlarmChannelAdapter linkVideoAdapter;

    /**
     * Group type looked up from the alarm type; used for the custom-alarm check, for dealMsg when
     * claiming and as getAlarmTypeName's result.
     */
    private String alarmGroupType;
    /**
     * Set only when the alarm's pictures are not http addresses and the server reports an FTP url;
     * while null, FTP pictures are neither downloaded nor opened.
     */
    private FtpServerInfo ftpServerInfo;
    /**
     * Position in picUrls of the picture being downloaded; starts at 0, advanced after each load
     * result and reset by bindAlarmInfo.
     */
    private int picDownloadIndex = 0;

    /**
     * Stays null unless the host activity implements AlarmActionListener, in which case onResult
     * reports resolved alarms to it.
     */
    private AlarmActionListener hostActivity;

    /**
     * Runs again from bindAlarmInfo, so every step rebuilds its state from the current alarm
     * rather than adding to the previous one.
     */
    @Override
    protected void initData() {
        super.initData();

        if(getActivity() instanceof AlarmActionListener){
            hostActivity = (AlarmActionListener)getActivity();
        }

        //判断是否从联动记录详情进入
        boolean isFromLinkHistory = getArguments().getBoolean("Key_Detail_From_History", false);
        // When opened from link history the linked channel list is hidden and the collapsing
        // header gets exit-until-collapsed scrolling.
        linkVideoRecycler.setVisibility(isFromLinkHistory ? View.GONE : View.VISIBLE);
        if(isFromLinkHistory){
            //从联动记录进入，隐藏联动通道信息
            ((AppBarLayout.LayoutParams)headerToolbar.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            linkChannelText.setVisibility(View.GONE);
        }

        // bindAlarmInfo stores the new alarm in the cache before calling here, so this read picks
        // up the alarm just bound.
        alarmMessageInfo = AlarmCacheManager.getInstance().getCurrentAlarm();

        alarmGroupType = AlarmBusinessManager.getInstance().getAlarmTypes(alarmMessageInfo.getAlarmType());

        alarmIcon.setImageResource(AlarmUtils.getAlarmLevelIcon(alarmMessageInfo.getLevel()));
        channelName.setText(alarmMessageInfo.getName());
        alarmTypeText.setText(AlarmNameCache.getAlarmName(getActivity(), alarmMessageInfo.getAlarmType()));
        alarmLevelText.setText(String.format(getString(R.string.alarm_detail_level), getString(AlarmUtils.getAlarmLevelText(alarmMessageInfo.getLevel()))));
        // Alarm time is in seconds and DateUtil takes milliseconds, e.g. 60 becomes 60000; the
        // long literal keeps large second counts from overflowing int.
        alarmDateText.setText(DateUtil.formatDateTime(alarmMessageInfo.getTime() * 1000L));

        initDisplay();

        refreshActionButtons();

        // Must precede initAdapters: it sets picUrls and ftpServerInfo, which the media adapter
        // receives when created.
        loadPicUrls();

        // Must precede loadLinkVideos, which notifies linkVideoAdapter and would fail if the
        // adapter were not yet created.
        initAdapters();

        initTitle();

        loadLinkVideos();

        queryAlarmRecords();

        loadStayNumberRule();

    }

    @Override
    protected void initListener() {
        handleButton.setOnClickListener(this);
        claimButton.setOnClickListener(this);
        moreHandleInfoImage.setOnClickListener(this);
    }

    /**
     * Inflates without a parent and binds both this class's views and the handle-info views
     * declared in the base fragment, which updateHandleInfo uses.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_video_alarm_detail,null,false);
        alarmIcon = view.findViewById(R.id.img_alarm_icon);
        channelName = view.findViewById(R.id.tx_channel_name);
        alarmTypeText = view.findViewById(R.id.tx_alarm_type);
        alarmLevelText = view.findViewById(R.id.tx_alarm_level);
        alarmDateText = view.findViewById(R.id.tx_alarm_date);
        stayNumberInfo = view.findViewById(R.id.tx_stay_number_info);
        handleStatus = view.findViewById(R.id.tx_handle_status);
        linkChannelText = view.findViewById(R.id.tx_link_channel);

        dealTitle = view.findViewById(R.id.tx_deal_title);
        handleInfoLayout = view.findViewById(R.id.layout_handle_info);
        dealUsername = view.findViewById(R.id.tx_deal_username);
        dealContent = view.findViewById(R.id.tx_deal_content);
        moreHandleInfoImage = view.findViewById(R.id.img_more_handle_info);

        linkVideoRecycler = view.findViewById(R.id.recycler_alarm_link_video);
        mediaRecycler = view.findViewById(R.id.recycler_alarm_media);
        bottomLayout = view.findViewById(R.id.layout_bottom);
        handleButton = view.findViewById(R.id.btn_alarm_handle);
        claimButton = view.findViewById(R.id.btn_alarm_detail_claim);
        headerToolbar = view.findViewById(R.id.layout_header_toolbar);

        ViewStub viewStub = view.findViewById(R.id.view_stub_pad_bottom_control);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linkVideoRecycler.setLayoutManager(linearLayoutManager);
        // The media strip scrolls horizontally, while the linked channel list above scrolls
        // vertically.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mediaRecycler.setLayoutManager(linearLayoutManager1);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one used when opening VideoAlarmDealActivity; the buttons are
        // refreshed only if that screen reports a status change.
        if(requestCode == 2 && (data != null && data.getBooleanExtra("Key_Alarm_Status_Changed", false))){
            alarmStatusChanged = true;

            refreshActionButtons();
        }
    }

    /**
     * Dispatches by view id; besides the bound buttons it also serves the claim, solved, dispatch
     * and ignore items, the last three opening the deal dialog preset to the matching type.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_alarm_handle){
            Intent intent = new Intent(getActivity(), VideoAlarmDealActivity.class);
            // Started for a result so onActivityResult can refresh the buttons when the alarm was
            // handled there.
            startActivityForResult(intent, 2);
        } else if (v.getId() == R.id.img_more_handle_info) {
            Intent intent = new Intent(getActivity(), VideoAlarmHandleInfoActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_alarm_detail_claim) {
            // Claiming is refused with a toast unless the alarm is still unprocessed.
            if(alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED){
                //只有未处理报警才能认领
                claimAlarm();
            } else {
                baseUiProxy.showToast(R.string.alarm_cannot_claim);
            }
        } else if (v.getId() == R.id.tx_claim) {

            // Same unprocessed-only check as the claim button.
            if(alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED){
                //只有未处理报警才能认领
                claimAlarm();
            } else {
                baseUiProxy.showToast(R.string.alarm_cannot_claim);
            }

        } else if (v.getId() == R.id.tx_solved) {
            //已解决
            showDealWithDialog(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE));
        } else if (v.getId() == R.id.tx_dispatch) {
            //已派发
            showDealWithDialog(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING));
        } else if (v.getId() == R.id.tx_ignore) {
            //已忽略
            showDealWithDialog(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED));
        }

    }

    @Override
    public void onRecyclerItemClick(int position, int elementId) {
        // elementId is the recycler id registered in initAdapters, which tells a channel tap from
        // a media tap.
        if(elementId == linkVideoRecycler.getId()){
            //联动通道
            openChannelPlayback(position);
        } else {
            //联动录像或图片
            AlarmLinkMediaAdapter.MediaItem mediaItem = mediaAdapter.getMediaItem(position);

            // A media item with a record is a recording and plays back as a one-item list;
            // otherwise it is a picture.
            if(mediaItem.record != null){
                //联动录像
                List<RecordInfo> playRecordInfos = new ArrayList<>();
                playRecordInfos.add(mediaItem.record);

                try {
                    VideoAlarmComponentAbilityIndex.startPlayBackActivityByRecord(getActivity(), playRecordInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                List<Bitmap> photoBitmaps = new ArrayList<>();
                String picturePath = mediaItem.picturePath;
                // The "http" prefix test also covers "https" addresses, which open in the photo
                // dialog by URL.
                if(picturePath.startsWith("http") || picturePath.startsWith("https")){

                    List<String> urlPhotos = new ArrayList<>();
                    urlPhotos.add(picturePath);

                    PhotoViewDialog photoViewDialog = new PhotoViewDialog(getActivity(), urlPhotos, R.style.photo_full_alpha_dialog, 0);
                    photoViewDialog.show();

                } else {

                    // A snapshot path cannot be resolved to a server address without FTP info, so
                    // the tap does nothing.
                    if(ftpServerInfo == null){
                        return;
                    }

                    //联动抓拍
                    Bitmap bitmap = FtpImageLoader.getInstance().getBitmap(AlarmUtils.buildAlarmPath(ftpServerInfo.url, picturePath), false, baseUiProxy.getScreenWidth(), baseUiProxy.getScreenHeight());

                    // The bitmap fetched for the full screen size is shown alone in the photo
                    // dialog, starting at index 0.
                    photoBitmaps.add(bitmap);
                    PhotoViewDialog photoViewDialog = new PhotoViewDialog(getActivity(), R.style.photo_full_alpha_dialog, photoBitmaps, 0);
                    photoViewDialog.show();
                }
            }
        }
    }

    private void initDisplay(){

    }

    private void initTitle(){

    }

    /**加载联动录像通道，移除无法获取到的通道*/
    private void loadLinkVideos(){
        // Lists the linked channels that the channel module can resolve.
        List<AlarmSchemeLinkVideo> links = alarmMessageInfo.getLinkVideos();
        linkVideos.clear();
        if(links != null)
            linkVideos.addAll(links);
        if(linkVideos.size() > 0){
            // Walks backwards so that removing an entry does not shift the entries not yet
            // checked; with three entries, removing index 2 leaves 0 and 1 in place.
            for(int i = linkVideos.size() - 1; i >= 0; i--){
                try {
                    // Both lookups serve only to throw BusinessException; if either throws, the
                    // entry is dropped from the list.
                    ChannelModuleProxy.getInstance().getDevicByChnlID(linkVideos.get(i).codeChannelId);
                    ChannelModuleProxy.getInstance().getChannel(linkVideos.get(i).codeChannelId);
                } catch (BusinessException e) {
                    linkVideos.remove(i);
                    e.printStackTrace();
                }
            }
        }
        linkVideoAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog gets the preselected deal type as an int and reports back through onResult.
     */
    private void showDealWithDialog(int dealWithType){
        PadDealWithDialog padDealWithDialog = new PadDealWithDialog();
        Bundle padBundle = new Bundle();
        padBundle.putInt("Key_Select_Deal_With", dealWithType);
        padDealWithDialog.setArguments(padBundle);
        padDealWithDialog.setDealWithListener(this);
        padDealWithDialog.show(getFragmentManager(), "PadDealWithDialog");
    }

    /**处理联动图片，区分联动图片是网络图片还是抓拍图片*/
    private void loadPicUrls(){
        // The first address decides the mode for the whole list: all are treated as web addresses
        // or all as FTP snapshot paths.
        picUrls = alarmMessageInfo.getPicurlArray();

        if(picUrls !=null && picUrls.size() > 0){
            if(picUrls.get(0).startsWith("http") || picUrls.get(0).startsWith("https")){
                //网络图片

                //图片地址含多个ip时，选取与服务器ip匹配的地址
                for(int i = 0; i < picUrls.size(); i++) {
                    // An entry may join several addresses with "|", escaped because split takes a
                    // regex. The first part containing the server IP replaces the entry; e.g.
                    // "a|b" with the IP in b becomes b. If no part matches or the IP lookup
                    // throws, the entry stays joined.
                    if (picUrls.get(i).contains("|")) {
                        String[] pictureUrls = picUrls.get(i).split("\\|");
                        try {
                            String serverIp = CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp();
                            for (String pictureUrl : pictureUrls) {
                                if(pictureUrl.contains(serverIp)){
                                    picUrls.set(i, pictureUrl);
                                    break;
                                }
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {

                //抓拍图片
                try {
                    // Local variable shadowing the field; only the parsed result is stored in the
                    // field.
                    FtpServerInfo ftpServerInfo = CommonModuleProxy.getInstance().getAlarmImgFtpInfo();

                    if (ftpServerInfo == null || TextUtils.isEmpty(ftpServerInfo.url)) {
                        return;
                    }
                    // The later null check reads the field.
                    this.ftpServerInfo = AlarmUtils.parseFtpServerInfo(ftpServerInfo);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(ftpServerInfo == null){
                    return;
                }

                FtpConfig.Builder builder = new FtpConfig.Builder();
                builder.setHost(ftpServerInfo.ip);
                builder.setPort(ftpServerInfo.port);
                builder.setUser(ftpServerInfo.userName);
                builder.setPassword(ftpServerInfo.password);
                builder.setPassive(ftpServerInfo.isFtps);

                FtpConfig ftpConfig = builder.build();
                // Connecting is asynchronous; onConnected starts the first download with this
                // fragment as the listener.
                FtpImageLoader.getInstance().initConnection(ftpConfig, this);

            }

        }
    }

    /**初始化报警联动图片和联动录像列表*/
    private void initAdapters() {
        // Both adapters are rebuilt on every initData, each with an empty-state view, and register
        // their recycler id with the click listener.
        linkVideoAdapter = new AlarmChannelAdapter(getActivity(), linkVideos);
        View linkChannelEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_detail_linkchannel_empty, linkVideoRecycler, false);
        linkVideoAdapter.setEmptyView(linkChannelEmptyView);
        linkVideoRecycler.setAdapter(linkVideoAdapter);

        linkVideoAdapter.setOnItemClickListener(linkVideoRecycler.getId(), this);

        View linkMediaEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_detail_linkmedia_empty, mediaRecycler, false);
        // Receives ftpServerInfo as it is at this moment, which is why loadPicUrls must run first.
        mediaAdapter = new AlarmLinkMediaAdapter(getActivity(), recordInfos, ftpServerInfo, picUrls);
        mediaAdapter.setEmptyView(linkMediaEmptyView);
        mediaRecycler.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(mediaRecycler.getId(), this);
    }

    /**
     * Only a resolved result counts; the buttons are refreshed and the host activity, if it
     * listens, gets the updated alarm.
     */
    @Override
    public void onResult(boolean resolved) {
        if(resolved){
            alarmStatusChanged = true;
            refreshActionButtons();
            if(hostActivity != null) {
                hostActivity.onAlarmUpdated(alarmMessageInfo);
            }
        }
    }

    /**根据报警信息是认领、处警、解决等不同状态以及当时登录用户等信息决定显示哪些按钮*/
    @Override
    public void refreshActionButtons(){
        //未处理的报警显示认领按钮
        claimButton.setVisibility(alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED ? View.VISIBLE : View.GONE);
        // The more-info image is always shown, whatever the alarm state.
        moreHandleInfoImage.setVisibility(View.VISIBLE);
        // The handle button is hidden or shown again on each refresh. It stays
        // hidden for resolved, suggested or ignored alarms, and for pending alarms claimed by a
        // user other than the logged-in one.
        if(alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE || alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED
                || alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_IGNORED
                || (alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING && !TextUtils.equals(alarmMessageInfo.getHandleUser(), userName))){
            //如果已解决已忽略的报警，或者当前登录人不是处理人的已认领的报警，隐藏处警按钮
            this.handleButton.setVisibility(View.GONE);
        } else {
            // Covers unprocessed alarms and pending alarms whose handler is the logged-in user.
            this.handleButton.setVisibility(View.VISIBLE);
        }

        // Called last because it sets the bottom bar from the visibility of the two buttons just
        // set.
        updateHandleInfo();
    }

    @Override
    public String getAlarmTypeName() {
        return alarmGroupType;
    }

    @Override
    public boolean isHandleEnabled() {
        //报警状态是否有改变
        return alarmStatusChanged;
    }

    /**
     * The base class fills the handle-info views; the bottom bar is hidden only when both the
     * claim and handle buttons are hidden.
     */
    @Override
    public void updateHandleInfo(){
        handleStatus.setText(AlarmUtils.getDealwithStatusText(alarmMessageInfo.getDealWith()));
        super.updateHandleInfo();
        if(claimButton.getVisibility()==View.GONE && handleButton.getVisibility()==View.GONE){
            bottomLayout.setVisibility(View.GONE);
        }else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void bindAlarmInfo(AlarmMessageInfo alarmMessageInfo) {
        // An identity check: a different object describing the same alarm is still loaded again.
        if (alarmMessageInfo == this.alarmMessageInfo) {
            //与当前显示的报警相同时，直接返回，不需要重复加载
            return;
        }
        AlarmCacheManager.getInstance().setCurrentAlarm(alarmMessageInfo);
        // Emptied at once so the previous alarm's recordings do not stay listed while the new
        // query runs.
        recordInfos.clear();
        picDownloadIndex = 0;
        initData();

    }

    /**查询报警联动录像记录*/
    private void queryAlarmRecords() {
        // The result arrives asynchronously; it is dropped if the fragment is no longer attached.
        RecordModuleProxy.getInstance().asynQueryAlarmRecord(alarmMessageInfo.getAlarmId(), new BaseHandler(){
            @Override
            public void handleBusiness(Message msg) {
                if(!isAdded()){
                    return;
                }
                // The list is emptied before the result is checked, but the adapter gets
                // replaceRecords only on success (what == 1 with a result).
                recordInfos.clear();

                if(msg.what == 1 && msg.obj != null){
                    recordInfos.addAll((List<RecordInfo>) msg.obj);
                    mediaAdapter.replaceRecords(recordInfos);
                }
            }
        });
    }

    /**加载滞留人数规则信息*/
    private void loadStayNumberRule(){
        // Hidden first so that binding a non-custom alarm clears any count shown for the previous
        // one.
        stayNumberInfo.setVisibility(View.GONE);
        if(alarmGroupType.equals(AlarmGroupType.CUSTOM_ALARM)){
            // A rule already on the alarm is shown at once; otherwise it is queried and stored on
            // the alarm so later binds skip the query.
            if(alarmMessageInfo.getAlarmStayNumberRuleInfo()!=null){
                showStayNumberInfo(alarmMessageInfo.getAlarmStayNumberRuleInfo());
            }else {
                MessageModuleProxy.instance().queryAlarmStayNumberRuleInfo(alarmMessageInfo.getAlarmId(), new BaseHandler(){
                    @Override
                    public void handleBusiness(Message msg) {
                        if(!isAdded()){
                            return;
                        }
                        if(msg.what == 1){
                            AlarmStayNumberRuleInfo ruleInfo = (AlarmStayNumberRuleInfo) msg.obj;
                            alarmMessageInfo.setAlarmStayNumberRuleInfo(ruleInfo);
                            showStayNumberInfo(ruleInfo);

                        }

                    }
                });
            }

        }
    }

    private void showStayNumberInfo(AlarmStayNumberRuleInfo stayNumberRuleInfo){
        stayNumberInfo.setVisibility(View.VISIBLE);
        // Builds "count label, count, unit, five spaces, threshold label, threshold, unit" from
        // string resources.
        String str = getString(R.string.stay_number_alarm_people_count) + stayNumberRuleInfo.getStayNumber() + getString(R.string.stay_number_alarm_people) + "     " +
                getString(R.string.stay_number_alarm_threshold) + stayNumberRuleInfo.getRuleThreshold() + getString(R.string.stay_number_alarm_people);
        SpannableString spannableString = new SpannableString(str);
        // The red span covers the count and its unit; e.g. a 4-char label, count 12 and a 1-char
        // unit give start 4 and end 7.
        int start = getString(R.string.stay_number_alarm_people_count).length();
        int end = start + String.valueOf(stayNumberRuleInfo.getStayNumber()).length() + getString(R.string.stay_number_alarm_people).length();
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        stayNumberInfo.setText(spannableString);
    }

    /**处理用户在报警详情界面点击认领按钮的事件*/
    private void claimAlarm() {
        // The progress dialog is dismissed in the callback only if the fragment is still attached.
        baseUiProxy.showProgressDialog();
        MessageModuleProxy.instance().dealMsg(alarmGroupType, alarmMessageInfo, AlarmUtils.buildAlarmConfirmInfo(alarmMessageInfo), new BaseHandler(){
            @Override
            public void handleBusiness(Message msg) {
                if(!isAdded()){
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                if(msg.what == 1){

                    alarmStatusChanged = true;
                    baseUiProxy.showToast(R.string.alarm_claim_success);
                    // On success the host activity finishes with the changed flag, which
                    // isHandleEnabled returns as true here.
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("Key_Alarm_Status_Changed", isHandleEnabled()));
                    getActivity().finish();

                } else {
                    baseUiProxy.showToast(R.string.alarm_claim_failed);
                }

            }
        });
    }

    /**
     * The channel is loaded by its code id; only an online channel opens live view, and any other
     * state shows a toast.
     */
    private void openChannelPlayback(int position){
        baseUiProxy.showProgressDialog();
        ChannelModuleProxy.getInstance().asynLoadChannelBySn(linkVideos.get(position).codeChannelId, new BaseHandler(){
            @Override
            public void handleBusiness(Message msg) {
                if(!isAdded()){
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                if(msg.what == 1){

                    ChannelInfo channelInfo = (ChannelInfo)msg.obj;

                    if(channelInfo.getState() == ChannelInfo.ChannelState.Online){
                        List<ChannelInfo> channels = new ArrayList<>();
                        channels.add(channelInfo);
                        try {
                            VideoAlarmComponentAbilityIndex.startPlayOnlineActivity(getActivity(), channels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        baseUiProxy.showToast(R.string.common_channel_not_online);
                    }

                } else {
                    // On failure the error code in arg1 is turned into a text for the toast.
                    baseUiProxy.showToastText(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });
    }

    @Override
    public void onConnected() {
        // FTP is set up only when the picture list is non-empty, so index 0 exists. Thumbnails are
        // 100 by 75 scaled by density, e.g. 200 by 150 at density 2.
        if(!isAdded() || ftpServerInfo ==null){
            return;
        }
        FtpImageLoader.getInstance().loadBitmap(AlarmUtils.buildAlarmPath(ftpServerInfo.url, picUrls.get(0)), true, (int)(baseUiProxy.getDensity()*100), (int)(baseUiProxy.getDensity()*75));
    }

    /**
     * When the connection fails no download is started and the pictures are not loaded.
     */
    @Override
    public void onConnectFailed() {

    }

    @Override
    public void onImageLoaded(final String url, final Object result, boolean success) {
        if(!isAdded()){
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(result == null){
                    FileLogger.error("VideoAlarmDetailFragment---AlarmPhoto", "downloadResult" + "---下载失败---url" + url);
                } else {
                    if(mediaAdapter != null){
                        //刷新界面
                        mediaAdapter.notifyDataSetChanged();
                    }
                }

                // The index advances even after a failed download, so one bad picture does not
                // stop the rest; with three pictures, loading stops once the index reaches 3.
                picDownloadIndex++;
                if(picDownloadIndex < picUrls.size() && ftpServerInfo !=null){
                    //继续加载下一张联动图片
                    FtpImageLoader.getInstance().loadBitmap(AlarmUtils.buildAlarmPath(ftpServerInfo.url, picUrls.get(picDownloadIndex)), true, (int)(baseUiProxy.getDensity()*100), (int)(baseUiProxy.getDensity()*75));
                }
            }
        });
    }
}
