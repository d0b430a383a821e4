/*
 * Base for loading-drawable indicators that draw as a three-quarter pie slice and animate through
 * a ValueAnimator the subclass builds in createAnimation.
 */
package com.telnodor.voicechanger;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * An indicator drawn as an arc whose scale runs on its own animator, started after its delay.
 */
public abstract class AnimatorIndicator extends Indicator {
    ValueAnimator animator;
    float startFraction;

    public void setStartFraction(float startFraction) {
        this.startFraction = startFraction;
    }

    public abstract ValueAnimator createAnimation();

    @Override
    void drawShape(Canvas canvas, Paint paint, RectF rect) {
        // Starts at 0 degrees and sweeps 270, including the centre, which leaves a quarter gap.
        canvas.drawArc(rect, 0, 270, true, paint);
    }

    @Override
    void start() {
        // A new animator is made on each start; stop expects start to have run first, since
        // animator is only set here.
        animator = createAnimation();
        animator.setStartDelay(delay);
        // A seeked animator drops its start delay, so only a start fraction past 0 seeks.
        if (startFraction > 0) {
            animator.setCurrentFraction(startFraction);
        }
        animator.start();
    }

    @Override
    void stop() {
        animator.cancel();
    }
}
