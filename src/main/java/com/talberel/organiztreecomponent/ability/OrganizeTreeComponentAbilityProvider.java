/*
 * Exposes the organization-tree component through methods tagged @RegMethod, which fall into three
 * kinds. Fragment operators take a BaseFragment, do nothing unless it is an
 * OrganizTreeFrameFragment, and forward one call to it. Factories build a fresh
 * OrganizTreeFrameFragment, given the caller's completion listener, or an
 * OrganizTreeSearchFragment, and attach a Bundle of string-keyed options. Starters put the same
 * keys into an Intent and launch OrganizTreeActivity or OrganizTreeSearchActivity. The remaining
 * methods write to shared singletons, CustomFilterSources for matchers and TreeDataLoader for the
 * check limit, so their effect is not tied to any one fragment.
 */
package com.talberel.organiztreecomponent.ability;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.business.cusfilter.CustomFilterSources;
import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.entity.DataInfo;
import com.velvara.ability.annotation.RegMethod;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.organiztreecomponent.activity.OrganizTreeActivity;
import com.talberel.organiztreecomponent.activity.OrganizTreeSearchActivity;
import com.talberel.organiztreecomponent.fragment.OrganizTreeFrameFragment;
import com.talberel.organiztreecomponent.fragment.OrganizTreeSearchFragment;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.List;

import app.common.grouptree.loader.TreeDataLoader;

public class OrganizeTreeComponentAbilityProvider {
    @RegMethod
    public void setTitleTextWithFragment(BaseFragment baseFragment,String groupCode){
        // A null argument or any other fragment type makes the call a silent no-op, and the same
        // guard opens every fragment operator below.
        if (baseFragment==null||!(baseFragment instanceof OrganizTreeFrameFragment)){
            return;
        }
        OrganizTreeFrameFragment organizTreeFrameFragment=(OrganizTreeFrameFragment)baseFragment;
        // The group code is passed to selectNode, and no title text is set by this call.
        organizTreeFrameFragment.selectNode(groupCode);
    }

    @RegMethod
    public void switchPageWithFragment(BaseFragment baseFragment,int page){
        if (baseFragment==null||!(baseFragment instanceof OrganizTreeFrameFragment)){
            return;
        }
        OrganizTreeFrameFragment organizTreeFrameFragment=(OrganizTreeFrameFragment)baseFragment;
        // page goes to onIndexChanged as given, with no range check here.
        organizTreeFrameFragment.onIndexChanged(page);
    }

    @RegMethod
    public void setTitleBottomShowWithFragment(BaseFragment baseFragment,boolean titleShow,boolean bottomShow){
        if (baseFragment==null||!(baseFragment instanceof OrganizTreeFrameFragment)){
            return;
        }
        OrganizTreeFrameFragment organizTreeFrameFragment=(OrganizTreeFrameFragment)baseFragment;
        // Both visibilities are always set, so a caller that means to change only one must still
        // pass the current value of the other.
        organizTreeFrameFragment.setTitleVisible(titleShow);
        organizTreeFrameFragment.setBottomVisible(bottomShow);
    }

    @RegMethod
    public List<DataInfo> getSelectedChannelsWithFragment(BaseFragment baseFragment){
        if (baseFragment==null||!(baseFragment instanceof OrganizTreeFrameFragment)){
            // Returns null, not an empty list, for a null or foreign fragment, so callers must
            // null-check the result.
            return null;
        }

        OrganizTreeFrameFragment organizTreeFrameFragment=(OrganizTreeFrameFragment)baseFragment;
        return organizTreeFrameFragment.getSelectedData();
    }

    @RegMethod
    public void setSelectedListWithFragment(BaseFragment baseFragment, List<DataInfo> selectedList){
        if (baseFragment==null||!(baseFragment instanceof OrganizTreeFrameFragment)){
            return;
        }
        OrganizTreeFrameFragment organizTreeFrameFragment=(OrganizTreeFrameFragment)baseFragment;
        organizTreeFrameFragment.setDataList(selectedList);
    }

    @RegMethod
    public void updateDoorViewWithFragment(BaseFragment baseFragment, String door){
        if (baseFragment==null||!(baseFragment instanceof OrganizTreeFrameFragment)){
            return;
        }
        OrganizTreeFrameFragment organizTreeFrameFragment=(OrganizTreeFrameFragment)baseFragment;
        // door is used as the fragment's keyword through setKeyword.
        organizTreeFrameFragment.setKeyword(door);
    }

