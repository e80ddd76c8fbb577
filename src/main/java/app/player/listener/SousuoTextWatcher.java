/*
 * Updates the search screen on SousuoActivity as the query text changes. Clearing the text hides
 * both the results area and the clear button. Any text shows the clear button.
 */
package app.player.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.box.music.jiemian.activity.SousuoActivity;

public class SousuoTextWatcher implements TextWatcher {

    public final SousuoActivity activity;

    public SousuoTextWatcher(final SousuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing after a clear leaves mSmartRefresh invisible here, and only the clear button
        // comes back.
        if (s.length() == 0) {
            this.activity.mSmartRefresh.setVisibility(View.INVISIBLE);
            this.activity.mIvClearInput.setVisibility(View.INVISIBLE);
        } else {
            this.activity.mIvClearInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
