/*
 * Shows in the activity's mTvNum how many characters remain out of 20, updated on each text
 * change. Only onTextChanged does any work.
 */
package app.player.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.box.music.jiemian.activity.AddSonglistActivity;

public class AddSonglistTextWatcher implements TextWatcher {

  public final AddSonglistActivity activity;

  public AddSonglistTextWatcher(final AddSonglistActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // With 7 characters typed, 20 - 7 gives 13.
    activity.mTvNum.setText(String.valueOf(20 - s.length()));
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
