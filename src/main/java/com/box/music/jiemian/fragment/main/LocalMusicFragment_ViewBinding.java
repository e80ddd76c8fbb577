/*
 * Connects LocalMusicFragment to its inflated layout. The constructor looks up two RecyclerViews
 * and the download and search views, writes them into the fragment's public fields, and attaches a
 * LocalMusicClickListener to seven clickable views, keeping each of those views in a field of its
 * own. unbind reverses all of this once: it clears the fragment's fields, removes every listener
 * and drops the stored views. A second unbind throws IllegalStateException.
 */
package com.box.music.jiemian.fragment.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.listeners.LocalMusicClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.player.free.jp.R;

public class LocalMusicFragment_ViewBinding implements Unbinder {
    public LocalMusicFragment target;

    public View downloadView;
    public View searchView;
    public View firstMusicListView;
    public View secondMusicListView;
    public View thirdMusicListView;
    public View editSonglistView;
    public View addSonglistView;

    /**
     * Every lookup is required; a missing id or a view of the wrong type fails here, with an
     * exception whose message includes the description string that names the field or method.
     */
    public LocalMusicFragment_ViewBinding(final LocalMusicFragment target, View source) {
        this.target = target;

        View view;
        target.mRecSonglist = Utils.findRequiredViewAsType(source, R.id.jl, "field 'mRecSonglist'", RecyclerView.class);
        target.mRecLocalSonglist = Utils.findRequiredViewAsType(source, R.id.jo, "field 'mRecLocalSonglist'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cr, "field 'mDownload' and method 'clickView'");
        target.mDownload = Utils.castView(view, R.id.cr, "field 'mDownload'", ConstraintLayout.class);
        // A separate reference is kept because unbind sets the fragment's field to null but still
        // has to remove this view's listener.
        downloadView = view;
        view.setOnClickListener(new LocalMusicClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.hr, "field 'mSearch' and method 'clickView'");
        target.mSearch = Utils.castView(view, R.id.hr, "field 'mSearch'", LinearLayout.class);
        searchView = view;
        view.setOnClickListener(new LocalMusicClickListener(this, target));
        // These five views get no field in the fragment; only this binding holds them, for their
        // listeners.
        view = Utils.findRequiredView(source, R.id.cv, "method 'clickView'");
        firstMusicListView = view;
        view.setOnClickListener(new LocalMusicClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.d0, "method 'clickView'");
        secondMusicListView = view;
        view.setOnClickListener(new LocalMusicClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.cq, "method 'clickView'");
        thirdMusicListView = view;
        view.setOnClickListener(new LocalMusicClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.h8, "method 'clickView'");
        editSonglistView = view;
        view.setOnClickListener(new LocalMusicClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.cw, "method 'clickView'");
        addSonglistView = view;
        view.setOnClickListener(new LocalMusicClickListener(this, target));
    }

    @Override
    public void unbind() {
        LocalMusicFragment target = this.target;
        // A non-null target marks the binding as live; clearing it first makes any later unbind
        // call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecSonglist = null;
        target.mRecLocalSonglist = null;
        target.mDownload = null;
        target.mSearch = null;

        // Removing each listener drops the views' references to this binding and its fragment
        // before the view references themselves are cleared.
        downloadView.setOnClickListener(null);
        downloadView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        firstMusicListView.setOnClickListener(null);
        firstMusicListView = null;
        secondMusicListView.setOnClickListener(null);
        secondMusicListView = null;
        thirdMusicListView.setOnClickListener(null);
        thirdMusicListView = null;
        editSonglistView.setOnClickListener(null);
        editSonglistView = null;
        addSonglistView.setOnClickListener(null);
        addSonglistView = null;
    }
}
