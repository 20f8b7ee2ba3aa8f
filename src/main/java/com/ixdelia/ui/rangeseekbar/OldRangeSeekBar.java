/*
 * Draws a horizontal track with two round thumbs and turns drags on it into a selected sub-range
 * of a double range. The selection is stored as two fractions of the range, with
 * normalizedMinValue never above normalizedMaxValue. Every conversion goes through two mappings:
 * fraction to value by the absolute bounds, and fraction to x along the track inset by one thumb
 * radius. A drag picks the nearer thumb on ACTION_DOWN, moves it on each event without passing the
 * other thumb, reports tracking values, and reports the final values on release. Setters and
 * touches only change the fractions and call invalidate; onDraw reads them.
 */
package com.ixdelia.ui.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

/**
 * A horizontal bar with two thumbs selecting a range of double values between the range bounds
 * (0..1 until {@link #setRangeValues} is called). Optionally the values snap to whole steps and
 * the steps are shown as dots. Listeners hear each move while dragging and the final values when
 * the thumb is released.
 */
public class OldRangeSeekBar extends View {

    /** Hears the selection of an {@link OldRangeSeekBar}. */
    public interface OnRangeSeekBarChangeListener {

        /** The selection when the user has let go of a thumb. */
        void onRangeSeekBarValuesChanged(OldRangeSeekBar bar, double minValue, double maxValue);

        /** The selection while a thumb is being dragged. */
        void onRangeSeekBarTracking(OldRangeSeekBar rangeSeekBar, double selectedMinValue, double selectedMaxValue);

        /** Called when the user lets go of a thumb. */
        default void onStopTrackingTouch() {
        }
    }

    private enum Thumb { MIN, MAX }

    /**
     * Sizes in dp, turned into pixels in the constructor by the display density; e.g. 10 dp at
     * density 2.0 gives a 20 px thumb radius.
     */
    private static final float LINE_HEIGHT_DP = 2f;
    private static final float THUMB_RADIUS_DP = 10f;
    private static final float DOT_RADIUS_DP = 3f;
    /**
     * Colour of the unselected track and dots, and of every part while the view is disabled,
     * because activeColor falls back to it.
     */
    private static final int DEFAULT_LINE_COLOR = 0xFFBDBDBD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private final float thumbRadius;
    private final float dotRadius;
    /**
     * The theme's colorAccent when the theme resolves it, otherwise a fixed fallback colour.
     */
    private final int accentColor;

    /**
     * setRangeValues replaces these bounds without touching the fractions, so the selected
     * absolute values move with the bounds.
     */
    private double absoluteMinValue = 0.0;
    private double absoluteMaxValue = 1.0;
    /** Selected positions as fractions of the range, 0..1. */
    private double normalizedMinValue = 0.0;
    /**
     * Kept at or above normalizedMinValue by both setters and by trackTouch.
     */
    private double normalizedMaxValue = 1.0;

    private boolean showStepsAsDots = false;
    /**
     * Read only by trackTouch, so values passed to setSelectedMinValue or setSelectedMaxValue are
     * never snapped.
     */
    private boolean useStepsWhileDragging = false;

    /**
     * Set only between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; null means no drag is in
     * progress.
     */
    @Nullable
    private Thumb pressedThumb = null;
    @Nullable
    private OnRangeSeekBarChangeListener listener = null;

    public OldRangeSeekBar(Context context) {
        this(context, null);
    }

