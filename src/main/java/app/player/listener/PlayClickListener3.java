package app.player.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.activity.PlayActivity;
import com.box.music.jiemian.activity.PlayActivity_ViewBinding;

/**
 * Sends every click to PlayActivity.clickView with the clicked view. The binding argument is not
 * kept.
 */
public class PlayClickListener3 extends DebouncingOnClickListener {

    public final PlayActivity activity;

    public PlayClickListener3(final PlayActivity_ViewBinding unused,
                              final PlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(final View v) {
        activity.clickView(v);
    }

}
