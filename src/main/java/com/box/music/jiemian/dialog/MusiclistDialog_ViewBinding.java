/*
 * Wires a MusiclistDialog to its inflated layout. The constructor looks up four required views and
 * stores them in the dialog's fields. It then finds three clickable views and gives each its own
 * MusiclistClick, built from this binding and the dialog. unbind reverses all of it once: it
 * clears the dialog's fields, the click listeners and the saved views. The three view fields are
 * kept only so that unbind can reach those views.
 */
package com.box.music.jiemian.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.dialog.click.MusiclistClick;

import com.music.player.free.jp.R;

public class MusiclistDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to detect a second call and throw.
   */
  public MusiclistDialog target;

  public View dismissView;

  public View actionView;

  public View extraActionView;

  public MusiclistDialog_ViewBinding(final MusiclistDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text only feeds that error message.
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.jm, "field 'mRecView'", RecyclerView.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.mu, "field 'mSize'", TextView.class);
    target.mIvPlayMode = Utils.findRequiredViewAsType(source, R.id.h3, "field 'mIvPlayMode'", ImageView.class);
    target.mTvPlayMode = Utils.findRequiredViewAsType(source, R.id.n7, "field 'mTvPlayMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ca, "method 'clickView'");
    dismissView = view;
    view.setOnClickListener(new MusiclistClick(this, target));
    view = Utils.findRequiredView(source, R.id.ge, "method 'clickView'");
    actionView = view;
    view.setOnClickListener(new MusiclistClick(this, target));
    view = Utils.findRequiredView(source, R.id.gs, "method 'clickView'");
    extraActionView = view;
    view.setOnClickListener(new MusiclistClick(this, target));
  }

  @Override
  public void unbind() {
    MusiclistDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecView = null;
    target.mSize = null;
    target.mIvPlayMode = null;
    target.mTvPlayMode = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    extraActionView.setOnClickListener(null);
    extraActionView = null;
  }
}
