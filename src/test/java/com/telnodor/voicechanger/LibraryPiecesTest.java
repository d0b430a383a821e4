/*
 * Checks SpinnerDrawable either by setting its animators' play time directly or by running the
 * paused main-looper clock, and checks that DensityUtils.dpToPx rounds at a fixed density.
 */
package com.telnodor.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The spinner drawable's layout and animation, and the dp to px rounding.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void spinnerPlacesArcsAndTurnsWhileTheyScale() {
        SpinnerDrawable drawable = new SpinnerDrawable();
        drawable.setBounds(0, 0, 100, 100);
        // With 100 by 100 bounds, each arc is expected to fill a 60-pixel square at the right
        // edge, one at the top and one at the bottom, overlapping by 20.
        assertEquals(new Rect(40, 0, 100, 60), drawable.getIndicator(0).bounds);
        assertEquals(new Rect(40, 40, 100, 100), drawable.getIndicator(1).bounds);

        drawable.start();
        assertEquals(2000, drawable.animator.getDuration());
        // 500 of the 2000 ms is a quarter cycle, matching the expected quarter turn of 90 degrees.
        drawable.animator.setCurrentPlayTime(500);
        ((AnimatorIndicator) drawable.getIndicator(0)).animator.setCurrentPlayTime(500);
        assertEquals(90, drawable.rotation);
        assertEquals(0.5f, drawable.getIndicator(0).scale, 0.01f);
    }

    @Test
    public void spinnerArcsRunHalfACycleApartAndStopBeforeStartIsHarmless() {
        ShadowChoreographer.setPaused(true); // frames follow the clock
        SpinnerDrawable drawable = new SpinnerDrawable();
        drawable.stop();
        drawable.start();
        for (int ms = 0; ms < 1250; ms += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Falling from 1 after the half cycle while the other rises from 0: the two add up to 1.
        float first = drawable.getIndicator(0).scale, second = drawable.getIndicator(1).scale;
        assertEquals(0.75f, first, 0.1f);
        assertEquals(1f, first + second, 0.02f);
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void dpToPxRoundsToNearestPixel() {
        // At 440 dpi the density is 2.75, so 10 dp is 27.5 px, which is expected to round to 28.
        assertEquals(28, DensityUtils.dpToPx(10));
    }
}
