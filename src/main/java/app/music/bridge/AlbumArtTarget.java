package app.music.bridge;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.box.music.service.PlayService;

public class AlbumArtTarget extends SimpleTarget {
    public final PlayService service;

    public AlbumArtTarget(PlayService service) {
        this.service = service;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The resource must be a Bitmap, or the cast throws ClassCastException.
        Bitmap poster = (Bitmap) resource;
        PlayService.setLargeIcon(service, poster);
        // On API 26 and later the icon goes through the colour extractor, which shows the
        // notification in its callback; older versions show it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) PlayService.getColorExtractor(service)
                .extractAsync(ignore -> service.showNotification(), PlayService.getLargeIcon(service));

        else service.showNotification();
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Clears the stored icon, so the notification is shown without one.
        PlayService.setLargeIcon(service, null);
        service.showNotification();
    }
}