    public OldRangeSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OldRangeSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = LINE_HEIGHT_DP * density;
        thumbRadius = THUMB_RADIUS_DP * density;
        dotRadius = DOT_RADIUS_DP * density;
        TypedValue value = new TypedValue();
        accentColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                ? value.data : 0xFF1E88E5;
        setFocusable(true);
    }

    /** Sets the bounds of the selectable range; the selection is kept as fractions of the range. */
    public void setRangeValues(double minValue, double maxValue) {
        // Example: a selection of 0.25..0.75 over 0..100 reads as 25..75, and after
        // setRangeValues(0, 200) it reads as 50..150.
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        invalidate();
    }

    public double getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    public double getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    public void setSelectedMinValue(double value) {
        // The fraction is clamped to 0..1 and may not pass the max thumb; e.g. with max at 0.4, a
        // value mapping to 0.6 leaves min at 0.4. To shift the whole selection upward, set the max
        // first.
        normalizedMinValue = Math.min(valueToNormalized(value), normalizedMaxValue);
        invalidate();
    }

    public void setSelectedMaxValue(double value) {
        // Mirror of setSelectedMinValue: clamped to 0..1 and never below the min thumb, so set the
        // min first when shifting the selection downward.
        normalizedMaxValue = Math.max(valueToNormalized(value), normalizedMinValue);
        invalidate();
    }

    public double getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public double getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    /** Draws a dot at each whole step of the range. */
    public void setShowStepsAsDots(boolean showStepsAsDots) {
        this.showStepsAsDots = showStepsAsDots;
        invalidate();
    }

    /** Makes dragged thumbs snap to whole steps of the range. */
    public void setUseStepsWhileDragging(boolean useStepsWhileDragging) {
        this.useStepsWhileDragging = useStepsWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(@Nullable OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a width constraint the bar asks for five thumb diameters; under any other mode
        // it takes the given size as it is.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (thumbRadius * 10) : MeasureSpec.getSize(widthMeasureSpec);
        // Height is one thumb diameter plus vertical padding, resolved against the parent's spec.
        int desiredHeight = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The track runs between the thumb centres at fractions 0 and 1, so a thumb at either end
        // stays inside the padding.
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        int activeColor = isEnabled() ? accentColor : DEFAULT_LINE_COLOR;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(DEFAULT_LINE_COLOR);
        canvas.drawRect(left, centerY - lineHeight / 2, right, centerY + lineHeight / 2, paint);

        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        paint.setColor(activeColor);
        canvas.drawRect(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2, paint);

        if (showStepsAsDots) {
            // A dot sits at each whole number inside the bounds, starting at the first integer not
            // below absoluteMinValue; e.g. range 0.5..3.2 gives dots at 1, 2 and 3. Dots inside
            // the selected span take the active colour.
            for (double step = Math.ceil(absoluteMinValue); step <= absoluteMaxValue; step += 1.0) {
                float x = normalizedToScreen(valueToNormalized(step));
                paint.setColor(x >= minX && x <= maxX ? activeColor : DEFAULT_LINE_COLOR);
                canvas.drawCircle(x, centerY, dotRadius, paint);
            }
        }

        // The thumbs are drawn last so they cover the track and the dots.
        paint.setColor(activeColor);
        canvas.drawCircle(minX, centerY, thumbRadius, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb is chosen once for the whole gesture, and the parent is asked not to
                // intercept so a scrolling container does not take over the drag.
                pressedThumb = closestThumb(event.getX());
                setPressed(true);
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // The chosen thumb jumps to the touch point at once.
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    trackTouch(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    // The release position is applied before the listener hears
                    // onStopTrackingTouch and then the final values.
                    trackTouch(event.getX());
                    pressedThumb = null;
                    setPressed(false);
                    if (listener != null) {
                        listener.onStopTrackingTouch();
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Maps x to a clamped fraction, optionally snaps it to the nearest whole value, then moves
     * only the pressed thumb, never past the other one. Example: over range 0..10, a touch at 37%
     * of the track gives 0.37, value 3.7, rounded 4, fraction 0.4.
     */
    private void trackTouch(float x) {
        double normalized = screenToNormalized(x);
        if (useStepsWhileDragging) {
            normalized = valueToNormalized(Math.round(normalizedToValue(normalized)));
        }
        if (pressedThumb == Thumb.MIN) {
            normalizedMinValue = Math.min(normalized, normalizedMaxValue);
        } else if (pressedThumb == Thumb.MAX) {
            normalizedMaxValue = Math.max(normalized, normalizedMinValue);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeSeekBarTracking(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    /** The nearer thumb; when both sit together the one that can still move that way. */
    private Thumb closestThumb(float x) {
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        // When the thumbs overlap, distance cannot decide. A touch left of them takes MIN, and so
        // does any touch while the max sits at 1.0 and cannot move right; otherwise MAX is taken.
        if (minX == maxX) {
            return x < minX || normalizedMaxValue >= 1.0 ? Thumb.MIN : Thumb.MAX;
        }
        // Equal distances go to MAX.
        return Math.abs(x - minX) < Math.abs(x - maxX) ? Thumb.MIN : Thumb.MAX;
    }

    private double valueToNormalized(double value) {
        // Equal bounds would divide by zero, so every value maps to 0.
        if (absoluteMaxValue == absoluteMinValue) {
            return 0.0;
        }
        double normalized = (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue);
        // Values outside the bounds clamp; e.g. over range 10..20, the value 25 gives 1.0.
        return Math.max(0.0, Math.min(1.0, normalized));
    }

    private double normalizedToValue(double normalized) {
        return absoluteMinValue + normalized * (absoluteMaxValue - absoluteMinValue);
    }

    /**
     * Example: width 300, no padding and a 20 px radius give a track from 20 to 280, so 0.5 maps
     * to x 150.
     */
    private float normalizedToScreen(double normalized) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        return (float) (left + normalized * (right - left));
    }

    private double screenToNormalized(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        // A view no wider than two thumb radii has no track, and every touch maps to 0.
        if (right <= left) {
            return 0.0;
        }
        return Math.max(0.0, Math.min(1.0, (x - left) / (right - left)));
    }
}
