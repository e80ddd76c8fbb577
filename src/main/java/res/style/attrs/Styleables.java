package res.style.attrs;

import com.music.player.free.jp.R;

/** The styleable arrays of res/values/attrs.xml read by MySeekBar and the Round* views. */
public final class Styleables {
    public static final int[] MySeekBar = R.styleable.MySeekBar;
    public static final int[] RoundLayout = R.styleable.RoundLayout;
}
