/*
 * Connects MineFragment to its inflated layout. The constructor writes eleven views into the
 * fragment's fields and attaches a MineClickListener to fifteen views, keeping each of those in a
 * field here. Its description strings name clickView as their handler. unbind runs once: it clears
 * the fragment's fields, removes all fifteen listeners and drops the views; a second call throws
 * IllegalStateException.
 */
package com.box.music.jiemian.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.fragment.listeners.MineClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.music.jiemian.uiview.expand.ExpandableLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.music.player.free.jp.R;

public class MineFragment_ViewBinding implements Unbinder {
    public MineFragment target;

    public View iv15View;
    public View iv30View;
    public View iv45View;
    public View iv60View;
    public View ivCustomView;
    public View clearCacheView;
    public View noActionView;
    public View timer15View;
    public View timer30View;
    public View timer45View;
    public View timer60View;
    public View timerCustomView;
    public View upgradeView;
    public View marketView;
    public View feedbackView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing id or a view of the wrong class fails here with an exception
        // whose message includes the description string.
        target.mSwitchTiming = Utils.findRequiredViewAsType(source, R.id.jt, "field 'mSwitchTiming'", SwitchButton.class);
        target.mSwitchLock = Utils.findRequiredViewAsType(source, R.id.js, "field 'mSwitchLock'", SwitchButton.class);
        target.mTimingShowView = Utils.findRequiredViewAsType(source, R.id.et, "field 'mTimingShowView'", ExpandableLayout.class);
        target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mCacheSize'", TextView.class);
        // Each of the five timer icons is both a fragment field, whose image clickView swaps, and
        // a click source, so its view is also kept here for unbind.
        view = Utils.findRequiredView(source, R.id.g_, "field 'mIv15' and method 'clickView'");
        target.mIv15 = Utils.castView(view, R.id.g_, "field 'mIv15'", ImageView.class);
        iv15View = view;
        view.setOnClickListener(new MineClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.gb, "field 'mIv30' and method 'clickView'");
        target.mIv30 = Utils.castView(view, R.id.gb, "field 'mIv30'", ImageView.class);
        iv30View = view;
        view.setOnClickListener(new MineClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.gc, "field 'mIv45' and method 'clickView'");
        target.mIv45 = Utils.castView(view, R.id.gc, "field 'mIv45'", ImageView.class);
        iv45View = view;
        view.setOnClickListener(new MineClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.gd, "field 'mIv60' and method 'clickView'");
        target.mIv60 = Utils.castView(view, R.id.gd, "field 'mIv60'", ImageView.class);
        iv60View = view;
        view.setOnClickListener(new MineClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.gp, "field 'mIvCustom' and method 'clickView'");
        target.mIvCustom = Utils.castView(view, R.id.gp, "field 'mIvCustom'", ImageView.class);
        ivCustomView = view;
        view.setOnClickListener(new MineClickListener(this, target));

        // These two text views are only displayed and get no listener.
        target.mOffTime = Utils.findRequiredViewAsType(source, R.id.n5, "field 'mOffTime'", TextView.class);
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.nl, "field 'mVersion'", TextView.class);
        // From here on the views have no fragment field; this binding keeps the only reference,
        // needed to remove the listener in unbind.
        view = Utils.findRequiredView(source, R.id.cp, "method 'clickView'");
        clearCacheView = view;
        view.setOnClickListener(new MineClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.lx, "method 'clickView'");
        noActionView = view;
        view.setOnClickListener(new MineClickListener(this, target));
        // These five ids share their switch cases in clickView with the icon ids above, so a tap
        // on either view of a pair sets the same countdown.
        view = Utils.findRequiredView(source, R.id.m5, "method 'clickView'");
        timer15View = view;
        view.setOnClickListener(new MineClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.mb, "method 'clickView'");
        timer30View = view;
        view.setOnClickListener(new MineClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.me, "method 'clickView'");
        timer45View = view;
        view.setOnClickListener(new MineClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.mf, "method 'clickView'");
        timer60View = view;
        view.setOnClickListener(new MineClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.mm, "method 'clickView'");
        timerCustomView = view;
        view.setOnClickListener(new MineClickListener(this, target));
        // Upgrade check, app-store link and feedback entry, in that order, matching the d3, fk and
        // fd cases in clickView.
        view = Utils.findRequiredView(source, R.id.d3, "method 'clickView'");
        upgradeView = view;
        view.setOnClickListener(new MineClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fk, "method 'clickView'");
        marketView = view;
        view.setOnClickListener(new MineClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fd, "method 'clickView'");
        feedbackView = view;
        view.setOnClickListener(new MineClickListener(this, target));
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A non-null target marks the binding as live; it is cleared first so any further unbind
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields go back to null, which is what makes updateTimingView return
        // early after unbinding.
        target.mSwitchTiming = null;
        target.mSwitchLock = null;
        target.mTimingShowView = null;
        target.mCacheSize = null;
        target.mIv15 = null;
        target.mIv30 = null;
        target.mIv45 = null;
        target.mIv60 = null;
        target.mIvCustom = null;
        target.mOffTime = null;
        target.mVersion = null;

        // Each listener is removed before the stored view is dropped, so no view keeps a reference
        // to this binding or the fragment.
        iv15View.setOnClickListener(null);
        iv15View = null;
        iv30View.setOnClickListener(null);
        iv30View = null;
        iv45View.setOnClickListener(null);
        iv45View = null;
        iv60View.setOnClickListener(null);
        iv60View = null;
        ivCustomView.setOnClickListener(null);
        ivCustomView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        noActionView.setOnClickListener(null);
        noActionView = null;
        timer15View.setOnClickListener(null);
        timer15View = null;
        timer30View.setOnClickListener(null);
        timer30View = null;
        timer45View.setOnClickListener(null);
        timer45View = null;
        timer60View.setOnClickListener(null);
        timer60View = null;
        timerCustomView.setOnClickListener(null);
        timerCustomView = null;
        upgradeView.setOnClickListener(null);
        upgradeView = null;
        marketView.setOnClickListener(null);
        marketView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
    }
}
