// Stands in for the YouTube stream extractor's YtFile: one resolved stream URL.
package app.util.youtube;

public class YtFile {
    public String url;

    public YtFile(String url) {
        this.url = url;
    }
}
