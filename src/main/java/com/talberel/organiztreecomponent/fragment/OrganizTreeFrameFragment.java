/*
 * Hosts an organization tree and a search view as two child fragments in one container, showing
 * one at a time. initView reads the launch arguments into fields, and initListener uses them to
 * build both children, register this frame as their listeners and callbacks, and show the tree.
 * Index changes swap the visible child by hiding one and showing or adding the other, so neither
 * is destroyed. Search results and the public setters are forwarded to the tree child and do
 * nothing until it exists.
 */
package com.talberel.organiztreecomponent.fragment;

import app.channel.listener.ChannelIndexListener;
import app.channel.listener.ChannelInfoListener;
import app.channel.listener.DataInfoListener;
import app.channel.listener.TreeCallback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.List;
import java.util.UUID;

import tree.TreeTypes;

public class OrganizTreeFrameFragment extends BaseFragment implements ChannelIndexListener, TreeCallback, ChannelInfoListener, DataInfoListener {
    private OrganizTreeFragment treeFragment;
    private OrganizTreeSearchFragment searchFragment;
    /**
     * The child now shown. replaceFragment sets it to the tree child, and switchFragment compares
     * against it and updates it.
     */
    private Fragment currentFragment;
    private String treeType;
    private String defaultTreeType;
    private String messageType;
    /**
     * Empty until initView replaces it with a random UUID. Both children receive it as their key
     * prefix, so each frame instance gives its children its own prefix.
     */
    private String uuid = "";
    private boolean videoTalkSelect = false;
    private boolean videoTalkVthShow = false;
    private int limitMaxSize;
    private boolean showBottomView;
    private OrganizTreeCompleteInterface completeInterface;
    /**
     * Read from KEY_OUTSWITCHPAGE. The tree child gets it as its auto-expand flag and the search
     * child as its event-bus flag.
     */
    private boolean outSwitchPage = false;

    /**
     * Only this constructor sets completeInterface. An instance made with the no-argument
     * constructor passes null to the tree child's setCompleteListener.
     */
    @SuppressLint("ValidFragment")
    public OrganizTreeFrameFragment(OrganizTreeCompleteInterface completeInterface) {
        this.completeInterface = completeInterface;
    }

    public OrganizTreeFrameFragment() {
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads uuid, treeType, defaultTreeType and the flags, which initView sets, so it must run
     * after initView. Both children are created here and nowhere else.
     */
    @Override
    protected void initListener() {
        treeFragment = new OrganizTreeFragment();
        treeFragment.setSearchCallback(this);
        treeFragment.setSelectCallback(this);
        treeFragment.setCompleteListener(completeInterface);
        treeFragment.setKeyPrefix(uuid);
        treeFragment.setVideoTalkConfirm(videoTalkSelect);
        treeFragment.setVideoTalkVth(videoTalkVthShow);
        treeFragment.setAutoExpand(outSwitchPage);
        String treeTypeTemp = treeType;
        TreeTypes.load();
        // Tree types outside the known list are passed as a key and fall back to the default tree type
        if (!TreeTypes.getTypes().contains(treeType)) {
            treeFragment.setTreeKey(treeType);
            treeTypeTemp = defaultTreeType;
        }
        // Only the tree child gets the size limit and the bottom-view flag. The search child's
        // bundle below carries just the tree and message types.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TREETYPE", treeTypeTemp);
        bundle.putString("KEY_MESSAGETYPE", messageType);
        bundle.putInt("KEY_LIMITMAXSIZE", limitMaxSize);
        bundle.putBoolean("KEY_SHOWBOTTOMVIEW", showBottomView);
        treeFragment.setArguments(bundle);
        searchFragment = new OrganizTreeSearchFragment();
        searchFragment.setChannelIndexListener((ChannelIndexListener) this);
        searchFragment.setChannelInfoListener((ChannelInfoListener) this);
        searchFragment.setDataInfoListener((DataInfoListener) this);
        searchFragment.setExtraKeyPrefix(uuid);
        searchFragment.setShowCheckBox(videoTalkSelect);
        searchFragment.setTalkMode(videoTalkVthShow);
        searchFragment.setUseEventBus(outSwitchPage);
        // Applies the same fallback to the search child, which gets the unknown type as its group
        // id. Example: treeType "ABC" absent from the list with defaultTreeType "FACETREEYTYPE"
        // gives setTreeKey("ABC") on the tree, setGroupId("ABC") on the search, and KEY_TREETYPE
        // "FACETREEYTYPE" in both bundles.
        treeTypeTemp = treeType;
        if (!TreeTypes.getTypes().contains(treeType)) {
            searchFragment.setGroupId(treeType);
            treeTypeTemp = defaultTreeType;
        }
        bundle = new Bundle();
        bundle.putString("KEY_TREETYPE", treeTypeTemp);
        bundle.putString("KEY_MESSAGETYPE", messageType);
        searchFragment.setArguments(bundle);
        // Only the tree child is placed now. The search child is added the first time index 1
        // arrives.
        replaceFragment(treeFragment);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_grouptree_frame, null, false);
        // Set before the argument check, so a uuid exists even without arguments. Without
        // arguments, treeType, messageType and defaultTreeType stay null, limitMaxSize stays 0 and
        // the flags stay false.
        uuid = UUID.randomUUID().toString();
        Bundle argument = getArguments();
        if (argument == null) {
            return v;
        }
        videoTalkSelect = argument.getBoolean("KEY_VEDIOTALKSELECT");
        videoTalkVthShow = argument.getBoolean("KEY_VEDIOTALKVTHSHOW");
        // Bundle.getString returns the given default only for a missing or null value. An
        // explicitly empty string comes back as is, which is why defaultTreeType is checked again
        // below.
        treeType = argument.getString("KEY_TREETYPE", "FAVORITETYPE");
        messageType = argument.getString("KEY_MESSAGETYPE", "FAVORITETYPE");
        limitMaxSize = argument.getInt("KEY_LIMITMAXSIZE");
        showBottomView = argument.getBoolean("KEY_SHOWBOTTOMVIEW");
        defaultTreeType = argument.getString("KEY_DEFAULTTREETYPE", "FACETREEYTYPE");
        outSwitchPage = argument.getBoolean("KEY_OUTSWITCHPAGE");
        if (TextUtils.isEmpty(defaultTreeType)) {
            defaultTreeType = "FACETREEYTYPE";
        }
        return v;
    }

