package app.ui.fragment.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.fragment.main.FindListFragment;
import com.box.music.jiemian.fragment.main.FindListFragment_ViewBinding;

/**
 * Sends every click to fragment.clickView, which must tell views apart by v.
 */
public class FindListFourthClick extends DebouncingOnClickListener{

    public final FindListFragment fragment;

    public FindListFourthClick(FindListFragment_ViewBinding binding , FindListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        this.fragment.clickView(v);
    }
}
