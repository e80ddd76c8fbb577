/*
 * A bottom-anchored dialog where the user types a whole number into mTime and confirms it. The
 * binding fills mTime, and onResume focuses it and raises the soft keyboard. A click on the
 * confirm id parses the text and hands the number to the TimeSelectListener in listener, then the
 * dialog dismisses. The root view is detached from its parent in initViews and again in
 * onDestroyView, as in the other dialogs here.
 */
package com.box.music.jiemian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Unbinder;

import app.player.BaseFragment;

import com.music.player.free.jp.R;

public class TimeDialog extends BaseFragment {

  public Unbinder unbinder5;
  public TimeSelectListener listener;

  public View rootView;

  public static TimeDialog newInstance() {

    Bundle args = new Bundle();

    TimeDialog fragment = new TimeDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.b6;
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
    if (unbinder5 != null && unbinder5 != Unbinder.EMPTY) {
      unbinder5.unbind();
      unbinder5 = null;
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
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;


    params.windowAnimations = R.style.Bottom_Anim;
    params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    window.setAttributes(params);
    dialog.setCanceledOnTouchOutside(true);

    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  @Override
  public void onResume() {
    super.onResume();
    // mTime is null until the binding assigns it and again after unbind, so focus and keyboard are
    // set up only while it is bound.
    if (mTime != null) {
      mTime.setFocusable(true);
      mTime.setFocusableInTouchMode(true);
      mTime.requestFocus();
      // Deferred by 100 ms on the view's message queue, so the keyboard request runs after
      // onResume has returned rather than inside it.
      mTime.postDelayed(() -> {
        InputMethodManager inputManager =
            (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mTime, 0);
      }, 100);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (rootView != null) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
  }

  public EditText mTime;

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.n6:
        try {
          // Integer.valueOf throws NumberFormatException for text that is not a base-10 int. "30"
          // yields 30 and "-5" yields -5. "", "abc" and "99999999999" throw, are caught below, and
          // leave the listener uncalled.
          int time = Integer.valueOf(mTime.getText().toString());
          if (listener != null) {
            listener.onTimeSelected(time);
          }
        } catch (Exception e) {
        }
        break;
      default:
        break;
    }
    dismiss();

  }

  public interface TimeSelectListener {
    void onTimeSelected(int time);
  }
}
