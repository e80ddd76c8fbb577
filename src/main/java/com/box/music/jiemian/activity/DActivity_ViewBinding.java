/*
 * Finds DActivity's ViewPager (id nv) and CommonTabLayout (id dt) in the source view and assigns
 * them to the activity's fields. Butter Knife's findRequiredViewAsType throws if a view is missing
 * or has the wrong type. unbind nulls both fields and may run only once: a second call throws
 * IllegalStateException.
 */
package com.box.music.jiemian.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.music.player.free.jp.R;

public class DActivity_ViewBinding implements Unbinder {
    public DActivity target;

    public DActivity_ViewBinding(DActivity target, View source) {
        this.target = target;

        target.mPager = Utils.findRequiredViewAsType(source, R.id.nv, "field 'mPager'", ViewPager.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.dt, "field 'mTablayout'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        DActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPager = null;
        target.mTablayout = null;
    }
}
