package app.player.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.activity.ScreenLockActivity;
import com.box.music.jiemian.activity.ScreenLockActivity_ViewBinding;

/**
 * Sends every click to ScreenLockActivity.clickView with the clicked view. The binding argument is
 * never stored.
 */
public class ScreenLockClickListener3 extends DebouncingOnClickListener {

    public final ScreenLockActivity activity;

    public ScreenLockClickListener3(final ScreenLockActivity_ViewBinding unused,
                                    final ScreenLockActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(final View v) {
        activity.clickView(v);
    }

}
