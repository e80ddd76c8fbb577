/*
 * Parses LRC text into time-sorted entries, tracks the entry being sung, and draws the entries as
 * centered lines shifted by a pixel offset. loadLrc rebuilds the entries and jumps straight to the
 * line for the given time. updateTime, fed with the play position, animates the offset to the new
 * line. A drag moves the offset by hand, and on release the view asks the listener to seek to the
 * line under the center. Entries in times point into texts through their second slot.
 */
package com.box.music.utils.lrc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows LRC lyrics that scroll with the play time. Dragging to a line seeks through the listener;
 * a tap hides the lyrics through the listener.
 */
public class LrcView extends View {

    public interface OnLrcActionListener {
        /**
         * Returns whether the seek was accepted; only then does the dragged-to line become
         * current.
         */
        boolean onSeek(long timeMs);

        void onLrcHidden();
    }

    /**
     * Matches one tag such as [01:23.45]: minutes, seconds, and an optional fraction after a dot
     * or colon.
     */
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    /**
     * Each element is {time in ms, index into texts}; the list is sorted by time once loading
     * finishes.
     */
    private final List<long[]> times = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel distance between lyric lines, 1.8 times the font spacing of 16sp text; offsets and
     * line indexes convert through it.
     */
    private final float lineHeight;
    private final int touchSlop;
    private OnLrcActionListener listener;
    private ValueAnimator animator;
    private boolean canTouch = true;
    private boolean dragging;
    private float downY;
    private float lastY;
    /**
     * Pixels scrolled from the top; line i is centered when offset equals i * lineHeight.
     */
    private float offset;
    private int current;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        lineHeight = paint.getFontSpacing() * 1.8f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPlayClickListener(OnLrcActionListener listener) {
        this.listener = listener;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void loadLrc(File file, long timeMs) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            // Read errors are only printed, and whatever was read is still parsed, so an
            // unreadable file yields no lines.
            for (String line; (line = reader.readLine()) != null; ) text.append(line).append('\n');
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadLrc(text.toString(), timeMs);
    }

    public void loadLrc(String lrcText, long timeMs) {
        List<long[]> entries = new ArrayList<>();
        texts.clear();
        if (lrcText != null) {
            for (String line : lrcText.split("\\r?\\n")) {
                Matcher m = TIME.matcher(line);
                int end = 0;
                List<Long> lineTimes = new ArrayList<>();
                // Tags are taken only while they follow one another from the line start. So
                // [00:10][00:20]text gives two times, and a tag later in the line stays part of
                // the text. A line with no leading tag adds nothing, which also drops tags such as
                // [ar:...] that have no digits.
                while (m.find() && m.start() == end) {
                    String frac = m.group(3) == null ? "0" : m.group(3);
                    // The fraction is scaled by its digit count: one digit means tenths, two mean
                    // hundredths, and three or more are used as ms. For example, [01:02.5] gives
                    // 60000 + 2000 + 500 = 62500.
                    long ms = Long.parseLong(frac) * (frac.length() == 1 ? 100 : frac.length() == 2 ? 10 : 1);
                    lineTimes.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000 + ms);
                    end = m.end();
                }
                String text = line.substring(end).trim();
                for (Long t : lineTimes) {
                    // texts.size() before the add is the index the new text receives; a line with
                    // several tags stores one text copy per tag.
                    entries.add(new long[]{t, texts.size()});
                    texts.add(text);
                }
            }
        }
        // Sorting is by time only; Collections.sort is stable, so equal times keep their file
        // order.
        Collections.sort(entries, (a, b) -> Long.compare(a[0], b[0]));
        times.clear();
        times.addAll(entries);
        // A running animation would otherwise keep writing offsets computed for the old lyrics.
        if (animator != null) animator.cancel();
        current = lineAt(timeMs);
        // Jumps without animation, so newly loaded lyrics open directly at the line for timeMs.
        offset = current * lineHeight;
        invalidate();
    }

    private int lineAt(long timeMs) {
        // Linear scan for the last entry whose time is at most timeMs, giving 0 before the first
        // time or when there are no entries. With times 0, 5000, 9000 and timeMs 6000 it returns
        // 1.
        int line = 0;
        while (line + 1 < times.size() && times.get(line + 1)[0] <= timeMs) line++;
        return line;
    }

    public void updateTime(long timeMs) {
        int line = lineAt(timeMs);
        if (line == current) return;
        current = line;
        // During a drag the offset follows the finger, but current still advances, so a cancelled
        // drag snaps back to the playing line.
        if (!dragging) scrollToLine(line);
        invalidate();
    }

    private void scrollToLine(int line) {
        if (animator != null) animator.cancel();
        // Starts from wherever the offset is now, so an interrupted scroll continues smoothly.
        animator = ValueAnimator.ofFloat(offset, line * lineHeight);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            offset = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private String textAt(int i) {
        return texts.get((int) times.get(i)[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Baseline that vertically centers the text's ascent-to-descent box; ascent is negative,
        // so this moves the baseline down by half the glyph height.
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // While dragging, the line nearest the center is highlighted instead of the playing one.
        int highlight = dragging ? Math.round(offset / lineHeight) : current;
        for (int i = 0; i < times.size(); i++) {
            float y = centerY + i * lineHeight - offset;
            // Lines lying more than one line height outside the view are skipped.
            if (y < -lineHeight || y > getHeight() + lineHeight) continue;
            paint.setColor(i == highlight ? Color.WHITE : 0x99FFFFFF);
            CharSequence text = TextUtils.ellipsize(textAt(i), paint, width, TextUtils.TruncateAt.END);
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, y, paint);
        }
        if (dragging) {
            paint.setColor(0x66FFFFFF);
            canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch || listener == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                // The down must be claimed to receive the move and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only after the finger passes the touch slop and only when lyrics
                // exist; before that, the gesture can still end as a tap.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop && times.size() > 0) {
                    dragging = true;
                    if (animator != null) animator.cancel();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger up raises the offset, and the result is clamped between
                    // the first and last line.
                    offset = Math.max(0, Math.min((times.size() - 1) * lineHeight, offset + lastY - event.getY()));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    int line = Math.round(offset / lineHeight);
                    if (listener.onSeek(times.get(line)[0])) current = line;
                    // Scrolls to the chosen line if the seek was accepted; otherwise it returns to
                    // the playing line.
                    scrollToLine(current);
                } else {
                    performClick();
                    // Any touch that never became a drag counts as a tap and hides the lyrics.
                    listener.onLrcHidden();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    scrollToLine(current);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
