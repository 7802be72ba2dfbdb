/*
 * Feeds a ViewPager from a fixed list of fragments and titles. A position past the end of either
 * list wraps by modulo, both for titles and in instantiateItem. destroyItem removes the fragment's
 * view from the container before the base class handles the fragment.
 */
package app.alarm.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talberel.uicommonlib.base.BaseFragment;

import java.util.List;

public class AlarmPagerAdapter extends FragmentPagerAdapter {
    private List<? extends BaseFragment> fragments;
    private String[] titles;

    public AlarmPagerAdapter(FragmentManager fm, List<? extends BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragments.get(position).getView());
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments==null?0:fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments==null?null:fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap by the title count: position 4 with 3 titles gives titles[1].
        return titles[position%titles.length];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps only positions past the end: position 5 with 2 fragments becomes 1.
        if(fragments.size()<=position){
            position = position%fragments.size();
        }
        return super.instantiateItem(container, position);
    }
}
