package app.player.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.box.music.jiemian.activity.SousuoActivity;
import com.music.player.free.jp.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Turns each list item into a tag view. Every item must be a String, or the cast throws.
 */
public class SousuoFlowAdapter2 extends TagAdapter {

    public final SousuoActivity activity;

    public SousuoFlowAdapter2(final SousuoActivity activity, final List strings) {
        super(strings);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object t) {
        final String s = ((String) t);
        // Passing false for attachToRoot means parent only supplies layout params, and the view is
        // returned detached.
        final TextView mFlowTv = (TextView) LayoutInflater.from(this.activity).inflate(R.layout.bs, parent, false);
        mFlowTv.setText(s);
        return mFlowTv;
    }
}
