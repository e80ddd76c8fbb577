package app.ui.fragment.listeners;

import android.view.View;

import app.banner.holder.a_2;
import app.banner.holder.b_2;

import com.box.music.jiemian.fragment.main.FindListFragment;
import com.music.player.free.jp.R;

/**
 * Supplies one layout id and builds a holder for views inflated from it.
 */
public class FindListViewHolderFactory implements a_2{
    public final FindListFragment fragment;

    public FindListViewHolderFactory(FindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int a() {
        return R.layout.bt;
    }

    @Override
    public b_2 a(View view) {
        // ItemViewHolder is an inner class, so each holder keeps a reference to this fragment.
        return fragment.new ItemViewHolder(view);
    }
}
