/*
 * Debounced click listener that hands presses on the song-list edit dialog's views to the dialog.
 */
package app.dialog.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.dialog.SonglistEditDialog;
import com.box.music.jiemian.dialog.SonglistEditDialog_ViewBinding;

/**
 * Forwards the click to SonglistEditDialog.clickView; the binding argument is not stored after
 * construction.
 */
public class SonglistEditDialogClick extends DebouncingOnClickListener  {
    public final SonglistEditDialog dialog;

    public SonglistEditDialogClick(final SonglistEditDialog_ViewBinding viewBinding, final SonglistEditDialog dialog) {
        // The dialog is the only state, and it remains reachable for as long as a view keeps this
        // listener.
        this.dialog = dialog;
    }

    @Override
    public void doClick(final View v) {
        // All three SonglistEdit views call this handler, so only the view distinguishes
        // them.
        dialog.clickView(v);
    }
}
