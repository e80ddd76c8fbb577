/*
 * Debounced click listener that closes an ATipDialog.
 */
package app.dialog.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.dialog.ATipDialog;
import com.box.music.jiemian.dialog.ATipDialog_ViewBinding;

/**
 * Closes the tip dialog directly; no dialog handler sees this click, and the binding is not
 * stored.
 */
public class ATipDialogDismiss extends DebouncingOnClickListener {
    public final ATipDialog dialog;

    public ATipDialogDismiss(final ATipDialog_ViewBinding viewBinding, final ATipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(final View v) {
        // Runs only for clicks the debouncing base class lets through, so a quick double tap
        // dismisses the dialog once.
        dialog.dismiss();
    }
}
