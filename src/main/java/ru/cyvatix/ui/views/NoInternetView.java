/*
 * A banner view that inflates its own layout, rounds the top corners of its background, and shows
 * or hides itself either at once or with a slide or fade animation. Its first layout pass records
 * the resting Y position and matches the internal shown flag to the current visibility; the slide
 * animations move between that position and one height above or below it. Each show or hide
 * request is ignored until setReadyForAction is called. Optional update listeners, including one
 * that shifts another view's top padding, follow the slide animation frame by frame.
 */
package ru.cyvatix.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import ru.cyvatix.base.R;
import ru.cyvatix.utils.ViewCompatUtils;

public class NoInternetView extends FrameLayout {

    /**
     * Values of the animate_direction attribute; getEndHideAnimationValue moves the view one
     * height up for top and one height down for bottom.
     */
    private static final int ANIMATION_TRANSLATE_TOP = 0;
    private static final int ANIMATION_TRANSLATE_BOTTOM = 1;

    /**
     * Values of the animation_type attribute; any value other than translate falls through to the
     * alpha animations.
     */
    private static final int TYPE_ANIMATION_TRANSLATE = 0;
    private static final int TYPE_ANIMATION_ALPHA = 1;

    private RelativeLayout relativeLayout;
    /**
     * Y position recorded on the first layout pass; each slide animation starts or ends here.
     */
    private int defaultY;
    /**
     * Replaced by a new animator on every animated show or hide, so listeners added to one
     * animation never carry over to the next.
     */
    private ValueAnimator valueAnimator;
    /**
     * Instant show and hide set this at once, but animated show and hide change it only when their
     * animation ends.
     */
    private boolean isShowed = false;
    private int animationDirection;
    private int animationType;
    private float topCornersRadius;
    /**
     * False until setReadyForAction; the public visibility methods do nothing while it is false.
     */
    private boolean readyForAction;

    /**
     * Without attributes the fields keep Java defaults: direction top, type translate and corner
     * radius zero, unlike the attribute fallbacks of bottom and translate.
     */
    public NoInternetView(Context context) {
        super(context);
        valueAnimator = new ValueAnimator();
        setUpView();
    }

