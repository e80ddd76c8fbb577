/*
 * Binds DListFragment's view fields to views looked up by id in the inflated layout. Taps on the
 * two header views go to a DListClickListener for that fragment, and unbind undoes all of this
 * once.
 */
package com.box.music.jiemian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.DListClickListener;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.music.player.free.jp.R;

public class DListFragment_ViewBinding implements Unbinder {
    public DListFragment target;

    public View headEdView;
    public View headingView;

    /**
     * findRequiredView and findRequiredViewAsType throw if an id is missing or has another type,
     * naming the field in the message, so a layout without these views fails at bind time.
     */
    public DListFragment_ViewBinding(final DListFragment target, View source) {
        this.target = target;

        target.mRecView = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ft, "field 'mHeadEd' and method 'clickView'");
        target.mHeadEd = Utils.castView(view, R.id.ft, "field 'mHeadEd'", ConstraintLayout.class);
        // The header views are kept in fields because unbind must detach their click listeners
        // after the fragment's own references are cleared.
        headEdView = view;
        view.setOnClickListener(new DListClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.fu, "field 'mHeading' and method 'clickView'");
        target.mHeading = Utils.castView(view, R.id.fu, "field 'mHeading'", ConstraintLayout.class);
        headingView = view;
        view.setOnClickListener(new DListClickListener(this,target));
        target.mIvDown = Utils.findRequiredViewAsType(source, R.id.h0, "field 'mIvDown'", ImageView.class);
        target.mTvDown = Utils.findRequiredViewAsType(source, R.id.mp, "field 'mTvDown'", TextView.class);
    }

    @Override
    public void unbind() {
        DListFragment target = this.target;
        // target is cleared before anything else, so a second unbind fails this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecView = null;
        target.mHeadEd = null;
        target.mHeading = null;
        target.mIvDown = null;
        target.mTvDown = null;

        headEdView.setOnClickListener(null);
        headEdView = null;
        headingView.setOnClickListener(null);
        headingView = null;
    }
}
