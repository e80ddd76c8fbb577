/*
 * When the feedback request succeeds, shows the success string on the LoadingView and then asks
 * the view to refresh.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.contract.LoadingView;
import app.player.BaseObserver;

import com.music.player.free.jp.R;

public class FeedbackSubscriber extends BaseObserver<String> {
    public final FeedbackPresenter presenter;

    public FeedbackSubscriber(FeedbackPresenter presenter, MvpView view, boolean isLoading) {
        super(view, isLoading);
        this.presenter = presenter;
    }

    @Override
    public void onNext(String response) {
        ((LoadingView) presenter.view).showMessage(((LoadingView) presenter.view).getViewContext().getString(R.string.feedback_submit_success));
        // The string response is ignored, and onRefresh runs after the message on every successful
        // submission.
        presenter.view.onRefresh();
    }
}
