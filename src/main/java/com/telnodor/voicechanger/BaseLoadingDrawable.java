/*
 * A spinning loading indicator. The subclass supplies the indicators and one animator that feeds
 * setRotation. draw rotates the canvas about the centre of the bounds, then lets each indicator
 * draw itself with the shared paint. start builds the rotation animator and starts every
 * indicator's own animation, and stop cancels them all. Alpha and colour filter go to the shared
 * paint, so they apply to every indicator at once.
 */
package com.telnodor.voicechanger;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A loading drawable that turns as a whole while its indicators scale in and out.
 */
public abstract class BaseLoadingDrawable extends Drawable implements Animatable {
    protected Indicator[] indicators;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ValueAnimator animator;
    int rotation;

    public BaseLoadingDrawable() {
        paint.setColor(Color.GRAY);
        // createIndicators runs from this constructor, before the subclass's own field
        // initialisers, so it must not rely on them.
        setIndicators(createIndicators());
    }

    public abstract Indicator[] createIndicators();

    public abstract ValueAnimator createAnimation();

    public void setIndicators(Indicator... indicators) {
        this.indicators = indicators;
    }

    public Indicator getIndicator(int index) {
        return indicators[index];
    }

    /** The largest square centred in the given bounds. */
    protected Rect getIndicatorBounds(Rect bounds) {
        int side = Math.min(bounds.width(), bounds.height());
        // Example: bounds 100 wide and 60 high at 0,0 give side 60, left 20 and top 0, so Rect(20,
        // 0, 80, 60).
        int left = bounds.centerX() - side / 2, top = bounds.centerY() - side / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** Called by the animator built in createAnimation. */
    public void setRotation(int rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restoreToCount confine the rotation to this drawable, so later drawing on the
        // canvas is unrotated.
        int count = canvas.save();
        canvas.rotate(rotation, getBounds().exactCenterX(), getBounds().exactCenterY());
        for (Indicator indicator : indicators) {
            indicator.draw(canvas, paint);
        }
        canvas.restoreToCount(count);
    }

    @Override
    public void start() {
        animator = createAnimation();
        animator.start();
        for (Indicator indicator : indicators) {
            indicator.start();
        }
    }

    @Override
    public void stop() {
        // Stopping before any start does nothing, so indicators whose animators were never created
        // are not cancelled.
        if (animator == null) {
            return;
        }
        animator.cancel();
        for (Indicator indicator : indicators) {
            indicator.stop();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
