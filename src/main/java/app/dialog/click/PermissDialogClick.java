/*
 * Debounced click listener that passes presses on the permission dialog's buttons to the dialog.
 */
package app.dialog.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.dialog.PermissDialog;
import com.box.music.jiemian.dialog.PermissDialog_ViewBinding;

/**
 * Forwards the click to PermissDialog.onViewClicked; the binding argument is not stored.
 */
public class PermissDialogClick extends DebouncingOnClickListener {

    public final PermissDialog dialog;

    public PermissDialogClick(final PermissDialog_ViewBinding viewBinding, final PermissDialog dialog) {
        // The listener keeps only the dialog, which stays reachable while any view holds this
        // listener.
        this.dialog = dialog;
    }

    @Override
    public void doClick(final View v) {
        // Both Permiss buttons call this handler, so only the view distinguishes the
        // buttons.
        dialog.onViewClicked(v);
    }
}
