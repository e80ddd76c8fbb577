/*
 * A full-screen rating prompt with three clickable views. Only the rate view sets the RATINGGO
 * flag and opens the store page for this app's own package. Every click, rate or not, then sets
 * the RATING flag through Prefs and dismisses the dialog. initViews, onStart and onDestroyView
 * handle the view as the permission dialog does: the root is detached on creation, the window is
 * filled and left undimmed, and the root is detached again on destroy.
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
import app.util.MarketUtils;
import app.util.Prefs;

import com.music.player.free.jp.R;

public class RatingDialog extends BaseFragment {

  public Unbinder unbinder4;

  public View rootView;

  public static RatingDialog newInstance() {

    Bundle args = new Bundle();

    RatingDialog fragment = new RatingDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.b4;
  }

  @Override
  public void initViews(View view) {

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
    if (unbinder4 != null && unbinder4 != Unbinder.EMPTY) {
      unbinder4.unbind();
      unbinder4 = null;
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
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity when the click arrives.
        Prefs.putValue(requireActivity(), "RATINGGO", true);
        // 跳转应用商店
        MarketUtils.openAppStore(requireContext().getApplicationContext(),
                requireActivity().getPackageName());

        break;
      // The skip and dismiss ids do nothing here; they fall through to the shared RATING flag and
      // the dismiss below.
      case R.id.mj:
        break;
      case R.id.gm:
        break;
      default:
        break;
    }
    // Reached for every id, so a click on any of the three views sets RATING to true before
    // dismissing.
    Prefs.putValue(requireContext(), "RATING", true);
    dismiss();
  }
}
