/*
 * Shows an image view that spins continuously using an animation resource. Each constructor reads
 * the duration attribute, which defaults to 2200 ms when absent, and starts the animation right
 * away. startAnimation loads the resource only once, and on every call it reapplies the stored
 * duration and a linear interpolator before restarting, so the speed stays even.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import ru.cyvatix.base.R;

public class ActivityIndicatorAnimatedView extends AppCompatImageView {
    private static final int DEFAULT_DURATION = 2200;

    private int duration;

    private Animation animation;

    public ActivityIndicatorAnimatedView(Context context) {
        // Null attributes leave the duration at its 2200 ms default.
        this(context, null);
    }

    public ActivityIndicatorAnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAnimation(attrs);
    }

    public ActivityIndicatorAnimatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAnimation(attrs);
    }

    private void setAnimation(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ActivityIndicator);
        duration = typedArray.getInt(R.styleable.ActivityIndicator_duration, DEFAULT_DURATION);
        typedArray.recycle();
        startAnimation();
    }

    public void startAnimation() {
        if (animation == null) {
            // Only the first call loads the resource; later calls reuse and restart the same
            // Animation object.
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_indicator_anim);
        }
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        startAnimation(animation);
    }
}
