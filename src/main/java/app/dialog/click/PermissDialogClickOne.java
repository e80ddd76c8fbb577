package app.dialog.click;

import android.view.View;

import b.a.b_2;

import com.box.music.jiemian.dialog.PermissDialog;
import com.box.music.jiemian.dialog.PermissDialog_ViewBinding;

/**
 * Forwards the click to PermissDialog.onViewClicked; the binding argument is not stored.
 */
public class PermissDialogClickOne extends b_2 {

    public final PermissDialog dialog;

    public PermissDialogClickOne(final PermissDialog_ViewBinding viewBinding, final PermissDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(final View v) {
        // Both Permiss click classes call this handler, so only the view distinguishes the
        // buttons.
        dialog.onViewClicked(v);
    }
}
