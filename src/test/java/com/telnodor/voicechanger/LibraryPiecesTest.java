package com.telnodor.voicechanger;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The spinner drawable's layout and animation, and the dp to px rounding.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void spinnerPlacesArcsAndTurnsWhileTheyScale() {
        SpinnerDrawable drawable = new SpinnerDrawable();
        drawable.setBounds(0, 0, 100, 100);
        assertEquals(new Rect(40, 0, 100, 60), drawable.getIndicator(0).bounds);
        assertEquals(new Rect(40, 40, 100, 100), drawable.getIndicator(1).bounds);

        drawable.start();
        assertEquals(2000, drawable.animator.getDuration());
        drawable.animator.setCurrentPlayTime(500);
        ((AnimatorIndicator) drawable.getIndicator(0)).animator.setCurrentPlayTime(500);
        assertEquals(90, drawable.rotation);
        assertEquals(0.5f, drawable.getIndicator(0).scale, 0.01f);
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void dpToPxRoundsToNearestPixel() {
        assertEquals(28, DensityUtils.dpToPx(10));
    }
}
