package app.player.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.activity.SousuoActivity;
import com.box.music.jiemian.activity.SousuoActivity_ViewBinding;

/**
 * Sends every click to SousuoActivity.clickView with the clicked view. The binding argument is not
 * kept.
 */
public class SousuoClickListener2 extends DebouncingOnClickListener {

    public final SousuoActivity activity;

    public SousuoClickListener2(final SousuoActivity_ViewBinding unused,
                                final SousuoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(final View v) {
        activity.clickView(v);
    }

}