    @RegMethod
    public void setBottomMenuTextWithFragment(BaseFragment baseFragment, String menuText){
        if (baseFragment==null||!(baseFragment instanceof OrganizTreeFrameFragment)){
            return;
        }
        OrganizTreeFrameFragment organizTreeFrameFragment=(OrganizTreeFrameFragment)baseFragment;
        // menuText goes to searchTree, and no bottom-menu text is set by this call.
        organizTreeFrameFragment.searchTree(menuText);
    }

    @RegMethod
    public void setDoorEditStatusWithFragment(BaseFragment baseFragment, boolean editStatus){
        if (baseFragment==null||!(baseFragment instanceof OrganizTreeFrameFragment)){
            return;
        }
        OrganizTreeFrameFragment organizTreeFrameFragment=(OrganizTreeFrameFragment)baseFragment;
        organizTreeFrameFragment.setDoorDirect(editStatus);
    }

    @RegMethod
    public void addGroupTreeFilter(String filterSource , final boolean isSingleSelect , final ICustomMatcher matcher){
        // Registers matcher for filterSource on the shared CustomFilterSources instance;
        // clearOnChange and canCheck are not passed, so the three-argument addFilter overload
        // decides them.
        CustomFilterSources.getInstance().addFilter(filterSource,isSingleSelect,matcher);
    }

    @RegMethod
    public void addGroupTreeFilterNew(String filterSource , final boolean isSingleSelect ,
                                      final boolean clearOnChange , final boolean canCheck,final ICustomMatcher matcher){
        // Same registration as addGroupTreeFilter, but clearOnChange and canCheck are passed
        // explicitly.
        CustomFilterSources.getInstance().addFilter(filterSource,isSingleSelect,clearOnChange,canCheck,matcher);
    }

    @RegMethod
    public BaseFragment getOrganizTreeFrameFragmentWithMessageType(String treeType, String messageType, OrganizTreeCompleteInterface listener){
        // The listener goes to the constructor, not into the Bundle, so it is not part of the
        // arguments the framework keeps for the fragment.
        OrganizTreeFrameFragment organizTreeFrameFragment=new OrganizTreeFrameFragment(listener);
        Bundle bundle=new Bundle();
        bundle.putString("KEY_TREETYPE",treeType);
        bundle.putString("KEY_MESSAGETYPE",messageType);
        // Arguments are set before the fragment is returned, so they are in place before any
        // caller adds it to a FragmentManager.
        organizTreeFrameFragment.setArguments(bundle);
        return organizTreeFrameFragment;
    }

    @RegMethod
    public BaseFragment getOrganizTreeFrameFragment(String treeType, OrganizTreeCompleteInterface listener){
        OrganizTreeFrameFragment organizTreeFrameFragment=new OrganizTreeFrameFragment(listener);
        Bundle bundle=new Bundle();
        bundle.putString("KEY_TREETYPE",treeType);
        // Neither KEY_DEFAULTTREETYPE nor KEY_MESSAGETYPE is put here, so both are absent from
        // this fragment's arguments.
        organizTreeFrameFragment.setArguments(bundle);
        return organizTreeFrameFragment;
    }

    @RegMethod
    public BaseFragment getOrganizTreeFrameFragmentNew(String treeType, String defaultTreeType, OrganizTreeCompleteInterface listener){
        OrganizTreeFrameFragment organizTreeFrameFragment=new OrganizTreeFrameFragment(listener);
        Bundle bundle=new Bundle();
        bundle.putString("KEY_TREETYPE",treeType);
        bundle.putString("KEY_DEFAULTTREETYPE",defaultTreeType);
        organizTreeFrameFragment.setArguments(bundle);
        return organizTreeFrameFragment;
    }

    @RegMethod
    public BaseFragment getOrganizTreeFrameFragmentForSwitchPage(String treeType, String defaultTreeType, boolean canSwitch, OrganizTreeCompleteInterface listener){
        OrganizTreeFrameFragment organizTreeFrameFragment=new OrganizTreeFrameFragment(listener);
        Bundle bundle=new Bundle();
        bundle.putString("KEY_TREETYPE",treeType);
        bundle.putString("KEY_DEFAULTTREETYPE",defaultTreeType);
        // canSwitch is stored under KEY_OUTSWITCHPAGE alongside both tree types.
        bundle.putBoolean("KEY_OUTSWITCHPAGE",canSwitch);
        organizTreeFrameFragment.setArguments(bundle);
        return organizTreeFrameFragment;
    }

