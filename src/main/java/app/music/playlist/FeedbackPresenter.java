package app.music.playlist;

import android.os.Build;
import android.text.TextUtils;

import app.mvp.base.BasePresenter;
import app.contract.FeedbackContract;
import app.contract.LoadingView;
import app.net.AppConfig;
import app.util.ViewUtils;

import com.music.player.free.jp.R;

import e.b.l_2;

public class FeedbackPresenter extends BasePresenter<LoadingView> implements FeedbackContract {

    public FeedbackPresenter(AppConfig service) {
        super(service);
    }

    public void submitFeedback(String songName, String artistName) {
        if (TextUtils.isEmpty(songName)) {
            view.showMessage(view.getContext2().getString(R.string.feedback_submit_defail));
        } else if (TextUtils.isEmpty(artistName)) {
            view.showMessage(view.getContext2().getString(R.string.feedback_submit_defail));
        } else {
            String device = Build.BRAND + Build.MODEL;
            service.api.feedbackSong(songName, artistName, device)
                    .a((l_2<?, ?>) ViewUtils::schedulersTransformer)
                    .a((l_2<?, ?>) ViewUtils::responseTransformer)
                    .a(view.bindLifecycle())
                    .a(new FeedbackSubscriber(this, view, true));
        }
    }
}
