/*
 * Holds the bounds, scale and start delay of one dot. A loading drawable sets the bounds, an
 * animator drives setScale, and draw paints the shape scaled about the bounds' centre.
 */
package com.telnodor.voicechanger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One part of a loading drawable: a dot drawn in its bounds at its current scale.
 */
public class Indicator {
    final Rect bounds = new Rect();
    float scale = 1f;
    int delay;

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    /** Called by the animator of an AnimatorIndicator. */
    public void setScale(float scale) {
        this.scale = scale;
    }

    void draw(Canvas canvas, Paint paint) {
        // Saving and restoring keeps this dot's scale off later drawing, so at scale 0.5 a 20 px
        // dot is drawn 10 px wide about the same centre.
        int count = canvas.save();
        canvas.scale(scale, scale, bounds.exactCenterX(), bounds.exactCenterY());
        drawShape(canvas, paint, new RectF(bounds));
        canvas.restoreToCount(count);
    }

    void drawShape(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawOval(rect, paint);
    }

    void start() {
    }

    void stop() {
    }
}
