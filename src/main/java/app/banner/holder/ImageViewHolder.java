/*
 * Base banner holder that finds the ImageView with id gl in the item view; the constructor casts
 * itself to FindListFragment.BannerHolder to store it, so only that subclass can be built.
 */
package app.banner.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.Holder;

import com.box.music.jiemian.fragment.main.FindListFragment;
import com.music.player.free.jp.R;

public abstract class ImageViewHolder<T> extends Holder<T> {

    public ImageViewHolder(View view) {
        super(view);
        ((FindListFragment.BannerHolder) this).image = (ImageView) view.findViewById(R.id.gl);
    }
}
