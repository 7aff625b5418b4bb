/*
 * Draws three dots at a fixed distance from the centre, making one full turn every three
 * animDuration periods and redrawing every frame; drawOnlyStroke chooses between stroked and
 * filled dots.
 */
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/** Replacement for the dots loader library (not served here): three dots in the given colours circling the centre. */
public class AllianceLoader extends View {
    private final int dotsRadius;
    private final int distance;
    private final Paint[] paints = new Paint[3];
    private int animDuration = 500;

    public AllianceLoader(Context context, int dotsRadius, int distanceMultiplier, boolean drawOnlyStroke,
                          int strokeWidth, int firstDotColor, int secondDotColor, int thirdDotColor) {
        super(context);
        this.dotsRadius = dotsRadius;
        this.distance = dotsRadius * distanceMultiplier;
        int[] colors = {firstDotColor, secondDotColor, thirdDotColor};
        for (int i = 0; i < 3; i++) {
            paints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            paints[i].setColor(colors[i]);
            paints[i].setStyle(drawOnlyStroke ? Paint.Style.STROKE : Paint.Style.FILL);
            paints[i].setStrokeWidth(strokeWidth);
        }
    }

    /** Time in ms for each dot to move to the next one's place. */
    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = 2 * (distance + dotsRadius) + (int) paints[0].getStrokeWidth();
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double turn = (SystemClock.uptimeMillis() % (3L * animDuration)) / (3.0 * animDuration);
        for (int i = 0; i < 3; i++) {
            double angle = 2 * Math.PI * (turn + i / 3.0);
            canvas.drawCircle(getWidth() / 2f + (float) (distance * Math.cos(angle)),
                    getHeight() / 2f + (float) (distance * Math.sin(angle)), dotsRadius, paints[i]);
        }
        postInvalidateOnAnimation();
    }
}
