/*
 * Fades one view out and another in with a single 0-to-1 ValueAnimator, whose progress drives both
 * alphas in opposite directions. The two shorter overloads fill in 300 ms and GONE. The view being
 * shown is made visible before the animation starts. The view being hidden gets its final
 * visibility only when the animation ends.
 */
package ru.cyvatix.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimationUtils {

    private final static int DEFAULT_DURATION = 300;

    public static Animator crossfadeViews(final View viewToHide, final View viewToShow) {
        return crossfadeViews(viewToHide, viewToShow, DEFAULT_DURATION, View.GONE);
    }

    public static Animator crossfadeViews(final View viewToHide, final View viewToShow, long duration) {
        return crossfadeViews(viewToHide, viewToShow, duration, View.GONE);
    }

    public static Animator crossfadeViews(final View viewToHide, final View viewToShow, long duration, final int hiddenViewVisibility) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // If the target is already visible, an animator that was never started is returned and
        // neither view is touched, so callers can always cancel or ignore the result.
        if (viewToShow.getVisibility() == View.VISIBLE) {
            return animator; //already visible
        }
        // Made visible first so it can fade in; it stays at its current alpha until the first
        // update sets it.
        viewToShow.setVisibility(View.VISIBLE);
        animator.addUpdateListener(valueAnimator -> {
            float progress = (float) valueAnimator.getAnimatedValue();
            viewToHide.setAlpha(1f - progress);
            viewToShow.setAlpha(progress);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs on cancel as well, because onAnimationEnd follows onAnimationCancel.
                viewToHide.setVisibility(hiddenViewVisibility);
            }
        });
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

}
