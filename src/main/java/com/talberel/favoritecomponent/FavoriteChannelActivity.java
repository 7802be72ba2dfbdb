/*
 * Shows the channels saved in one favorite folder and lets the user select, preview, play, delete
 * and add them. Tapping rows fills the selectedChannels map, which the list adapter and the
 * preview popup share and both change; a non-empty selection puts the screen into edit mode, with
 * a bottom panel and a selection count. Play passes only the selected channels that resolve to
 * online video or mixed input channels, and play is disabled once more than maxChannelCount such
 * channels are selected. New channels come from an organization tree fragment. Its chosen ids
 * arrive as a message under favoriteTypeKey and are written to the folder on a BaseRunnable.
 */
package com.talberel.favoritecomponent;

import app.event.ExtraStore;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FolderDBO;
import com.android.business.entity.LoginInfo;
import com.android.business.exception.BusinessException;
import com.android.business.favorite.FavoriteDBProxy;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.ui.dialog.CommonDialog;
import com.velvara.ui.title.CommonTitle;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.favoritecomponent.ability.FavouriteComponentAbilityIndex;
import com.talberel.favoritecomponent.adapter.ChannelAdapter;
import com.talberel.favoritecomponent.adapter.PreviewAdapter;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteChannelActivity extends BaseActivity implements AdapterView.OnItemClickListener, OrganizTreeCompleteInterface {

    private CommonTitle titleBar;
    private LinearLayout blankLayout;
    private ListView favoriteChannelList;
    /**
     * Given to the adapter only at construction; refreshChannels hands later lists to the adapter
     * through setChannels and does not change this one.
     */
    private List<ChannelDBO> channels = new ArrayList<>();
    private ChannelAdapter channelAdapter;
    private Button deleteButton;
    private TextView playText;
    private ImageView selectChannelButton;
    private TextView countText;
    private RelativeLayout bottomPanel;
    private FolderDBO folder;
    private BaseFragment organizTreeFragment;
    /**
     * Selected channels keyed by channel id, so selecting a channel twice keeps one entry. The
     * same map instance is passed to ChannelAdapter and is updated by row taps and by the preview
     * popup listener.
     */
    private Map<String, ChannelDBO> selectedChannels = new HashMap<>();
    /**
     * True while at least one channel is selected; it decides whether the title's right button and
     * the blank view's button open the tree or cancel the selection.
     */
    private boolean editMode = false;
    /**
     * Used both as the argument when the tree fragment is created and as the extras key whose
     * value is read as the list of chosen channel ids.
     */
    private String favoriteTypeKey = "FAVORITETYPE";
    /**
     * Written by addChannels inside the background business body and read afterwards in the
     * handler to decide whether to show the success toast.
     */
    private boolean channelExists;
    private String folderName = "";
    /**
     * Stays 0 until onResume loads the stored limit; the play checks compare against
     * maxChannelCount + 1.
     */
    private int maxChannelCount = 0;
    /**
     * Nulls the reference after dismissing, so the next showPreviewPopup does not dismiss the same
     * window twice.
     */
    public void dismissPreview() {
        dismissPopup(previewPopup);
        previewPopup = null;
    }

    @Override
    protected void initData() {
        // Uses titleBar and, through refreshChannels, the list and blank views, so the views must
        // already be bound when this runs.
        folderName = this.getIntent().getStringExtra("Key_Favorite_Folder_Name");
        titleBar.setTitle(folderName);
        folder = FavoriteDBProxy.getInstance().getFolderDBO(folderName);
        refreshChannels();
        try {
            // If creating the fragment throws, organizTreeFragment stays null and switchFragment
            // returns at once, so the add buttons do nothing.
            organizTreeFragment = FavouriteComponentAbilityIndex.getOrganizTreeFrameFragment(favoriteTypeKey, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        favoriteChannelList.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        initTitleBar();
        initBlankView();
        deleteButton = (Button) findViewById(R.id.btn_delete);
        playText = (TextView) findViewById(R.id.txt_play);
        countText = (TextView) findViewById(R.id.txt_count);
        selectChannelButton = (ImageView) findViewById(R.id.iv_selectchannel);
        bottomPanel = (RelativeLayout) findViewById(R.id.rly_bottompanel);
        favoriteChannelList = (ListView) findViewById(R.id.favorite_channel_list);
        // The adapter gets the live selectedChannels map, so any change to it shows after
        // notifyDataSetChanged.
        channelAdapter = new ChannelAdapter(this, channels, selectedChannels);
        favoriteChannelList.setAdapter(channelAdapter);
        playText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == playText) {
                    // Marks each selected entry with setSelect(true) before handing it on; the
                    // HashMap gives no fixed order for the list.
                    if (selectedChannels.size() > 0) {
                        List<ChannelDBO> playTemps = new ArrayList<>();
                        for (Map.Entry<String, ChannelDBO> entry : selectedChannels.entrySet()) {
                            ChannelDBO channelDBO = entry.getValue();
                            channelDBO.setSelect(true);
                            playTemps.add(channelDBO);
                        }
                        playSelectedChannels(playTemps);
                    }
                }
            }
        });
        selectChannelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == selectChannelButton) {
                    // Opens the preview popup above this button, listing the current selection; it
                    // does nothing when nothing is selected.
                    if (selectedChannels.size() > 0) {
                        List<ChannelDBO> channelTemp = new ArrayList<>();
                        for (Map.Entry<String, ChannelDBO> entry : selectedChannels.entrySet()) {
                            ChannelDBO channelDBO = entry.getValue();
                            channelDBO.setSelect(true);
                            channelTemp.add(channelDBO);
                        }
                        showPreviewPopup(channelTemp, selectChannelButton);
                    }
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == deleteButton) {
                    CommonDialog dialog = new CommonDialog();
                    dialog.setMessage(getString(R.string.favorite_channel_delete));
                    dialog.setNegativeButton(R.string.common_cancel, null).
                            setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletes every non-null selected channel from the folder
                                    // database, then reloads the list and leaves edit mode.
                                    if (selectedChannels.size() > 0) {
                                        for (Map.Entry<String, ChannelDBO> entry : selectedChannels.entrySet()) {
                                            ChannelDBO channelDBO = entry.getValue();
                                            if (channelDBO != null) {
                                                deleteChannel2(channelDBO);
                                            }
                                        }
                                        baseUiProxy.showToastResId(R.string.favorites_channel_delete_success);
                                        refreshChannels();
                                        exitEditMode();
                                    }
                                }
                            });
                    dialog.show(getSupportFragmentManager(), getClass().getName());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the tree fragment is showing, switchFragment hides it (added and not hidden), so
        // Back closes the tree before it closes the activity.
        if (organizTreeFragment != null && organizTreeFragment.isAdded() && !organizTreeFragment.isHidden()) {
            switchFragment(organizTreeFragment);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onComplete() {
        // Called when the tree finishes; the fragment is showing then, so switchFragment hides it.
        switchFragment(organizTreeFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's check view shows whether the channel is already selected, so a tap toggles it:
        // a selected row is removed and an unselected one is added.
        ChannelDBO channelDBO = channelAdapter.getItem(position);
        ImageView checkView = (ImageView) view.findViewById(R.id.favorite_channel_check);
        if (checkView.isSelected()) {
            if (selectedChannels.containsKey(channelDBO.getChannelId()))
                selectedChannels.remove(channelDBO.getChannelId());
        } else {
            selectedChannels.put(channelDBO.getChannelId(), channelDBO);
        }

        // Disable play when more online video channels are selected than allowed
        try {
            // Channels are looked up only when the selection exceeds the limit. For example, with
            // a limit of 16 and 17 selected, the loop counts online video and mixed channels and
            // stops at 17; reaching 17 disables play. Offline or other channels do not count, so
            // play stays enabled when fewer than 17 qualify.
            if (selectedChannels.size() >= maxChannelCount + 1) {
                int count = 0;
                for (String channelId : selectedChannels.keySet()) {
                    ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelId);
                    if (channelInfo != null) {
                        if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                            if (channelInfo.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel ||
                                    channelInfo.getCategory() == ChannelInfo.ChannelCategory.mixInputChannel) {
                                count++;
                                if (count >= maxChannelCount + 1) {
                                    break;
                                }
                            }
                        }
                    }
                }
                if (count >= maxChannelCount +1) {
                    // The toast shows only when play goes from enabled to disabled, not on each
                    // later tap.
                    if (playText.isEnabled()) {
                        playText.setEnabled(false);
                        baseUiProxy.showToast(getString(R.string.favorite_preview_tips));
                    }
                } else {
                    if (!playText.isEnabled()) {
                        playText.setEnabled(true);
                    }
                }
            } else {
                if (!playText.isEnabled()) {
                    playText.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Emptying the selection leaves edit mode and hides the counter; otherwise the counter
        // shows the selection size.
        if (selectedChannels.size() == 0) {
            exitEditMode();
            countText.setVisibility(View.GONE);
        } else {
            enterEditMode();
            countText.setVisibility(View.VISIBLE);
            countText.setText("" + selectedChannels.size());
        }
        channelAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onMessageCallback(final ExtraStore extras) {
        super.onMessageCallback(extras);
        // Only messages carrying the chosen-ids list under favoriteTypeKey are handled; a progress
        // dialog stays up until the handler runs.
        if (extras.get(favoriteTypeKey) != null) {
            baseUiProxy.showRequestDialogWithText(R.string.favorite_channels_adding);
            final BaseHandler handler = new BaseHandler() {

                @Override
                public void handleBusiness(Message msg) {
                    // Skips the view updates when the activity is finishing after the business
                    // work is done.
                    if (isFinishing()) {
                        return;
                    }
                    baseUiProxy.dismissDialog();
                    refreshChannels();
                    // When no new channel was added, addChannels has already shown its own toast,
                    // so the success toast is skipped.
                    if (!channelExists) {
                        baseUiProxy.showToast(getString(R.string.favorites_collect_success));
                    }
                }
            };
            new BaseRunnable(handler) {

                @Override
                public void doBusiness() throws BusinessException {
                    List<ChannelInfo> channelInfos = new ArrayList<>();
                    // Each id is resolved separately, so one failed lookup drops only that id. A
                    // null result is still added to the list and is skipped in addChannels.
                    for (String str : (List<String>) extras.get(favoriteTypeKey)) {
                        try {
                            channelInfos.add(ChannelModuleProxy.getInstance().getChannelBySn(str));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    addChannels(channelInfos);
                    // Signals the handler after all inserts; the message code 1 is not checked in
                    // handleBusiness.
                    handler.obtainMessage(1).sendToTarget();
                }
            };
        }
    }

    @Override
    protected void onResume() {
        // The limit is stored per user under a key built by buildUserKey. A missing value is saved
        // as "16", and an unparsable value falls back to 16 for this session only. For example, a
        // stored "9" disables play when 10 qualifying channels are selected.
        String key = PreferenceStore.getInstance(this).getString2(buildUserKey("Key_ChannelMax"));
        if (TextUtils.isEmpty(key)) {
            key = "16";
            PreferenceStore.getInstance(this).putString(buildUserKey("Key_ChannelMax"), "16");
        }
        try {
            maxChannelCount = Integer.valueOf(key);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            maxChannelCount = 16;
        }

        super.onResume();
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_favorite_channel);
    }

    /**
     * Puts back the add icon, hides the cancel text and bottom panel, and asks the adapter to
     * clear its selection display.
     */
    private void exitEditMode() {
        editMode = false;
        titleBar.setRightVisible(View.VISIBLE);
        titleBar.setRightTextVisible(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        channelAdapter.clearSelection();
    }

    private void initBlankView() {
        blankLayout = (LinearLayout) findViewById(R.id.common_blank_layout);
        ImageView imgView = (ImageView) findViewById(R.id.common_blank_img);
        TextView tipView1 = (TextView) findViewById(R.id.common_blank_tip1);
        TextView tipView2 = (TextView) findViewById(R.id.common_blank_tip2);
        TextView btn = (TextView) findViewById(R.id.common_blank_btn);
        // The second tip gets its text but stays invisible, so only the first tip shows.
        tipView2.setVisibility(View.INVISIBLE);
        imgView.setImageResource(R.mipmap.icon_common_collect_empty);
        tipView1.setText(R.string.favorite_null_tip1);
        tipView2.setText(R.string.favorite_null_tip3);
        btn.setText(R.string.favorite_null_add);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same action as the title's right button: open the tree, or cancel the selection
                // in edit mode.
                if (!editMode) {
                    switchFragment(organizTreeFragment);
                } else {
                    exitEditMode();
                }
            }
        });
    }

    private void initTitleBar() {
        titleBar = (CommonTitle) findViewById(R.id.common_title);
        titleBar.setRightText(R.string.common_cancel);
        titleBar.setRightIcon(R.mipmap.icon_add);
        titleBar.setBackgroundResource(R.color.C0);
        titleBar.setRightTextColor(ContextCompat.getColor(this, R.color.C_T3));
        titleBar.setRightVisible(View.VISIBLE);
        titleBar.setRightTextVisible(View.GONE);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int Id) {
                // Id 0 closes the screen. Id 1 is the right area, which shows the add icon outside
                // edit mode and the cancel text inside it.
                if (Id == 0) {
                    finish();
                } else if (Id == 1) {
                    if (!editMode) {
                        switchFragment(organizTreeFragment);
                    } else {
                        exitEditMode();
                    }
                }
            }
        });
    }

    /**
     * Keeps only the saved channels whose id still resolves to a channel; a lookup exception
     * counts as missing. The title then shows the kept count, such as "Lobby(3)".
     */
    private void refreshChannels() {
        List<ChannelDBO> folderChannels = FavoriteDBProxy.getInstance().getChannels(folder);
        List<ChannelDBO> channelTemp = new ArrayList<>();
        for (ChannelDBO element : folderChannels) {
            ChannelInfo channelInfo = null;
            try {
                channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(element.getChannelId());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (channelInfo != null) {
                channelTemp.add(element);
            }
        }
        // When nothing is kept, the adapter keeps its old list but the list is hidden behind the
        // blank view.
        if (channelTemp.size() == 0) {
            favoriteChannelList.setVisibility(View.INVISIBLE);
            blankLayout.setVisibility(View.VISIBLE);
            titleBar.setTextValue(folderName + "(0)");
        } else {
            titleBar.setTextValue(folderName + "(" + channelTemp.size() + ")");
            favoriteChannelList.setVisibility(View.VISIBLE);
            blankLayout.setVisibility(View.INVISIBLE);
            channelAdapter.setChannels(channelTemp);
            channelAdapter.notifyDataSetChanged();
        }
    }

    private void enterEditMode() {
        editMode = true;
        titleBar.setRightVisible(View.GONE);
        titleBar.setRightTextVisible(View.VISIBLE);
        bottomPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Each channel that does not resolve to an online video or mixed input channel is counted as
     * skipped. For example, with 3 selected and 1 offline, a partial-skip toast shows and 2 play.
     * With all 3 skipped, a different toast shows and nothing starts.
     */
    private void playSelectedChannels(List<ChannelDBO> channelTemp) {
        int count = 0;
        try {
            List<ChannelInfo> playChannels = new ArrayList<>();
            for (ChannelDBO dboinfo : channelTemp) {
                ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(dboinfo.getChannelId());
                if (channelInfo != null &&
                        channelInfo.getState() == ChannelInfo.ChannelState.Online &&
                        (channelInfo.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel ||
                                channelInfo.getCategory() == ChannelInfo.ChannelCategory.mixInputChannel)) {
                    playChannels.add(channelInfo);
                } else {
                    count++;
                }
            }
            // This also returns when the list is empty, because 0 equals the size; the callers
            // pass only non-empty selections.
            if (count == channelTemp.size()) {
                baseUiProxy.showToast(getString(R.string.favorite_preview_not_jump_tips));
                return;
            } else {
                if (count > 0) {
                    baseUiProxy.showToast(getString(R.string.favorite_previewjump_tips));
                }
            }
            FavouriteComponentAbilityIndex.startPlayOnlineActivity(FavoriteChannelActivity.this, playChannels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These fields belong to the current preview popup and are replaced each time it is shown.
     */
    private ListView previewListView;
    private TextView clearAllText;
    private PopupWindow previewPopup;
    private PreviewAdapter previewAdapter;

    public void showPreviewPopup(List<ChannelDBO> data, View anchor) {
        // Closes any popup already open, so at most one preview is on screen.
        dismissPreview();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup previewView = (ViewGroup) inflater.inflate(R.layout.dialog_favorite_preview, null);
        previewListView = (ListView) previewView.findViewById(R.id.lv_preview);
        clearAllText = (TextView) previewView.findViewById(R.id.txt_clearall);
        LinearLayout rlyPreviewContainer = (LinearLayout) previewView.findViewById(R.id.lly_preview);
        clearAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the counter and closes the popup; exitEditMode resets the adapter's
                // selection display.
                if (v == clearAllText) {
                    countText.setVisibility(View.GONE);
                    dismissPopup(previewPopup);
                    exitEditMode();
                }
            }
        });
        previewAdapter = new PreviewAdapter(FavoriteChannelActivity.this, data);
        // Keeps selectedChannels in step with the popup's checkboxes and refreshes both lists,
        // then rechecks the play limit.
        previewAdapter.setOnItemSelectListener(new PreviewAdapter.OnItemSelectListener() {
            @Override
            public void onSelectChanged(ChannelDBO channel, boolean isSelected) {
                if (isSelected) {
                    channel.setSelect(true);
                    previewAdapter.notifyDataSetChanged();
                    if (!selectedChannels.containsKey(channel.getChannelId())) {
                        selectedChannels.put(channel.getChannelId(), channel);
                        channelAdapter.notifyDataSetChanged();
                    }
                } else {
                    channel.setSelect(false);
                    previewAdapter.notifyDataSetChanged();
                    if (selectedChannels.containsKey(channel.getChannelId())) {
                        selectedChannels.remove(channel.getChannelId());
                        channelAdapter.notifyDataSetChanged();
                    }
                }
                updatePlayEnabled();
                // Removing the last channel in the popup also closes the popup and leaves edit
                // mode.
                if (selectedChannels.size() == 0) {
                    exitEditMode();
                    countText.setVisibility(View.GONE);
                    dismissPopup(previewPopup);
                } else {
                    enterEditMode();
                    countText.setVisibility(View.VISIBLE);
                    countText.setText("" + selectedChannels.size());
                }
            }
        });
        previewListView.setAdapter(previewAdapter);
        previewPopup = new PopupWindow(previewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        // The content is measured here because its measured height is needed below to place the
        // popup above the anchor.
        previewView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A background drawable is set so that outside touches and Back can dismiss the popup.
        previewPopup.setBackgroundDrawable(new BitmapDrawable());
        previewPopup.setOutsideTouchable(true);
        previewPopup.setFocusable(true);
        int[] xy = new int[2];
        anchor.getLocationOnScreen(xy);
        previewPopup.setAnimationStyle(R.style.dialog_anim_translate);
        // For example, with the anchor top at y 1800, content height 600 and density 3, the offset
        // is 15 and the popup top is placed at y 1185.
        int dimen5 = (int) (baseUiProxy.getScreenDensity() * 5);
        // Show the popup right-aligned, just above the anchor view
        previewPopup.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, xy[1] - previewPopup.getContentView().getMeasuredHeight() - dimen5);
    }

    // Enables play only while the selected online video channels are within maxChannelCount
    private void updatePlayEnabled() {
        // Counts every qualifying selected channel, with no size pre-check and no early break. A
        // lookup exception returns without changing play's state.
        int count = 0;
        try {
            for (String channelId : selectedChannels.keySet()) {
                ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelId);
                if (channelInfo != null && channelInfo.getState() == ChannelInfo.ChannelState.Online &&
                        (channelInfo.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel ||
                                channelInfo.getCategory() == ChannelInfo.ChannelCategory.mixInputChannel)) {
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (count >= maxChannelCount + 1) {
            if (playText.isEnabled()) {
                playText.setEnabled(false);
                baseUiProxy.showToast(getString(R.string.favorite_preview_tips));
            }
        } else if (!playText.isEnabled()) {
            playText.setEnabled(true);
        }
    }

    private void dismissPopup(PopupWindow popup) {
        // Skipped while finishing, and exceptions from dismiss are swallowed, so closing a popup
        // never interrupts the caller.
        if (popup != null && !isFinishing()) {
            try {
                popup.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The first call places the fragment in the container; later calls flip it between hidden and
     * shown.
     */
    public void switchFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            ft.replace(R.id.favorite_fly_container, fragment);
        } else {
            if (!fragment.isHidden()) {
                ft.hide(fragment);
            } else {
                ft.show(fragment);
            }
        }
        ft.commit();
    }

    private boolean deleteChannel2(ChannelDBO channeldbo) {
        return FavoriteDBProxy.getInstance().deleteChannel(channeldbo);
    }

    /**
     * Adds each resolved channel whose sn code is not yet in the folder, storing its name, its
     * camera type (empty when there is no camera input info), a group address built from the root
     * and folder names, and its capability.
     */
    private void addChannels(List<ChannelInfo> channelInfos) {
        channelExists = false;
        boolean dbHaveChannel = true;
        for (final ChannelInfo channelInfo : channelInfos) {
            if (channelInfo != null) {
                if (!FavoriteDBProxy.getInstance().checkChannelIsExists(folder, channelInfo.getChnSncode())) {
                    FavoriteDBProxy.getInstance().addChannel(folder, channelInfo.getChnSncode(), channelInfo.getName(),
                            channelInfo.getCameraInputInfo() != null ? channelInfo.getCameraInputInfo().getCameraType().toString() : "",
                            String.format(getString(R.string.group_addr),
                                    getString(R.string.favorite_root), folder.getFolderName()),
                            channelInfo.getCapability());
                    dbHaveChannel = false;
                }
            }
        }
        // dbHaveChannel stays true when nothing was added, including an empty list or one of only
        // nulls, so the "already exists" toast shows and channelExists tells the handler to skip
        // its success toast.
        if (dbHaveChannel) {
            channelExists = true;
            // Posted with runOnUiThread so the toast is shown on the UI thread whichever thread
            // calls addChannels.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    baseUiProxy.showToastResId(R.string.favorite_channel_exist);
                }
            });

        }
    }

    // Prefixes the key with the logged-in server address and user name
    private String buildUserKey(String origin) {
        // The server address, user name and key are joined with no separator. If the login info
        // can't be read, the bare key is used, so the stored value is no longer per user.
        try {
            LoginInfo loginInfo = FavouriteComponentAbilityIndex.getUserLoginInfo();
            return loginInfo.getIp() + loginInfo.getUserName() + origin;
        } catch (Exception e) {
            e.printStackTrace();
            return origin;
        }
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }
}
