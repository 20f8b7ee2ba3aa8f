/*
 * Draws a centered row of dots in which a swell passes along the row. Each dot grows to a maximum
 * size and then shrinks, and the next dot starts growing once its predecessor is roughly 30
 * percent of the way up. onMeasure fits as many dots as the width allows and resets their
 * diameters. startDotsAnimation launches UpdateThread, which every 42 ms posts updateRunnable to
 * the handler so that it steps the sizes and requests a redraw. Stopping or detaching sets the
 * thread's flag and drops queued updates.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

import ru.cyvatix.base.R;
import ru.cyvatix.utils.AndroidUtils;

public class AsProgressBar extends View {
    public static final String INSTANCE_STATE = "instanceState";
    public static final float PROGRESS_BAR_DOT_TIME_FROM_SMALL_TO_BIG_IN_MS = 400L;
    public static final float PROGRESS_BAR_DOT_MAX_SIZE_IN_DP = 10.66f;
    public static final float PROGRESS_BAR_DOT_INTERVAL_IN_DP = 8f;
    public static final float PROGRESS_BAR_DOT_IN_DP = 5.33f;
    public static final int INVALIDATE_VIEW_RATE_IN_MS = 42;
    final Handler handler = new Handler();
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Runnable updateRunnable = () -> {
        updateDotsSize();
        ViewCompat.postInvalidateOnAnimation(AsProgressBar.this);
    };
    private int pbWidth = 0;
    private int dotWidth;
    private int intervalWidth;
    private int dotsCount;
    private int dotColor;
    private float maxDotWidth;
    private float dotIncrementStepSizeInPx;
    private float[] dotsDiameter;
    private UpdateThread updateThread;
    private boolean isBackgroundWhite = false;
    private boolean animationStarted = false;

    public AsProgressBar(Context context) {
        super(context);
        init();
    }

    public AsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dotWidth = toPixels(PROGRESS_BAR_DOT_IN_DP);
        intervalWidth = toPixels(PROGRESS_BAR_DOT_INTERVAL_IN_DP);
        maxDotWidth = toPixels(PROGRESS_BAR_DOT_MAX_SIZE_IN_DP);
        // This is the growth per tick that lets a dot gain its own base width in 400 ms. For
        // example, if the dot converts to 16 px, the step is 16 / 400 * 42 = 1.68 px per 42 ms
        // tick.
        dotIncrementStepSizeInPx = toPixels(PROGRESS_BAR_DOT_IN_DP) / PROGRESS_BAR_DOT_TIME_FROM_SMALL_TO_BIG_IN_MS * INVALIDATE_VIEW_RATE_IN_MS;
        // dotColor is still 0 at this point, so the paint starts with the brand colour.
        setColor(dotColor);
    }

    private void setup() {
        // This holds the view's own measured width. The margin helpers cast the layout params, so
        // the parent must supply MarginLayoutParams or setup throws.
        int parentPadding = getMeasuredWidth();
        int elementsSpace = parentPadding - (getMarginLeft() + getMarginRight()) - (getPaddingLeft() + getPaddingRight());
        // For example, 200 px of space with 16 px dots and 24 px gaps fits 200 / 40 = 5 dots, and
        // pbWidth is 40 * 5 - 24 = 176 because no gap follows the last dot. Math.max keeps the
        // count at zero when margins and padding exceed the width.
        dotsCount = Math.max(0, elementsSpace / (dotWidth + intervalWidth));
        pbWidth = (dotWidth + intervalWidth) * dotsCount - intervalWidth;
        // A fresh array on every measure pass resets all dots to base size, which restarts any
        // wave already running.
        dotsDiameter = new float[dotsCount];
        clearDotsDiameter();
    }

    private int toPixels(float px) {
        return AndroidUtils.convertDPtoPixels(getContext(), px);
    }

    private void clearDotsDiameter() {
        if (dotsDiameter == null) {
            return;
        }
        for (int i = 0; i < dotsDiameter.length; i++) {
            dotsDiameter[i] = dotWidth;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        for (int i = 0; i < dotsCount; i++) {
            // This centers the row. With a width of 200 and a pbWidth of 176, dot 0's center is at
            // 100 - 88 + 8 = 20 using integer division, and each following dot sits 40 px further
            // along.
            int left = getWidth() / 2 - pbWidth / 2 + dotWidth / 2 + (dotWidth + intervalWidth) * i;
            int top = getHeight() / 2;
            canvas.drawCircle(left, top, dotsDiameter[i] / 2, bgPaint);
        }
        super.onDraw(canvas);
    }

    private void updateDotsSize() {
        if (dotsDiameter == null || dotsDiameter.length == 0) {
            return;
        }

        // When every dot is at base size, as after setup or a clear, the first dot is nudged up so
        // the wave can begin.
        if (isProgressBarDotsHaveOneSize()) {
            dotsDiameter[0] += dotIncrementStepSizeInPx;
            return;
        }

        for (int i = 0; i < dotsDiameter.length; i++) {
            // A dot between base and maximum keeps growing while the next dot is smaller, where
            // the last dot's next is the first. The growth is clamped at the maximum.
            if (dotsDiameter[i] > dotWidth && dotsDiameter[i] < maxDotWidth && getNextDotRadius(i) < dotsDiameter[i]) {
                dotsDiameter[i] += dotIncrementStepSizeInPx;
                if (dotsDiameter[i] > maxDotWidth) {
                    dotsDiameter[i] = maxDotWidth;
                }
                continue;
            }
            // Once the next dot has overtaken it, the dot shrinks. The clamp at base size makes
            // the exact equality test below match it again.
            if (dotsDiameter[i] > dotWidth && dotsDiameter[i] < maxDotWidth && getNextDotRadius(i) > dotsDiameter[i]) {
                dotsDiameter[i] -= dotIncrementStepSizeInPx;
                if (dotsDiameter[i] < dotWidth) {
                    dotsDiameter[i] = dotWidth;
                }
                continue;
            }
            // A base-size dot starts growing once its previous neighbour passes base + range /
            // 3.3. For example, with base 16 and maximum 32 that threshold is about 20.8 px.
            if (dotsDiameter[i] == dotWidth && getPrevDotRadius(i) >= dotWidth + ((maxDotWidth - dotWidth) / 3.3f)) {
                dotsDiameter[i] += dotIncrementStepSizeInPx;
                continue;
            }
            // A dot that reached the maximum drops one step, so it falls into the shrinking case
            // on later ticks.
            if (dotsDiameter[i] >= maxDotWidth) {
                dotsDiameter[i] -= dotIncrementStepSizeInPx;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopDotsAnimation();
        super.onDetachedFromWindow();
    }

    private boolean isProgressBarDotsHaveOneSize() {
        for (int i = 0; i < dotsDiameter.length; i++) {
            if (dotsDiameter[i] != dotWidth) {
                return false;
            }
        }
        return true;
    }

    private float getNextDotRadius(int i) {
        i++;
        if (i >= dotsDiameter.length) {
            return dotsDiameter[0];
        }
        return dotsDiameter[i];
    }

    private float getPrevDotRadius(int i) {
        i--;
        if (i < 0) {
            return dotsDiameter[dotsDiameter.length - 1];
        }
        return dotsDiameter[i];
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the superclass state is saved, wrapped in a Bundle under INSTANCE_STATE; dot sizes
        // and the running flag are not kept.
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // This unwraps the Bundle made by onSaveInstanceState, and any other Parcelable is passed
        // through unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            state = bundle.getParcelable(INSTANCE_STATE);
            super.onRestoreInstanceState(state);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    public boolean isAnimationStarted() {
        return animationStarted;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float desiredWidth = getMeasuredWidth();

        float desiredHeight = 0;
        // Width comes from the standard measurement. Height is honoured only for an EXACTLY spec;
        // otherwise a fixed 14.66 dp is used, even under an AT_MOST limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            desiredHeight = getMeasuredHeight();
        } else {
            desiredHeight = AndroidUtils.convertDPtoPixels(getContext(), 14.66f);
        }

        setMeasuredDimension(Math.round(desiredWidth), Math.round(desiredHeight));
        setup();
    }

    public boolean isBackgroundWhite() {
        return isBackgroundWhite;
    }

    public void setBackgroundWhite(boolean backgroundWhite) {
        isBackgroundWhite = backgroundWhite;
    }

    public void startDotsAnimation() {
        if (animationStarted) {
            return;
        }
        animationStarted = true;
        // This interrupt only sets the thread's flag, so the old thread finishes its current sleep
        // before it exits.
        if (updateThread != null && !updateThread.isInterrupt()) {
            updateThread.interrupt();
        }
        updateThread = new UpdateThread(AsProgressBar.this, handler);
        // One immediate step nudges the first dot before the first tick arrives.
        updateDotsSize();
        updateThread.start();
    }

    public void stopDotsAnimation() {
        animationStarted = false;
        if (updateThread != null && !updateThread.isInterrupt()) {
            updateThread.interrupt();
        }
        handler.removeCallbacks(updateRunnable);
    }

    private int getMarginLeft() {
        return ((ViewGroup.MarginLayoutParams) (getLayoutParams())).leftMargin;
    }

    private int getMarginRight() {
        return ((ViewGroup.MarginLayoutParams) (getLayoutParams())).rightMargin;
    }

    public void setColor(int dotColor) {
        this.dotColor = dotColor;
        // Zero means no colour was chosen and selects the brand colour, so a colour value of 0
        // cannot be set explicitly.
        bgPaint.setColor(this.dotColor == 0 ? ResourcesCompat.getColor(getResources(), R.color.brand_primary_500, null) : this.dotColor);
    }

    private static class UpdateThread extends Thread {
        /**
         * The view is held weakly so the thread does not keep it alive, and the thread posts
         * nothing once the view is collected.
         */
        private WeakReference<AsProgressBar> view;
        private boolean interrupt = false;
        private Handler handler;

        UpdateThread(AsProgressBar view, Handler handler) {
            this.view = new WeakReference<>(view);
            this.handler = handler;
        }

        @Override
        public void run() {
            if (view.get() == null) {
                this.interrupt();
                handler = null;
                return;
            }

            while (!interrupt) {
                try {
                    sleep(INVALIDATE_VIEW_RATE_IN_MS);
                } catch (InterruptedException ignore) {
                }
                if (view.get() != null) {
                    // Size updates and redraw requests run on the handler's thread, not on this
                    // one.
                    handler.post(view.get().updateRunnable);
                }
            }
            // On exit the diameters go back to base size; this step runs on the update thread
            // itself.
            if (view.get() != null) {
                view.get().clearDotsDiameter();
            }
        }

        boolean isInterrupt() {
            return interrupt;
        }

        @Override
        public void interrupt() {
            // Thread interruption is replaced by a plain flag that the loop checks, so a sleep is
            // never cut short.
            interrupt = true;
        }
    }
}
