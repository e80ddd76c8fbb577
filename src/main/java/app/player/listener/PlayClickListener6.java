package app.player.listener;

import android.view.View;

import b.a.b_2;

import com.box.music.jiemian.activity.PlayActivity;
import com.box.music.jiemian.activity.PlayActivity_ViewBinding;

/**
 * Sends every click to PlayActivity.clickView with the clicked view. The binding argument is not
 * kept.
 */
public class PlayClickListener6 extends b_2 {

    public final PlayActivity activity;

    public PlayClickListener6(final PlayActivity_ViewBinding unused,
                              final PlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(final View v) {
        activity.clickView(v);
    }

}
