package app.ui.adapter;

import a.m.a.m;
import a.m.a.z;

import android.view.ViewGroup;

import app.player.BaseLazyFragment;

import java.util.List;

/**
 * Fragment pager adapter with one page per entry in fragments.
 */
public class BannerPagerAdapter extends z {
    public List<BaseLazyFragment> fragments;

    public BannerPagerAdapter(m fragmentManager, List<BaseLazyFragment> list) {
        super(fragmentManager);
        this.fragments = list;
    }

    @Override
    public int a() {
        return this.fragments.size();
    }

    /**
     * Returns -2 for every object, whichever item is passed in.
     */
    @Override
    public int a(Object obj) {
        return -2;
    }

    @Override
    public void a(ViewGroup viewGroup, int i, Object obj) {
    }
}
