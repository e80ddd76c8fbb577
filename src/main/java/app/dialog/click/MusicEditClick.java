package app.dialog.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.dialog.MusicEditDialog;
import com.box.music.jiemian.dialog.MusicEditDialog_ViewBinding;

/**
 * Forwards the click to MusicEditDialog.clickView; the binding argument is not stored.
 */
public class MusicEditClickOne extends DebouncingOnClickListener {
    public final MusicEditDialog dialog;

    public MusicEditClickOne(final MusicEditDialog_ViewBinding viewBinding, final MusicEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(final View v) {
        // Nine MusicEdit click classes share this handler, so only the view distinguishes them.
        dialog.clickView(v);
    }
}
