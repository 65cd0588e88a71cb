/*
 * Runs an endless alpha animation through the View animation API; clearAnimation stops it and the
 * view returns to full opacity, because the animation never changed the view's own alpha property.
 */
package com.elrodex.ielts.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * A playing indicator: while started, the view pulses its alpha; stopped, it stays still.
 */
public class LoadingView extends View {

    private static final long PULSE_DURATION = 600;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        // Each cycle fades from 1 to 0.3 over 600 ms, and REVERSE with INFINITE fades back up, so
        // one full pulse takes 1200 ms.
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(PULSE_DURATION);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    public void stopAnimation() {
        clearAnimation();
    }
}
