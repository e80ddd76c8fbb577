/*
 * Checks that a song name and an artist name are both present, then sends them with a device
 * string to the feedback endpoint; FeedbackSubscriber reports success. If either name is empty,
 * the same failure message is shown and no request is made.
 */
package app.music.playlist;

import android.os.Build;
import android.text.TextUtils;

import app.mvp.base.BasePresenter;
import app.contract.BarePageContract;
import app.contract.LoadingView;
import app.net.AppConfig;
import app.util.ViewUtils;

import com.music.player.free.jp.R;

public class FeedbackPresenter extends BasePresenter<LoadingView> implements BarePageContract {

    public FeedbackPresenter(AppConfig service) {
        super(service);
    }

    public void submitFeedback(String songName, String artistName) {
        if (TextUtils.isEmpty(songName)) {
            view.showMessage(view.getViewContext().getString(R.string.feedback_submit_defail));
        } else if (TextUtils.isEmpty(artistName)) {
            view.showMessage(view.getViewContext().getString(R.string.feedback_submit_defail));
        } else {
            // Brand and model are joined with no separator, so brand Acme and model Z1 become
            // AcmeZ1.
            String device = Build.BRAND + Build.MODEL;
            // Passes isLoading true to the subscriber's BaseObserver, unlike the paged list
            // presenters.
            service.api.feedbackSong(songName, artistName, device)
                    .compose(ViewUtils::applySchedulers)
                    .compose(ViewUtils::flattenResponse)
                    .compose(view.bindLifecycle())
                    .subscribe(new FeedbackSubscriber(this, view, true));
        }
    }
}
