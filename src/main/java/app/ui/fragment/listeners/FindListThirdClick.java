package app.ui.fragment.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.fragment.main.FindListFragment;
import com.box.music.jiemian.fragment.main.FindListFragment_ViewBinding;

/**
 * Sends every click to fragment.clickView, which must tell views apart by v.
 */
public class FindListThirdClick extends DebouncingOnClickListener{

    public final FindListFragment fragment;

    public FindListThirdClick(FindListFragment_ViewBinding binding , FindListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.clickView(v);
    }
}
