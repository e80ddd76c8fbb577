/*
 * Handles broadcast intents for the playback service: custom play/pause, next, previous and
 * open-app actions, hardware media buttons, audio becoming noisy, and the screen turning off. Each
 * branch calls PlayService static helpers on the wrapped service, and the receiver keeps no state
 * of its own. The play/pause, next and previous actions first ask stopIfQueueEmpty and open the
 * app when it returns true. Media keys and the noisy event go straight to the player.
 */
package app.music.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.box.music.base.BaseApp;
import com.box.music.jiemian.activity.ScreenLockActivity;
import com.box.music.service.PlayService;

import app.util.Prefs;

public class PlayerActionReceiver extends BroadcastReceiver {
    public final PlayService service;

    public PlayerActionReceiver(PlayService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A switch on a String throws NullPointerException for an intent that carries no action.
        switch (action) {
            case "music.demo.ACTION_CHANGE_PLAY":
                // A true result from stopIfQueueEmpty opens the app instead of acting on the
                // player.
                if (PlayService.stopIfQueueEmpty(service)) {
                    PlayService.openApp(service);
                } else {
                    // Pausing abandons audio focus first, the same order as in
                    // PlayServiceStub.togglePlayback.
                    if (PlayService.getPlayer(service).getPlayWhenReady()) {
                        PlayService.getAudioManager(service).abandonAudioFocus(PlayService.getAudioFocusListener(service));
                        PlayService.pausePlayback(service);
                    } else {
                        PlayService.resumePlayback(service);
                    }
                }
                break;
            case "music.demo.ACTION_NEXT":
                if (PlayService.stopIfQueueEmpty(service)) {
                    PlayService.openApp(service);
                } else
                    PlayService.skipToNext(service);
                break;
            case "music.demo.ACTION_PRE":
                if (PlayService.stopIfQueueEmpty(service)) {
                    PlayService.openApp(service);
                } else
                    PlayService.playPreviousTrack(service);
                break;
            case Intent.ACTION_MEDIA_BUTTON: {
                // 处理多媒体键事件
                KeyEvent key_event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                // A press comes as a key-down and a key-up intent; only the key-down acts.
                if (key_event.getAction() != KeyEvent.ACTION_DOWN) break;
                // Only the headset hook, next and previous keys are handled; any other key code
                // passes through the inner switch with no effect.
                int keyCode = key_event.getKeyCode();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                        // Unlike the notification actions, media keys skip the stopIfQueueEmpty
                        // check.
                        if (PlayService.getPlayer(service).getPlayWhenReady()) {
                            PlayService.getAudioManager(service).abandonAudioFocus(PlayService.getAudioFocusListener(service));
                            PlayService.pausePlayback(service);
                        } else {
                            PlayService.resumePlayback(service);
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        PlayService.skipToNext(service);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        PlayService.playPreviousTrack(service);
                        break;
                }
                break;
            }
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY: {
                // Audio focus is released before pausing, as on the other pause paths; nothing
                // here resumes playback later.
                PlayService.getAudioManager(service).abandonAudioFocus(PlayService.getAudioFocusListener(service));
                // 耳机被拔出
                PlayService.pausePlayback(service);
                break;
            }
            case Intent.ACTION_SCREEN_OFF:
                // The lock screen opens only while playback is set to play and the LOCK_SCREEN
                // preference is on, which defaults to off; the null check covers a player not yet
                // created.
                if (null != PlayService.getPlayer(service) && PlayService.getPlayer(service).getPlayWhenReady() && Prefs.getBoolean(BaseApp.getInstance(), "LOCK_SCREEN", false)) {
                    // 处理屏幕熄灭事件
                    Intent screenLock = new Intent(service, ScreenLockActivity.class);
                    // The new-task flag is needed because the activity is started from a service
                    // context, not from an activity.
                    screenLock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    service.startActivity(screenLock);
                }
                break;
            case "music.demo.ACTION_CONTENT":
                PlayService.openApp(service);
                break;
            default:
                break;
        }
    }
}