    @Override
    public void onChannelInfoChanged(ChannelInfo data) {
        if (treeFragment != null) {
            treeFragment.submitChannel(data);
        }
    }

    @Override
    public void onDataInfoReceived(DataInfo data) {
        if (treeFragment != null)
            treeFragment.addSelectedItem(data);
    }

    /**
     * This and the forwarders after it do nothing while treeFragment is null, before initListener
     * has run.
     */
    public void searchTree(String keyword) {
        if (treeFragment != null)
            treeFragment.setTitleText(keyword);
    }

    public void setKeyword(String strKeyword) {
        if (treeFragment != null)
            treeFragment.setDoorMode(strKeyword);
    }

    public void selectNode(String deviceId) {
        if (treeFragment != null) {
            treeFragment.setSubtitle(deviceId);
        }
    }

    public void setDoorDirect(boolean flag) {
        if (treeFragment != null)
            treeFragment.setDoorDirect(flag);
    }

    public void setBottomVisible(boolean flag) {
        if (treeFragment != null)
            treeFragment.setBottomVisible(flag);
    }

    public void setTitleVisible(boolean flag) {
        if (treeFragment != null)
            treeFragment.setTitleVisible(flag);
    }

    @Override
    public void onIndexChanged(int index) {
        // Called by the search child. 0 shows the tree, 1 shows the search view, and any other
        // index is ignored.
        if (index == 0) {
            switchFragment(currentFragment, treeFragment);
        } else if (index == 1) {
            switchFragment(currentFragment, searchFragment);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the frame is shown again while the tree child is still loading, the tree child's
        // progress dialog is shown again.
        if (!hidden && treeFragment != null && treeFragment.isLoading()) {
            treeFragment.showProgressDialog();
        }
    }

    public List<DataInfo> getSelectedData() {
        if (treeFragment != null)
            return treeFragment.getSelectedData();
        return null;
    }

    public void setDataList(List<DataInfo> list) {
        if (treeFragment != null) {
            treeFragment.setCheckedData(list);
        }
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fly_container, fragment);
        ft.commit();
        // commit only schedules the transaction, so currentFragment is updated before it runs.
        currentFragment = fragment;
    }

    private void switchFragment(Fragment from, Fragment to) {
        // Does nothing when the target is already shown. The outgoing child is hidden, not
        // removed, so it keeps its state. The target is added on first use and only shown
        // afterwards.
        if (currentFragment != to) {
            currentFragment = to;

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fly_container, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }
}
