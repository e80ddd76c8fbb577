/*
 * Debounced click listener that routes presses on MusiclistDialog views into the dialog's handler.
 */
package app.dialog.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.dialog.MusiclistDialog;
import com.box.music.jiemian.dialog.MusiclistDialog_ViewBinding;

/**
 * Forwards the click to MusiclistDialog.clickView; the binding argument is not stored.
 */
public class MusiclistClick extends DebouncingOnClickListener  {
    public final MusiclistDialog dialog;

    public MusiclistClick(final MusiclistDialog_ViewBinding viewBinding, final MusiclistDialog dialog) {
        // Only the dialog reference is kept, and it lives as long as a view holds this listener.
        this.dialog = dialog;
    }

    @Override
    public void doClick(final View v) {
        // The three Musiclist views share this handler, so only the view tells them apart.
        dialog.clickView(v);
    }
}
