/*
 * A bottom sheet dialog that offers two song list actions. One view opens
 * LLocalSonglistManagerActivity with INTENT_KEY 0, another opens AddSonglistActivity, and every
 * click passed to clickView then dismisses the sheet. onStart pins the window to the bottom edge
 * at full width and content height, with the Bottom_Anim window animation and a transparent
 * background.
 */
package com.box.music.jiemian.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.player.BaseFragment;

import com.box.music.jiemian.activity.AddSonglistActivity;
import com.box.music.jiemian.activity.LLocalSonglistManagerActivity;
import com.music.player.free.jp.R;

public class SonglistEditDialog extends BaseFragment {

  public static SonglistEditDialog newInstance() {

    Bundle args = new Bundle();

    SonglistEditDialog fragment = new SonglistEditDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.b5;
  }

  @Override
  public void initViews(View rootView) {
  }

  @Override
  public void initData() {

  }

  @Override
  public void bindEvents() {

  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = null;
    if (getDialog() != null) {
      window = getDialog().getWindow();
    }

    // window stays null when getDialog returns null, so this line needs the fragment to be shown
    // as a dialog.
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.BOTTOM;

    params.windowAnimations = R.style.Bottom_Anim;
    window.setAttributes(params);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  public void clickView(View view) {
    switch (view.getId()) {

      case R.id.hv:
        startActivity(new Intent(requireActivity(),LLocalSonglistManagerActivity.class).putExtra("INTENT_KEY",0));
        break;
      case R.id.hw:
        startActivity(new Intent(requireActivity(),AddSonglistActivity.class));
        break;
      default:
    }
    // Runs for unknown ids as well, so any click passed here closes the sheet.
    dismiss();
  }
}
