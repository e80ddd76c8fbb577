/*
 * Debounced click listener that routes presses on MusicEditDialog views into the dialog's own
 * handler.
 */
package app.dialog.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.dialog.MusicEditDialog;
import com.box.music.jiemian.dialog.MusicEditDialog_ViewBinding;

/**
 * Forwards the click to MusicEditDialog.clickView; the binding argument is not stored.
 */
public class MusicEditClick extends DebouncingOnClickListener {
    public final MusicEditDialog dialog;

    public MusicEditClick(final MusicEditDialog_ViewBinding viewBinding, final MusicEditDialog dialog) {
        // Only the dialog is kept, and it stays reachable for as long as this listener is set on a
        // view.
        this.dialog = dialog;
    }

    @Override
    public void doClick(final View v) {
        // All nine MusicEdit views share this handler, so only the view distinguishes them.
        dialog.clickView(v);
    }
}
