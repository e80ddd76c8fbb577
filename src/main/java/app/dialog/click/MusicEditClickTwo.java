package app.dialog.click;

import android.view.View;

import b.a.b_2;

import com.box.music.jiemian.dialog.MusicEditDialog;
import com.box.music.jiemian.dialog.MusicEditDialog_ViewBinding;

/**
 * Forwards the click to MusicEditDialog.clickView; the binding argument is not stored.
 */
public class MusicEditClickTwo extends b_2  {
    public final MusicEditDialog dialog;

    public MusicEditClickTwo(final MusicEditDialog_ViewBinding viewBinding, final MusicEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(final View v) {
        // Nine MusicEdit click classes share this handler, so only the view distinguishes them.
        dialog.clickView(v);
    }
}
