package app.player.listener;

import android.view.View;

import b.a.b_2;

import com.box.music.jiemian.activity.ScreenLockActivity;
import com.box.music.jiemian.activity.ScreenLockActivity_ViewBinding;

/**
 * Sends every click to ScreenLockActivity.clickView with the clicked view. The binding argument is
 * never stored.
 */
public class ScreenLockClickListener2 extends b_2 {

    public final ScreenLockActivity activity;

    public ScreenLockClickListener2(final ScreenLockActivity_ViewBinding unused,
                                    final ScreenLockActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(final View v) {
        activity.clickView(v);
    }

}
