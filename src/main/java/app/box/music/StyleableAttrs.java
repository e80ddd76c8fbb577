package app.box.music;

import com.music.player.free.jp.R;

/** The styleable arrays of res/values/attrs.xml read by BannerView and NativeView. */
public final class StyleableAttrs {
    public static final int[] BannerView = R.styleable.BannerView;
    public static final int[] NativeView = R.styleable.NativeView;
}
