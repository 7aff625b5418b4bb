package com.tomer.fadingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

/** Replacement for the FadingTextView library (not served here): fades in its texts one after another, every timeout. */
public class FadingTextView extends TextView {
    private CharSequence[] texts = {};
    private int position;
    private long timeoutMillis = 15000;
    private final Runnable next = () -> show(position + 1);

    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
    }

    public void setTimeout(long timeout, TimeUnit unit) {
        timeoutMillis = unit.toMillis(timeout);
    }

    /** Starts again from the first text with the present texts and timeout. */
    public void forceRefresh() {
        removeCallbacks(next);
        show(0);
    }

    public void stop() {
        removeCallbacks(next);
    }

    private void show(int index) {
        if (texts.length == 0) {
            return;
        }
        position = index % texts.length;
        setText(texts[position]);
        setAlpha(0f);
        animate().alpha(1f).setDuration(timeoutMillis / 3);
        postDelayed(next, timeoutMillis);
    }
}
