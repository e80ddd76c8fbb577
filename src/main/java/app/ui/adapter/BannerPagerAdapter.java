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
public class BannerPagerAdapter extends FragmentPagerAdapter {
    public List<BaseLazyFragment> fragments;

    public BannerPagerAdapter(FragmentManager fragmentManager, List<BaseLazyFragment> list) {
        super(fragmentManager);
        this.fragments = list;
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * Returns -2 for every object, whichever item is passed in.
     */
    @Override
    public int getItemPosition(Object obj) {
        return -2;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
    }
}
