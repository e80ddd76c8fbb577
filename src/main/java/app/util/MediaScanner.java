/*
 * Wraps a MediaScannerConnection whose client, once connected, scans the path and MIME type held
 * in pendingPath and pendingMimeType, clears both, and disconnects when that scan completes. The
 * pending fields must be set before the connection is opened, because they are read only in the
 * connected callback.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner {

    private class ScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

        @Override
        public void onMediaScannerConnected() {
            if (MediaScanner.this.pendingPath != null) {
                MediaScanner.this.connection.scanFile(MediaScanner.this.pendingPath, MediaScanner.this.pendingMimeType);
            }
            // Cleared even when nothing was pending, so a later connection does not scan the same
            // file again.
            MediaScanner.this.pendingPath = null;
            MediaScanner.this.pendingMimeType = null;
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // One scan per connection: the connection is closed after the first completed scan.
            MediaScanner.this.connection.disconnect();
        }
    }

    public MediaScannerConnection connection = null;
    public ScanClient client = null;
    public String pendingPath = null;
    public String pendingMimeType = null;

    public MediaScanner(Context context) {
        if (this.client == null) {
            this.client = new ScanClient();
        }
        this.connection = new MediaScannerConnection(context, this.client);
    }
}
