/*
 * A full-screen fragment dialog with a confirm action: a click on the confirm id calls the
 * ConfirmListener in listener, and every click passed to onViewClicked then dismisses the dialog.
 * initViews keeps the layout root and detaches it from any parent. onStart restyles the window
 * each time the dialog starts, and onDestroyView detaches the root again.
 */
package com.box.music.jiemian.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Unbinder;

import app.player.BaseFragment;

import com.music.player.free.jp.R;

public class PermissDialog extends BaseFragment {

  public Unbinder unbinder3;
  public ConfirmListener listener;

  public View rootView;

  public static PermissDialog newInstance() {

    Bundle args = new Bundle();

    PermissDialog fragment = new PermissDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.b3;
  }

  @Override
  public void initViews(View view) {

    // Kept so onDestroyView can pull the root out of whatever container holds it then.
    rootView = view;
    ViewGroup parent = (ViewGroup) view.getParent();
    if (parent != null) {
      parent.removeView(view);
    }
  }

  @Override
  public void initData() {

  }

  @Override
  public void bindEvents() {

  }

  @Override
  public void onDestroy() {
    // Unbinder.EMPTY is skipped, and the field is nulled after unbinding, so a repeat onDestroy
    // never calls unbind twice, which would throw.
    if (unbinder3 != null && unbinder3 != Unbinder.EMPTY) {
      unbinder3.unbind();
      unbinder3 = null;
    }
    super.onDestroy();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();

    Dialog dialog = getDialog();
    Window window = dialog.getWindow();

    WindowManager.LayoutParams params = window.getAttributes();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    params.gravity = Gravity.CENTER;
    // A dim amount of 0 with FLAG_DIM_BEHIND set leaves the content behind undimmed; the shade
    // comes only from the black_70 window background set below.
    params.dimAmount = 0f;
    params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    window.setAttributes(params);
    dialog.setCanceledOnTouchOutside(true);
    window.setBackgroundDrawableResource(R.color.black_70);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (rootView != null) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.n9:
        if (listener != null) {
          listener.onConfirm();
        }
        break;
      default:
        break;
    }
    dismiss();
  }

  public interface ConfirmListener {
    void onConfirm();
  }
}
