package app.ui.fragment.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.fragment.main.LocalMusicFragment;
import com.box.music.jiemian.fragment.main.LocalMusicFragment_ViewBinding;

/**
 * Sends every click to fragment.clickView, which must tell the views apart by v.
 */
public class LocalMusicSecondClick extends DebouncingOnClickListener{

    public final LocalMusicFragment fragment;

    public LocalMusicSecondClick(LocalMusicFragment_ViewBinding binding , LocalMusicFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.clickView(v);
    }
}
