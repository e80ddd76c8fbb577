/*
 * Shows a layout as a dialog fragment sized to its content, centred, with a transparent background
 * and no visible dimming, which touches outside do not cancel. Window settings are applied in
 * onStart, after the base class has created the dialog, and dismiss swallows any exception the
 * base dismissal throws.
 */
package app.dialog.click;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.music.player.free.jp.R;

public class WrapContentDialog extends AppCompatDialogFragment {

    /**
     * Attaches an empty argument bundle, so getArguments returns a non-null bundle for this
     * fragment.
     */
    public static WrapContentDialog newInstance() {
        Bundle args = new Bundle();
        WrapContentDialog fragment = new WrapContentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.b0, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        // The base call shows the dialog first, and the attributes set below then resize the
        // window it already created.
        super.onStart();

        // getDialog() and its window are used without null checks, so both must exist once onStart
        // runs.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // Together with the dim flag, a zero amount keeps dimming enabled but fully transparent.
        params.dimAmount = 0.0f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        window.setAttributes(params);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
