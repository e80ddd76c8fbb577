// Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2): decodes nothing; the position runs on the clock.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * No sound is played and volume is only stored. prepare goes straight to the ready state with no
 * buffering step. Duration comes only from a local WAV header, else 180 seconds, and the buffered
 * position always equals the duration, unlike ExoPlayer, which buffers and reads the real length.
 * A seek reports no state change unless playback had ended, and setSeekParameters is ignored.
 */
public class SimpleExoPlayer {
    /** Length given to media whose length is not read (anything but a local WAV file). */
    static final long DEFAULT_DURATION_MS = 180_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int state = Player.STATE_IDLE;
    private long duration;
    private long position;
    private long since;
    private float volume = 1f;
    private final Runnable end = () -> {
        position = duration;
        state = Player.STATE_ENDED;
        notifyState();
    };

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setSeekParameters(SeekParameters seekParameters) {
    }

    /** Ready at once (reported on the main looper), or an error when a local file cannot be opened. */
    public void prepare(ExtractorMediaSource mediaSource) {
        handler.removeCallbacksAndMessages(null);
        position = 0;
        try {
            duration = durationOf(mediaSource.uri);
        } catch (IOException e) {
            state = Player.STATE_IDLE;
            ExoPlaybackException error = new ExoPlaybackException(e);
            handler.post(() -> {
                for (Player.EventListener listener : listeners) listener.onPlayerError(error);
            });
            return;
        }
        state = Player.STATE_READY;
        restartClock();
        handler.post(() -> {
            for (Player.EventListener listener : listeners) listener.onTimelineChanged(new Timeline(), null, 0);
            notifyState();
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        position = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        restartClock();
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, Math.min(positionMs, duration));
        boolean wasEnded = state == Player.STATE_ENDED;
        if (wasEnded) state = Player.STATE_READY;
        restartClock();
        if (wasEnded) notifyState();
    }

    public long getCurrentPosition() {
        return running() ? Math.min(duration, position + SystemClock.elapsedRealtime() - since) : position;
    }

    public long getBufferedPosition() {
        return duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void stop() {
        position = getCurrentPosition();
        state = Player.STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
        notifyState();
    }

    public void release() {
        listeners.clear();
        stop();
    }

    private boolean running() {
        return playWhenReady && state == Player.STATE_READY;
    }

    /** Restarts the clock from position and schedules the end while playing. */
    private void restartClock() {
        handler.removeCallbacks(end);
        since = SystemClock.elapsedRealtime();
        if (running()) handler.postDelayed(end, duration - position);
    }

    private void notifyState() {
        for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }

    /** A local WAV file's length from its header; other media get the default; a missing local file throws. */
    private static long durationOf(Uri uri) throws IOException {
        if (uri.getScheme() != null && !"file".equals(uri.getScheme())) return DEFAULT_DURATION_MS;
        byte[] head = new byte[4096];
        int n;
        try (InputStream in = new FileInputStream(uri.getPath())) {
            n = Math.max(0, in.read(head));
        }
        ByteBuffer b = ByteBuffer.wrap(head, 0, n).order(ByteOrder.LITTLE_ENDIAN);
        if (n < 12 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) return DEFAULT_DURATION_MS; // "RIFF", "WAVE"
        long byteRate = 0;
        for (int p = 12; p >= 12 && p + 8 <= n; p += 8 + ((b.getInt(p + 4) + 1) & ~1)) {
            if (b.getInt(p) == 0x20746d66 && p + 20 <= n) byteRate = b.getInt(p + 16) & 0xffffffffL; // "fmt "
            if (b.getInt(p) == 0x61746164 && byteRate > 0) return (b.getInt(p + 4) & 0xffffffffL) * 1000 / byteRate; // "data"
        }
        return DEFAULT_DURATION_MS;
    }
}
