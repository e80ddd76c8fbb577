/*
 * Makes sure a MusicEntity carries a playable URL, then hands it and the playWhenReady flag to
 * MvEntitySubscriber. An entity that already has a URL passes straight through. Otherwise its id
 * is read as a YouTube link or a bare video id, and YouTubeExtractor resolves stream files for it.
 * The URL is written onto the same entity object, so anything else holding that entity sees the
 * change.
 */
package app.music.playlist;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import app.mvp.base.BasePresenter;
import app.contract.EmptyMvpView;
import app.contract.BarePageContract;
import app.net.AppConfig;
import app.util.ViewUtils;
import app.util.youtube.YouTubeExtractor;
import app.util.youtube.YtFile;

import com.box.music.bean.greendao.MusicEntity;

import io.reactivex.Observable;

import java.util.regex.Matcher;

//下载
public class DownloadPresenter extends BasePresenter<EmptyMvpView>  implements BarePageContract {

    public DownloadPresenter(AppConfig service) {
        super(service);
    }

    /**
     * playWhenReady is only forwarded to MvEntitySubscriber.
     */
    public void downloadSong(MusicEntity entity, final boolean playWhenReady) {

        Observable.just(entity)
                .map(item -> {
                    // Without a stored URL, resolve one from the YouTube id and take the last extracted file
                    if (TextUtils.isEmpty(item.getUrl())) {
                        YouTubeExtractor extractor = new YouTubeExtractor(view.getViewContext());
                        String youtubeLink=item.getId();
                        extractor.includeExtraFormats = true;
                        extractor.includeExtraStreams = true;
                        SparseArray<YtFile> ytFiles = null;
                        // videoId starts as null so that the check below can tell whether any
                        // pattern produced an id.
                        extractor.videoId = null;
                        if (youtubeLink != null) {
                            // Tries LINK_PATTERN and then ALT_LINK_PATTERN, taking group 3 of the
                            // first one that matches. If both fail, a string made wholly of
                            // visible non-space characters is used as the id itself, and a string
                            // containing a space yields no id.
                            Matcher m = YouTubeExtractor.LINK_PATTERN.matcher(youtubeLink);
                            if (m.find()) {
                                extractor.videoId = m.group(3);
                            } else {
                                m = YouTubeExtractor.ALT_LINK_PATTERN.matcher(youtubeLink);
                                if (m.find()) {
                                    extractor.videoId = m.group(3);
                                } else if (youtubeLink.matches("\\p{Graph}+?")) {
                                    extractor.videoId = youtubeLink;
                                }
                            }
                            if (extractor.videoId != null) {
                                try {
                                     // Any extraction exception is printed and leaves ytFiles
                                     // null, so the entity keeps its empty URL.
                                     ytFiles = extractor.extractFiles();
                                } catch (Exception e) {
                                     e.printStackTrace();
                                }
                            } else {
                                Log.e("YouTubeExtractor", "Wrong YouTube link format");
                            }
                        }
                        if(ytFiles!=null){
                            // SparseArray keeps its keys in ascending order, so this takes the
                            // value stored under the largest key: with keys 18, 22 and 140 it
                            // picks 140.
                            String downloadUrl = ytFiles.valueAt(ytFiles.size() - 1).url;
                            Log.e("jfy","==="+downloadUrl);
                            item.setUrl(downloadUrl);
                        }
                        Log.e("jfy","===downloadurl=================");

                    }
                    // The same entity is returned whether or not a URL was found, so the
                    // subscriber may receive one whose URL is still empty.
                    return item;
                })
                .compose(view.bindLifecycle())
                .compose(ViewUtils::applySchedulers)
                .subscribe(new MvEntitySubscriber(this, view, playWhenReady));

    }
}
