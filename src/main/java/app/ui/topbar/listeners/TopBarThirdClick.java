package app.ui.topbar.listeners;

import android.view.View;

import b.a.b_2;

import com.box.music.jiemian.uiview.BaseTopBar;
import com.box.music.jiemian.uiview.BaseTopBar_ViewBinding;

/**
 * Every click goes to topBar.onViewClicked, which must tell the views apart by v.
 */
public class TopBarThirdClick extends b_2{

    public final BaseTopBar topBar;

    public TopBarThirdClick(BaseTopBar_ViewBinding view , BaseTopBar topBar){
        this.topBar = topBar;
    }

    @Override
    public void a(View v) {
        this.topBar.onViewClicked(v);
    }
}
