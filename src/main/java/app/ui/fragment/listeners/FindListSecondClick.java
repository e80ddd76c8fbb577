package app.ui.fragment.listeners;

import android.view.View;

import b.a.b_2;

import com.box.music.jiemian.fragment.main.FindListFragment;
import com.box.music.jiemian.fragment.main.FindListFragment_ViewBinding;

/**
 * Sends every click to fragment.clickView, which must tell views apart by v.
 */
public class FindListSecondClick extends b_2{

    public final FindListFragment fragment;

    public FindListSecondClick(FindListFragment_ViewBinding binding , FindListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void a(View v) {
        fragment.clickView(v);
    }
}
