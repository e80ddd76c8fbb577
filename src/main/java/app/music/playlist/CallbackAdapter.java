package app.music.playlist;

import app.music.bridge.DownloadProgressListener;

/**
 * Only completion matters here: the saved file path goes to the lyric line view.
 */
public class CallbackAdapter implements DownloadProgressListener.DownloadCallback {
    public final MusicPresenter presenter;

    public CallbackAdapter(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String savePath) {
        presenter.view.showLyricLine(savePath);
    }

    /**
     * Progress and errors are ignored.
     */
    @Override
    public void onProgress(String url, int currentSize, String downloadSizeStr) {
    }

    @Override
    public void onError(String error) {
    }
}
