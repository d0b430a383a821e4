/*
 * Draws a loading spinner from two arc indicators. Each arc scales from 0 to 1 and back to 0 over
 * 2000 ms while the whole drawable turns a full circle linearly over the same 2000 ms.
 * setIndicators staggers the second arc with a 1000 ms delay, and onBoundsChange places the arcs
 * as two squares against the right edge, one at the top and one at the bottom.
 */
package com.telnodor.voicechanger;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.animation.LinearInterpolator;

public class SpinnerDrawable extends BaseLoadingDrawable {
    @Override
    public Indicator[] createIndicators() {
        return new Indicator[]{
                new ArcIndicator(),
                new ArcIndicator()
        };
    }

    @Override
    public void setIndicators(Indicator... indicators) {
        super.setIndicators(indicators);
        // Offset the second indicator; the sign of the delay depends on the platform version
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // 1000 ms is half the 2000 ms pulse set in ArcIndicator.
            indicators[1].setDelay(1000);
        } else{
            indicators[1].setDelay(-1000);
        }
    }

    @Override
    public ValueAnimator createAnimation() {
        float[] fractions=new float[]{0,1f};
        return new PropertyAnimatorBuilder(this)
                .rotate(fractions, 0, 360)
                .duration(2000)
                .interpolator(new LinearInterpolator())
                .build();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect indicatorBounds = getIndicatorBounds(bounds);
        // Each square's side is 60% of the indicator width. For bounds (0,0,100,100) the side is
        // 60, which gives (40,0,100,60) and (40,40,100,100), overlapping between y 40 and 60.
        int boundWidth = (int) ((indicatorBounds.width()* 0.6f));
        getIndicator(0).setBounds(indicatorBounds.right-boundWidth,indicatorBounds.top,indicatorBounds.right,indicatorBounds.top+boundWidth);
        getIndicator(1).setBounds(indicatorBounds.right-boundWidth,indicatorBounds.bottom-boundWidth,indicatorBounds.right,indicatorBounds.bottom);
    }

    class ArcIndicator extends AnimatorIndicator {
        ArcIndicator(){
            setStartFraction(0f);
        }

        @Override
        public ValueAnimator createAnimation() {
            float[] fractions = new float[]{0, 0.5f, 1.0f};
            return new PropertyAnimatorBuilder(this)
                    .scale(fractions, 0f, 1f, 0f)
                    .duration(2000)
                    .scale(fractions)
                    .build();
        }
    }
}
