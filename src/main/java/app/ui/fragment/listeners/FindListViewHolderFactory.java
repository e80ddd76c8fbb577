/*
 * Supplies the banner widget's page holders for the find-list screen by naming the layout each
 * page inflates and wrapping each inflated view in the fragment's own BannerHolder.
 */
package app.ui.fragment.listeners;

import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.box.music.jiemian.fragment.main.FindListFragment;
import com.music.player.free.jp.R;

public class FindListViewHolderFactory implements CBViewHolderCreator {
    public final FindListFragment fragment;

    public FindListViewHolderFactory(FindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        // The banner library inflates this layout and hands the resulting view to createHolder.
        return R.layout.bt;
    }

    @Override
    public Holder createHolder(View view) {
        // BannerHolder is an inner class, so each holder keeps a reference to this fragment.
        return fragment.new BannerHolder(view);
    }
}
