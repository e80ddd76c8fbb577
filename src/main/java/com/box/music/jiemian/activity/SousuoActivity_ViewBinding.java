/*
 * Looks up SousuoActivity's views by id, stores them in its fields and attaches a
 * SousuoClickListener to five views: clear input, hide keyboard, back, search and clear history.
 * The binding keeps its own references to those five views, so unbind can detach their listeners
 * after the activity's fields are nulled. unbind works once and throws if called again.
 */
package com.box.music.jiemian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.player.listener.SousuoClickListener;

import com.music.player.free.jp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SousuoActivity_ViewBinding implements Unbinder {

    public SousuoActivity target;

    public View clearInputView;
    public View hideKeyboardView;
    public View backView;
    public View searchView;
    public View clearHistoryView;

    public SousuoActivity_ViewBinding(SousuoActivity target, View source) {
        this.target = target;

        View view;
        target.mEtView = Utils.findRequiredViewAsType(source, R.id.e1, "field 'mEtView'", EditText.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.kj, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecMusic = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecMusic'", RecyclerView.class);
        target.mHotFlow = Utils.findRequiredViewAsType(source, R.id.ff, "field 'mHotFlow'", TagFlowLayout.class);
        target.mHistoryFlow = Utils.findRequiredViewAsType(source, R.id.fe, "field 'mHistoryFlow'", TagFlowLayout.class);
        // R.id.gn is both a field and a click target, so it is found as a plain view and then cast
        // to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.gn, "field 'mIvClearInput' and method 'clickView'");
        target.mIvClearInput = Utils.castView(view, R.id.gn, "field 'mIvClearInput'", ImageView.class);
        clearInputView = view;
        // Each listener gets this binding and the target; the click handling itself lives in
        // SousuoClickListener.
        view.setOnClickListener(new SousuoClickListener(this, target));
        // The status view is bound with no type check and no listener.
        target.mViewStatus = Utils.findRequiredView(source, R.id.nt, "field 'mViewStatus'");
        // R.id.jh, back, search and clear-history are click targets only and are not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.jh, "method 'clickView'");
        hideKeyboardView = view;
        view.setOnClickListener(new SousuoClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.bv, "method 'clickView'");
        backView = view;
        view.setOnClickListener(new SousuoClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.h6, "method 'clickView'");
        searchView = view;
        view.setOnClickListener(new SousuoClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.mo, "method 'clickView'");
        clearHistoryView = view;
        view.setOnClickListener(new SousuoClickListener(this, target));
    }

    @Override
    public void unbind() {
        SousuoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtView = null;
        target.mSmartRefresh = null;
        target.mRecMusic = null;
        target.mHotFlow = null;
        target.mHistoryFlow = null;
        target.mIvClearInput = null;
        target.mViewStatus = null;

        // Listeners are removed through the binding's own fields, since the activity fields above
        // no longer reference these views.
        clearInputView.setOnClickListener(null);
        clearInputView = null;
        hideKeyboardView.setOnClickListener(null);
        hideKeyboardView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;
    }
}
