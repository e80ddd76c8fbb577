/*
 * Adapts download callbacks to the music presenter: when a download completes, its file name is
 * shown as a lyric line on the presenter's current view.
 */
package app.music.playlist;

import app.music.bridge.DownloadProgressListener;

public class CallbackAdapter implements DownloadProgressListener.DownloadCallback {
    public final MusicPresenter presenter;

    public CallbackAdapter(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String fileName) {
        presenter.view.showLyricLine(fileName);
    }

    @Override
    public void onProgress(String fileName, int progress, String sizeAll) {
    }

    @Override
    public void onError(String fileName) {
    }
}