    public NoInternetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        valueAnimator = new ValueAnimator();
        readAttrs(context, attrs);
        setUpView();
    }

    public NoInternetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        valueAnimator = new ValueAnimator();
        readAttrs(context, attrs);
        setUpView();
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        // The defStyleAttr given to the three-argument constructor is not passed on here; values
        // come from the attribute set, with the fallbacks below when one is absent.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs,
                R.styleable.NoInternetView, 0, 0);

        animationDirection = attributeArray.getInt(R.styleable.NoInternetView_animate_direction,
                ANIMATION_TRANSLATE_BOTTOM);
        animationType = attributeArray.getInt(R.styleable.NoInternetView_animation_type,
                TYPE_ANIMATION_TRANSLATE);
        topCornersRadius = attributeArray.getDimension(R.styleable.NoInternetView_top_corners_radius, 0);
        // The typed array must be recycled after reading; all three values are already copied into
        // fields.
        attributeArray.recycle();
    }

    private void setUpView() {
        // Attaching to this view makes the inflated layout a child of this FrameLayout; it must
        // contain rl_no_internet as a RelativeLayout for the cast below.
        LayoutInflater.from(getContext()).inflate(R.layout.no_internet_layout, this, true);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_no_internet);
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so the setup below runs once, after the
                        // first layout has given the view a position and a height.
                        ViewCompatUtils.INSTANCE.removeOnGlobalLayoutListener(NoInternetView.this, this);
                        defaultY = ((int) getY());
                        setUpperCornersRadius();
                        // Brings isShowed in line with the visibility set in XML or before layout,
                        // without any animation.
                        if (getVisibility() == VISIBLE) {
                            if (!isShowed) {
                                show();
                            }
                        } else {
                            if (isShowed) {
                                hide();
                            }
                        }
                    }

                }
        );
    }

    private void animateHide(@Nullable ValueAnimator.AnimatorUpdateListener updateListener) {
        if (!isShowed) {
            return;
        }
        // Cancelling first lets the old animator's end listener run now, instead of changing
        // visibility or isShowed after this hide has started.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Each helper assigns a new valueAnimator, so the listeners below are attached to the new
        // animator, not the cancelled one.
        if (animationType == TYPE_ANIMATION_TRANSLATE) {
            animateHideTranslate();
        } else {
            animateHideAlpha();
        }

        if (updateListener != null) {
            valueAnimator.addUpdateListener(updateListener);
        }
        // The view turns INVISIBLE and isShowed false only at the end, so a hide in progress still
        // counts as shown.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                isShowed = false;
            }
        });
        valueAnimator.start();
    }


    private void animateHideAlpha() {
        // Animates Float values; an update listener casting getAnimatedValue to int would throw
        // ClassCastException, so the padding method passes no listener for alpha.
        valueAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f);
    }

    private void animateShowAlpha() {
        setVisibility(VISIBLE);
        valueAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);
    }

    /**
     * Starts from defaultY and animates an integer offset; with bottom direction, defaultY 100 and
     * height 48, the offset runs 0 to 48 and Y from 100 to 148.
     */
    private void animateHideTranslate() {
        setY(defaultY);
        valueAnimator = new ValueAnimator();
        valueAnimator.setIntValues(0, getEndHideAnimationValue() - defaultY);
        valueAnimator.addUpdateListener(animation -> setY(defaultY + (int) animation.getAnimatedValue()));
    }

    private void animateShowTranslate() {
        // Moved off its resting place before becoming VISIBLE, so the first drawn frame is already
        // at the start of the slide.
        setY(getEndHideAnimationValue());
        setVisibility(VISIBLE);
        valueAnimator = new ValueAnimator();
        // Reverse of the hide slide: for bottom direction, defaultY 100 and height 48, the offset
        // runs 0 to -48 and Y from 148 back to 100.
        valueAnimator.setIntValues(0, defaultY - getEndHideAnimationValue());
        valueAnimator.addUpdateListener(animation -> setY(getEndHideAnimationValue() + (int) animation.getAnimatedValue()));
    }

    private void show() {
        // Cancelling before setting state lets a running hide's end listener set INVISIBLE first,
        // so the VISIBLE set below is the one that remains.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        isShowed = true;
        // Undoes any alpha left by a cancelled or finished fade.
        setAlpha(1f);
        // Back to its layout place: a translate hide leaves it off-screen, and defaultY is taken
        // while the view may still be GONE and unplaced.
        setTranslationY(0f);
        setVisibility(VISIBLE);
    }

    private void hide() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        isShowed = false;
        setVisibility(INVISIBLE);
    }


    /**
     * Returns the Y where a hidden view rests: one height above defaultY for top, one below for
     * bottom, and defaultY itself for any other value, which gives a slide of zero length.
     */
    private int getEndHideAnimationValue() {
        switch (animationDirection) {
            case ANIMATION_TRANSLATE_TOP:
                return defaultY - getHeight();
            case ANIMATION_TRANSLATE_BOTTOM:
                return defaultY + getHeight();
            default:
                return defaultY;
        }
    }

    private void animateShow(@Nullable ValueAnimator.AnimatorUpdateListener updateListener) {
        // A show is dropped when already shown or while any animation is still running, hide
        // included, so it never interrupts a running hide.
        if (isShowed || (valueAnimator != null && valueAnimator.isRunning())) {
            return;
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (animationType == TYPE_ANIMATION_TRANSLATE) {
            animateShowTranslate();
        } else {
            animateShowAlpha();
        }

        if (updateListener != null) {
            valueAnimator.addUpdateListener(updateListener);
        }
        // isShowed becomes true only at the end; a second show during the animation is still
        // rejected by the running check above.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isShowed = true;
            }
        });
        valueAnimator.start();
    }

    private void setUpperCornersRadius() {
        // The layout's background must be a GradientDrawable or this cast throws; the drawable is
        // changed in place.
        final GradientDrawable drawable = (GradientDrawable) relativeLayout.getBackground();
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded.
        float[] radii = new float[]{topCornersRadius, topCornersRadius, topCornersRadius, topCornersRadius, 0f, 0f, 0f, 0f};
        drawable.setCornerRadii(radii);

        // setBackground exists from API 16; older versions use the deprecated
        // setBackgroundDrawable instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            relativeLayout.setBackground(drawable);
        } else {
            relativeLayout.setBackgroundDrawable(drawable);
        }
    }

    public void setVisibility(boolean visible) {
        // Ignored until setReadyForAction; no animation runs, and any running one is cancelled by
        // show or hide.
        if (readyForAction) {
            if (visible) {
                hide();
            } else {
                show();
            }
        }
    }

    public void animateVisibility(boolean visible) {
        animateVisibility(visible, null);
    }

    public void animateVisibility(boolean visible,
                                  @Nullable ValueAnimator.AnimatorUpdateListener updateListener) {
        // Ignored until setReadyForAction has been called, whatever the listener.
        if (readyForAction) {
            if (visible) {
                animateHide(updateListener);
            } else {
                animateShow(updateListener);
            }
        }
    }

    /**
     * The padding offset follows the translate value, which runs 0 to ±height. An alpha animation
     * does not move the view, so it leaves the padding as it is.
     */
    public void animateVisibilityAndChangeTopPadding(boolean showing,
                                                     final View viewForTopPaddingChange) {
        // Paddings are captured once here, so each frame sets the top to the starting value plus
        // the current offset rather than adding to the last frame.
        final int defaultPaddingTop = viewForTopPaddingChange.getPaddingTop();
        final int defaultPaddingBottom = viewForTopPaddingChange.getPaddingBottom();
        final int defaultPaddingLeft = viewForTopPaddingChange.getPaddingLeft();
        final int defaultPaddingRight = viewForTopPaddingChange.getPaddingRight();

        // Example for bottom direction with starting top padding 20 and height 48: the hide slide
        // moves the padding from 20 to 68, the show slide from 20 to -28.
        animateVisibility(showing, animationType == TYPE_ANIMATION_ALPHA ? null : animation -> viewForTopPaddingChange.setPadding(defaultPaddingLeft, defaultPaddingTop + (int) animation.getAnimatedValue(),
                defaultPaddingRight, defaultPaddingBottom));
    }

    public void setVisibilityAndChangeTopPadding(boolean visible, final View viewForTopPaddingChange) {
        if (readyForAction) {
            int defaultPaddingTop = viewForTopPaddingChange.getPaddingTop();
            int defaultPaddingBottom = viewForTopPaddingChange.getPaddingBottom();
            int defaultPaddingLeft = viewForTopPaddingChange.getPaddingLeft();
            int defaultPaddingRight = viewForTopPaddingChange.getPaddingRight();
            // The padding moves by the view height in two cases only: true while VISIBLE lowers
            // it, e.g. 20 with height 48 to -28, and false while not VISIBLE raises it to 68;
            // otherwise it is rewritten unchanged.
            boolean isVisible = getVisibility() == View.VISIBLE;
            if (visible) {
                if (isVisible) {
                    viewForTopPaddingChange.setPadding(defaultPaddingLeft, defaultPaddingTop - getHeight(),
                            defaultPaddingRight, defaultPaddingBottom);
                } else {
                    viewForTopPaddingChange.setPadding(defaultPaddingLeft, defaultPaddingTop,
                            defaultPaddingRight, defaultPaddingBottom);
                }
            } else {
                if (isVisible) {
                    viewForTopPaddingChange.setPadding(defaultPaddingLeft, defaultPaddingTop,
                            defaultPaddingRight, defaultPaddingBottom);
                } else {
                    viewForTopPaddingChange.setPadding(defaultPaddingLeft, defaultPaddingTop + getHeight(),
                            defaultPaddingRight, defaultPaddingBottom);
                }
            }
            // Calls the boolean overload, which applies the matching show or hide without
            // animation.
            setVisibility(visible);
        }
    }

    /**
     * There is no call that turns this flag off again once set.
     */
    public void setReadyForAction() {
        readyForAction = true;
    }
}
