/*
 * Pager adapter that serves pages from a list of BaseLazyFragment, one page per index.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.player.BaseLazyFragment;

import java.util.List;

/**
 * Fragment pager adapter with one page per entry in fragments.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<BaseLazyFragment> fragments;

    public TabPagerAdapter(FragmentManager fragmentManager, List<BaseLazyFragment> list) {
        super(fragmentManager);
        this.fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // getItem and getCount both read the list held now, so assigning a new list to fragments
        // changes which pages are served.
        return this.fragments.size();
    }

    /**
     * Returns POSITION_NONE for every object, whichever item is passed in.
     */
    @Override
    public int getItemPosition(Object object) {
        // Because of this, ViewPager drops every page on notifyDataSetChanged and asks getItem for
        // all of them again.
        return POSITION_NONE;
    }

    /**
     * The empty body skips the base removal, so fragments stay attached after their page is paged
     * away.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
