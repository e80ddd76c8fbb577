/*
 * Connects SearchFragment to its inflated layout and routes four clickable views to clickView
 * through SearchClickListener; unbind undoes it. The constructor finds each view with
 * Butterknife's required-view helpers, which throw if a view is missing, puts them into the
 * fragment's fields, and keeps the clickable ones so their listeners can be removed. unbind can
 * run only once.
 */
package com.box.music.jiemian.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.fragment.listeners.SearchClickListener;

import com.music.player.free.jp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment target;

    /**
     * Clickable views are held so unbind can detach their listeners.
     */
    public View clearInputView;

    public View hideKeyboardView;

    public View searchView;

    public View clearHistoryView;

    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        View view;
        target.mEtView = Utils.findRequiredViewAsType(source, R.id.e1, "field 'mEtView'", EditText.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.kj, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecMusic = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecMusic'", RecyclerView.class);
        target.mHotFlow = Utils.findRequiredViewAsType(source, R.id.ff, "field 'mHotFlow'", TagFlowLayout.class);
        target.mHistoryFlow = Utils.findRequiredViewAsType(source, R.id.fe, "field 'mHistoryFlow'", TagFlowLayout.class);
        // The clear-input icon is both a fragment field and a click target, so it is found once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.gn, "field 'mIvClearInput' and method 'clickView'");
        target.mIvClearInput = Utils.castView(view, R.id.gn, "field 'mIvClearInput'", ImageView.class);
        clearInputView = view;
        // Each clickable view gets its own SearchClickListener holding this binding and the
        // fragment.
        view.setOnClickListener(new SearchClickListener(this,target));
        // The hide-keyboard, search and clear-history views only get a listener and have no
        // fragment field.
        view = Utils.findRequiredView(source, R.id.jh, "method 'clickView'");
        hideKeyboardView = view;
        view.setOnClickListener(new SearchClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.h6, "method 'clickView'");
        searchView = view;
        view.setOnClickListener(new SearchClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.mo, "method 'clickView'");
        clearHistoryView = view;
        view.setOnClickListener(new SearchClickListener(this,target));
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // target is cleared first, so a second call to unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment stops holding view references once it is unbound.
        target.mEtView = null;
        target.mSmartRefresh = null;
        target.mRecMusic = null;
        target.mHotFlow = null;
        target.mHistoryFlow = null;
        target.mIvClearInput = null;

        clearInputView.setOnClickListener(null);
        clearInputView = null;
        hideKeyboardView.setOnClickListener(null);
        hideKeyboardView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;
    }
}
