package app.player.listener;

import android.view.View;

import b.a.b_2;

import com.box.music.jiemian.activity.SousuoActivity;
import com.box.music.jiemian.activity.SousuoActivity_ViewBinding;

/**
 * Sends every click to SousuoActivity.clickView with the clicked view. The binding argument is not
 * kept.
 */
public class SousuoClickListener extends b_2 {

    public final SousuoActivity activity;

    public SousuoClickListener(final SousuoActivity_ViewBinding unused,
                               final SousuoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(final View v) {
        activity.clickView(v);
    }

}
