/*
 * Debounced click listener that sends presses on the top bar's views to BaseTopBar.
 */
package app.ui.topbar.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.uiview.BaseTopBar;
import com.box.music.jiemian.uiview.BaseTopBar_ViewBinding;

/**
 * Every click goes to topBar.onViewClicked, which must tell the views apart by v.
 */
public class TopBarClickListener extends DebouncingOnClickListener{

    public final BaseTopBar topBar;

    public TopBarClickListener(BaseTopBar_ViewBinding binding , BaseTopBar topBar){
        // The binding argument is not kept; only the top bar is stored.
        this.topBar = topBar;
    }

    @Override
    public void doClick(View v) {
        this.topBar.onViewClicked(v);
    }
}
