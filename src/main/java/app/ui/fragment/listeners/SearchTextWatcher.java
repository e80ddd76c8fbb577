/*
 * Updates the search screen's views as the query text changes: empty text hides both the results
 * refresh view and the clear button, and any text shows the clear button.
 */
package app.ui.fragment.listeners;

import android.text.Editable;
import android.view.View;

import com.box.music.jiemian.fragment.main.SearchFragment;

public class SearchTextWatcher implements android.text.TextWatcher{
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length()==0){
            fragment.mSmartRefresh.setVisibility(View.INVISIBLE);
            fragment.mIvClearInput.setVisibility(View.INVISIBLE);
        }else{
            // Non-empty text only reveals the clear button; the results view is not made visible
            // here.
            fragment.mIvClearInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