    @RegMethod
    public BaseFragment getOrganizTreeFrameFragmentForVisitor(String treeType, boolean canVisitor, boolean visitorCanSelect, OrganizTreeCompleteInterface listener){
        OrganizTreeFrameFragment organizTreeFrameFragment=new OrganizTreeFrameFragment(listener);
        Bundle bundle=new Bundle();
        bundle.putString("KEY_TREETYPE",treeType);
        // canVisitor goes under KEY_VEDIOTALKSELECT, the same key
        // getOrganizTreeFrameFragmentForVideoTalk uses for canDoubleCheck, and visitorCanSelect
        // goes under KEY_VEDIOTALKVTHSHOW.
        bundle.putBoolean("KEY_VEDIOTALKSELECT",canVisitor);
        bundle.putBoolean("KEY_VEDIOTALKVTHSHOW",visitorCanSelect);
        organizTreeFrameFragment.setArguments(bundle);
        return organizTreeFrameFragment;
    }

    @RegMethod
    public BaseFragment getOrganizTreeFrameFragmentForVideoTalk(String treeType, boolean canDoubleCheck, OrganizTreeCompleteInterface listener){
        OrganizTreeFrameFragment organizTreeFrameFragment=new OrganizTreeFrameFragment(listener);
        Bundle bundle=new Bundle();
        bundle.putString("KEY_TREETYPE",treeType);
        bundle.putBoolean("KEY_VEDIOTALKSELECT",canDoubleCheck);
        organizTreeFrameFragment.setArguments(bundle);
        return organizTreeFrameFragment;
    }

    @RegMethod
    public BaseFragment getOrganizTreeSearchFragment(String treeType){
        // Unlike the frame factories, this takes no completion listener, and only the tree type is
        // put into the arguments.
        OrganizTreeSearchFragment organizTreeSearchFragment=new OrganizTreeSearchFragment();
        Bundle bundle=new Bundle();
        bundle.putString("KEY_TREETYPE",treeType);
        organizTreeSearchFragment.setArguments(bundle);
        return organizTreeSearchFragment;
    }

    @RegMethod
    public void startOrganizTreeActivity(Context mContext, String treeType){
        // mContext must be non-null, since it both builds the Intent and starts the activity.
        Intent intent=new Intent(mContext, OrganizTreeActivity.class);
        // With no KEY_DEFAULTTREETYPE extra, OrganizTreeActivity puts a null default tree type
        // into its fragment's arguments.
        intent.putExtra("KEY_TREETYPE",treeType);
        mContext.startActivity(intent);
    }

    @RegMethod
    public void startOrganizTreeActivityNew(Context mContext,String treeType,String defaultTreeType){
        Intent intent=new Intent(mContext, OrganizTreeActivity.class);
        intent.putExtra("KEY_TREETYPE",treeType);
        intent.putExtra("KEY_DEFAULTTREETYPE",defaultTreeType);
        mContext.startActivity(intent);
    }

    @RegMethod
    public void startOrganizTreeSearchActivity(Context mContext, String treeType){
        // OrganizTreeSearchActivity falls back to MAPTYPE only when this extra is null.
        Intent intent=new Intent(mContext, OrganizTreeSearchActivity.class);
        intent.putExtra("KEY_TREETYPE",treeType);
        mContext.startActivity(intent);
    }

    @RegMethod
    public void setMaxTreeCheckCounts(int maxSize) {
        // The limit lives on the TreeDataLoader singleton, so it is shared rather than held per
        // fragment; getTreeFragmentByFaceChannel instead puts a limit into one fragment's Bundle.
        TreeDataLoader.getInstance().setMaxCheckCount(maxSize);
    }

    @RegMethod
    public int getMaxTreeCheckCounts() {
        // Returns whatever TreeDataLoader currently holds, including a value set by some other
        // caller.
        return TreeDataLoader.getInstance().getMaxCheckCount();
    }

    @RegMethod
    public BaseFragment getTreeFragmentByFaceChannel(String type,int maxSize,boolean showBottomView,OrganizTreeCompleteInterface listener){
        OrganizTreeFrameFragment organizTreeFrameFragment=new OrganizTreeFrameFragment(listener);
        Bundle bundle=new Bundle();
        bundle.putString("KEY_TREETYPE",type);
        // maxSize is stored only in this fragment's arguments under KEY_LIMITMAXSIZE and leaves
        // the TreeDataLoader limit unchanged.
        bundle.putInt("KEY_LIMITMAXSIZE",maxSize);
        bundle.putBoolean("KEY_SHOWBOTTOMVIEW",showBottomView);
        organizTreeFrameFragment.setArguments(bundle);
        return organizTreeFrameFragment;
    }
}
