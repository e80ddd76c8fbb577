/*
 * Reports changes of the music stream volume to one listener. register() installs a VolumeReceiver
 * for the volume-changed broadcast; the receiver holds the monitor only weakly, reads the current
 * music volume from the AudioManager and passes it on when the monitor, a listener and a
 * non-negative volume are all present. getVolume returns -1 without an AudioManager, which the
 * receiver treats as no reading.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class VolumeMonitor {

    public interface VolumeListener {
        void onVolumeChanged(float volume);
    }

    public static class VolumeReceiver extends BroadcastReceiver {
        /**
         * Weak so that the registered receiver does not by itself keep the monitor alive; once the
         * monitor is collected, broadcasts are dropped.
         */
        public WeakReference<VolumeMonitor> wrMonitor;

        public VolumeReceiver(VolumeMonitor monitor) {
            this.wrMonitor = new WeakReference<>(monitor);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Changes to streams other than STREAM_MUSIC are ignored.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction()) && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                VolumeMonitor outer = this.wrMonitor.get();
                if (outer != null) {
                    VolumeListener listener = outer.listener;
                    if (listener != null) {
                        // Read from the AudioManager rather than from the intent extras, as a step
                        // index from 0 up to the stream maximum.
                        float vindex = outer.getVolume();
                        if (vindex >= 0) {
                            listener.onVolumeChanged(vindex);
                        }
                    }
                }
            }
        }
    }

    /**
     * Read on each broadcast, so it can be set, changed or cleared after register.
     */
    public VolumeListener listener;
    public AudioManager audioManager;
    public Context context;
    public VolumeReceiver receiver;
    public boolean registered = false;

    public VolumeMonitor(Context context, AudioManager audioManager) {
        this.context = context;
        this.audioManager = audioManager;
    }

    public float getVolume() {
        return this.audioManager != null ? (float) this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1.0f;
    }

    public float getMaxVolume() {
        // Without an AudioManager the maximum falls back to 15.
        return this.audioManager != null ? (float) this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15.0f;
    }

    /**
     * Each call builds and registers a new receiver and stores it in receiver; registered only
     * records that register has run.
     */
    public void register() {
        this.receiver = new VolumeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        this.context.registerReceiver(this.receiver, filter);
        this.registered = true;
    }
}
