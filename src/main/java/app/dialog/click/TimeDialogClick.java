/*
 * Adapts the time dialog's views to the debouncing click listener, passing each accepted click's
 * view to the dialog's onViewClicked handler.
 */
package app.dialog.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.dialog.TimeDialog;
import com.box.music.jiemian.dialog.TimeDialog_ViewBinding;

public class TimeDialogClick extends DebouncingOnClickListener {
    public final TimeDialog dialog;

    public TimeDialogClick(final TimeDialog_ViewBinding viewBinding, final TimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(final View v) {
        dialog.onViewClicked(v);
    }
}
