package app.player.listener;

import android.view.View;

import b.a.b_2;

import com.box.music.jiemian.activity.LLocalSonglistManagerActivity;
import com.box.music.jiemian.activity.LLocalSonglistManagerActivity_ViewBinding;

/**
 * Any click calls clickView with no arguments, so which view was clicked is not passed on.
 */
public class LocalSonglistClickListener extends b_2 {

  public final LLocalSonglistManagerActivity activity;

  public LocalSonglistClickListener(final LLocalSonglistManagerActivity_ViewBinding unused,
      final LLocalSonglistManagerActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void a(final View v) {
    activity.clickView();
  }

}
