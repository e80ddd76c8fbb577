/*
 * Observer that opens the main screen through LoadingActivity.startMain on each emitted string and
 * ignores the string itself. mView is handed to BaseObserver.
 */
package app.player.listener;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

import com.box.music.jiemian.activity.LoadingActivity;

public class LoadingSubscriber extends BaseObserver<String> {

  public final LoadingActivity activity;

  public LoadingSubscriber(final LoadingActivity activity, final MvpView mView) {
    super(mView);
    this.activity = activity;
  }

  @Override
  public void onNext(String msg) {
    LoadingActivity.startMain(this.activity);
  }
}
