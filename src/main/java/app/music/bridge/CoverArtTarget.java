package app.music.bridge;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.box.music.service.PlayService;

public class CoverArtTarget extends SimpleTarget {
    public final PlayService service;

    public CoverArtTarget(PlayService service) {
        this.service = service;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // Casting requires a Bitmap resource; any other type throws ClassCastException.
        Bitmap albumArt = (Bitmap) resource;
        PlayService.setLargeIcon(service, albumArt);
        // On API 26 and later the notification is shown from the extractor's callback once the icon
        // is applied; below 26 it is shown immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) PlayService.getColorExtractor(service)
                .extractAsync(ignore -> service.showNotification(), PlayService.getLargeIcon(service));
        else service.showNotification();
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // The large icon is reset to null before the notification is rebuilt.
        PlayService.setLargeIcon(service, null);
        service.showNotification();
    }
}
