package app.music.core;

import com.music.player.free.jp.R;

/** The styleable array of res/values/attrs.xml read by BaseTopBar. */
public final class Attrs {
    public static final int[] BaseTopBar = R.styleable.BaseTopBar;
}
