/*
 * Debounced click listener that sends presses on the rating dialog's buttons back to the dialog.
 */
package app.dialog.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.dialog.RatingDialog;
import com.box.music.jiemian.dialog.RatingDialog_ViewBinding;

/**
 * Forwards the click to RatingDialog.onViewClicked; the binding argument is not stored.
 */
public class RatingDialogClick extends DebouncingOnClickListener {
    public final RatingDialog dialog;

    public RatingDialogClick(final RatingDialog_ViewBinding viewBinding, final RatingDialog dialog) {
        // Only the dialog is kept, and it stays reachable while this listener is attached to a
        // view.
        this.dialog = dialog;
    }

    @Override
    public void doClick(final View v) {
        // The three Rating buttons share this handler, so only the view tells buttons apart.
        dialog.onViewClicked(v);
    }
}
