/*
 * Supplies a ViewPager with a fixed list of fragments and takes each page's tab title from the
 * videoanalyse_type string array at the same index, so the array must hold at least as many
 * entries as there are fragments. Returning POSITION_NONE from getItemPosition makes the pager
 * treat every page as changed whenever notifyDataSetChanged is called and rebuild it.
 */
package com.talberel.videoanalysecomponent.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoanalysecomponent.R;

import java.util.List;

public class VideoAnalysePagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private Context context;
    private String[] titles;

    public VideoAnalysePagerAdapter(final Context context, FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = this.context.getResources().getStringArray(R.array.videoanalyse_type);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the fragment's view from the pager container before the base class processes the
        // fragment.
        container.removeView(this.fragments.get(position).getView());
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments == null ? null : this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions beyond the end wrap around the list; for example, with 3 fragments, position 4
        // maps to fragment 1.
        int newPosition = this.fragments.size() > position ? position : position % this.fragments.size();
        return super.instantiateItem(container, newPosition);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
