package app.ui.fragment.listeners;

import android.view.View;

import b.a.b_2;

import com.box.music.jiemian.fragment.main.LocalMusicFragment;
import com.box.music.jiemian.fragment.main.LocalMusicFragment_ViewBinding;

/**
 * Sends every click to fragment.clickView, which must tell the views apart by v.
 */
public class LocalMusicSecondClick extends b_2{

    public final LocalMusicFragment fragment;

    public LocalMusicSecondClick(LocalMusicFragment_ViewBinding binding , LocalMusicFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void a(View v) {
        fragment.clickView(v);
    }
}
