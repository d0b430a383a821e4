/*
 * Collects one keyframed PropertyValuesHolder per property name and turns them into a single
 * ObjectAnimator on the target that repeats forever. rotate and scale take matching fraction and
 * value arrays. A later call for the same property replaces the earlier keyframes, and
 * LinkedHashMap keeps the first insertion order.
 */
package com.telnodor.voicechanger;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a repeating animator that keyframes a target's rotation and scale.
 */
public class PropertyAnimatorBuilder {
    private final Object target;
    private final Map<String, PropertyValuesHolder> holders = new LinkedHashMap<>();
    private long duration;
    private TimeInterpolator interpolator = new LinearInterpolator();

    public PropertyAnimatorBuilder(Object target) {
        this.target = target;
    }

    /**
     * fractions needs at least as many entries as values. With fractions {0, 0.5, 1} and values 0,
     * 180, 360, the target is half way round at the middle of each cycle.
     */
    public PropertyAnimatorBuilder rotate(float[] fractions, int... values) {
        Keyframe[] frames = new Keyframe[values.length];
        for (int i = 0; i < values.length; i++) {
            frames[i] = Keyframe.ofInt(fractions[i], values[i]);
        }
        return put("rotation", frames);
    }

    public PropertyAnimatorBuilder scale(float[] fractions, float... values) {
        Keyframe[] frames = new Keyframe[values.length];
        for (int i = 0; i < values.length; i++) {
            frames[i] = Keyframe.ofFloat(fractions[i], values[i]);
        }
        return put("scale", frames);
    }

    /** A call with no values keeps the keyframes given before. */
    private PropertyAnimatorBuilder put(String property, Keyframe[] frames) {
        if (frames.length > 0) {
            // ObjectAnimator sets each named property through the target's matching setter, such
            // as setScale(float) for scale, so the target must offer one with the keyframe type.
            holders.put(property, PropertyValuesHolder.ofKeyframe(property, frames));
        }
        return this;
    }

    public PropertyAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public PropertyAnimatorBuilder interpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                holders.values().toArray(new PropertyValuesHolder[0]));
        // duration stays 0 unless it was set, and the linear interpolator is used unless it was
        // replaced.
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
