// Stands in for the YouTube stream extractor: asks the musbox server (system property "musbox.url") for a video's streams.
package app.util.youtube;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Pattern;

public class YouTubeExtractor {
    public static Pattern LINK_PATTERN = Pattern.compile("(http|https)://(www\\.|m\\.|)youtube\\.com/watch\\?v=([^&\\s]+)");
    public static Pattern ALT_LINK_PATTERN = Pattern.compile("(http|https)://(www\\.|)youtu\\.be/([^?&\\s]+)");

    public boolean includeExtraFormats;
    public boolean includeExtraStreams;
    public String videoId;

    public YouTubeExtractor(Context context) {
    }

    /** The streams the server lists for videoId, keyed by itag. */
    public SparseArray<YtFile> extractFiles() throws Exception {
        SparseArray<YtFile> files = new SparseArray<>();
        URL url = new URL(System.getProperty("musbox.url", "http://www.service.example") + "/youtube/streams?id=" + URLEncoder.encode(videoId, "UTF-8"));
        try (Reader reader = new InputStreamReader(url.openStream(), "UTF-8")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                // Each key is read as an itag number; a non-numeric key throws
                // NumberFormatException out of extractFiles.
                files.put(Integer.parseInt(e.getKey()), new YtFile(e.getValue().getAsString()));
            }
        }
        return files;
    }
}
