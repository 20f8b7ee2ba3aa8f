/*
 * FrameLayout that CoordinatorLayout positions with the nested Behavior, which it picks up from
 * the DefaultBehavior annotation. Three of the constructors install an insets listener that saves
 * the latest WindowInsetsCompat in mLastInsets and forwards them to the children. Behavior lifts
 * the layout above any overlapping Snackbar by changing its translationY. When an AppBarLayout
 * dependency scrolls below a threshold, it scales and fades the layout out, and it brings it back
 * in when the app bar grows again. That threshold adds the saved top inset, so insets must be
 * dispatched before it is accurate.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import ru.cyvatix.utils.ViewGroupUtils;

/**
 * This is crutch class created to support proper placement of
 * {@code com.google.android.material.floatingactionbutton.FloatingActionButton} in
 * {@code androidx.coordinatorlayout.widget.CoordinatorLayout}.
 */

@CoordinatorLayout.DefaultBehavior(FrameLayoutWithBehavior.Behavior.class)
public class FrameLayoutWithBehavior extends FrameLayout {


    /**
     * Null until the first insets dispatch; read by Behavior to add the top system inset to its
     * hide threshold.
     */
    private WindowInsetsCompat mLastInsets;

    public FrameLayoutWithBehavior(Context context) {
        super(context);

        FrameLayoutWithBehavior frameLayout = this;
        // Returning consumed insets tells the framework this view has handled them after passing
        // them on to its own children.
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
           frameLayout.setWindowInsets(insets);
            return insets.consumeSystemWindowInsets();
        });

    }
    public FrameLayoutWithBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        final FrameLayoutWithBehavior frameLayout = this;
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            frameLayout.setWindowInsets(insets);
            return insets.consumeSystemWindowInsets();
        });
    }

    public FrameLayoutWithBehavior(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final FrameLayoutWithBehavior frameLayout = this;
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            frameLayout.setWindowInsets(insets);
            return insets.consumeSystemWindowInsets();
        });
    }

    public FrameLayoutWithBehavior(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Children get the insets in index order, and each child receives whatever the previous one
     * left unconsumed.
     */
    private void setWindowInsets(WindowInsetsCompat insets) {
        mLastInsets = insets;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = getChildAt(i);
            insets = ViewCompat.dispatchApplyWindowInsets(view, insets);
            if (insets.isConsumed()) {
                // If the child consumed the insets, break
                break;
            }
        }
    }

    public static class Behavior extends CoordinatorLayout.Behavior<FrameLayoutWithBehavior> {
        /**
         * True on API 11 and above; when false, layoutDependsOn never reports a Snackbar
         * dependency.
         */
        private static final boolean SNACKBAR_BEHAVIOR_ENABLED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

        /**
         * Created once and reused, so layout callbacks don't allocate a Rect each time.
         */
        private Rect mTmpRect;
        /**
         * Last translation applied for Snackbars; a new target equal to it skips all work.
         */
        private float mTranslationY;

        /**
         * Set while the scale-out runs, so repeated dependency changes don't restart it.
         */
        private boolean mIsAnimatingOut;

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayoutWithBehavior child,
                                       View dependency) {
            // We're dependent on all SnackbarLayouts (if enabled)
            return SNACKBAR_BEHAVIOR_ENABLED && dependency instanceof Snackbar.SnackbarLayout;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent,
                                              FrameLayoutWithBehavior child, View dependency) {
            if (dependency instanceof Snackbar.SnackbarLayout) {
                // If we're depending on a Snackbar.SnackbarLayout we will need to update its
                // translation
                updateFabTranslationForSnackbar(parent, child, dependency);
            } else if (dependency instanceof AppBarLayout) {
                // If we're depending on an AppBarLayout we will show/hide it automatically
                // if the FAB is anchored to the AppBarLayout
                AppBarLayout appBarLayout = (AppBarLayout) dependency;
                if (mTmpRect == null) {
                    mTmpRect = new Rect();
                }

                // First, let's get the visible rect of the dependency
                final Rect rect = mTmpRect;
                ViewGroupUtils.getDescendantRect(parent, dependency, rect);

                // Example: app bar min height 56 and top inset 24 give 56 * 1.8 + 24 = 124.8; a
                // bottom of 124 or less hides the layout.
                if (rect.bottom <= getMinimumHeightForVisibleOverlappingContent(appBarLayout, child)) {
                    // If the anchor's bottom is below the seam, we'll animate our FAB out
                    if (!mIsAnimatingOut && child.getVisibility() == View.VISIBLE) {
                        // animateIn runs only when the layout is not VISIBLE, which happens after
                        // animateOut's end callback sets it GONE.
                        animateOut(child);                    }
                } else {
                    // Else, we'll animate our FAB back in
                    if (child.getVisibility() != View.VISIBLE) {
                        animateIn(child);
                    }
                }
            }
            // Only translation, scale, alpha or visibility change here, never size or position, so
            // CoordinatorLayout is told layout was not changed.
            return false;
        }

        private void updateFabTranslationForSnackbar(CoordinatorLayout parent,
                                                     FrameLayoutWithBehavior fab, View snackbar) {
            // Always zero or negative, so the layout only ever moves up from its laid-out
            // position.
            final float targetTransY = getFabTranslationYForSnackbar(parent, fab);
            if (targetTransY != mTranslationY) {
                // First, cancel any current animation
                final ViewPropertyAnimatorCompat anim = ViewCompat.animate(fab);
                anim.cancel();

                // Now update the translation Y
                if (Math.abs(targetTransY - mTranslationY) == (float) snackbar.getHeight()) {
                    // If we're travelling by the height of the Snackbar then we'll probably
                    // be animating in/out. Therefore we'll use an animation...
                    anim.translationY(targetTransY)
                            .setListener(null);
                } else {
                    // Else, we'll just set it now
                    ViewCompat.setTranslationY(fab, targetTransY);
                }

                // Saved even when the animated path was taken, so the next comparison uses the
                // target rather than the in-flight value.
                mTranslationY = targetTransY;
            }
        }

        private float getFabTranslationYForSnackbar(CoordinatorLayout parent,
                                                    FrameLayoutWithBehavior fab) {
            float minOffset = 0f;
            final List<View> dependencies = parent.getDependencies(fab);
            // Only Snackbars that overlap the layout count. Each gives its translationY minus its
            // height, and the most negative wins. A 48px Snackbar at translation 20 while sliding
            // in gives -28; at rest it gives -48.
            for (int i = 0, z = dependencies.size(); i < z; i++) {
                final View view = dependencies.get(i);
                if (view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(fab, view)) {
                    minOffset = Math.min(minOffset,
                            ViewCompat.getTranslationY(view) - view.getHeight());
                }
            }

            return minOffset;
        }

        private void animateIn(FrameLayoutWithBehavior button) {
            // Made visible before the animation so the scale and fade back in can be seen. Below
            // API 14 only this visibility change happens.
            button.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // setListener(null) drops any listener left by animateOut, so its end callback no
                // longer applies.
                ViewCompat.animate(button).scaleX(1f).scaleY(1f).alpha(1f)
                        .withLayer()
                        .setListener(null)
                        .start();
            }
        }

        /**
         * Below API 14 nothing happens, so mIsAnimatingOut stays false and the layout stays
         * visible.
         */
        private void animateOut(final FrameLayoutWithBehavior button) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                ViewCompat.animate(button).scaleX(0f).scaleY(0f).alpha(0f)
                        .withLayer()
                        .setListener(new ViewPropertyAnimatorListener() {
                            public void onAnimationStart(View view) {
                                mIsAnimatingOut = true;
                            }

                            // Cleared on cancel too, otherwise a cancelled scale-out would block
                            // every later animateOut.
                            public void onAnimationCancel(View view) {
                                mIsAnimatingOut = false;
                            }

                            public void onAnimationEnd(View view) {
                                mIsAnimatingOut = false;
                                // GONE rather than leaving it invisible at scale 0, so the
                                // visibility check before animateIn sees it as hidden.
                                view.setVisibility(View.GONE);

                            }
                        }).start();
            }
        }

        /**
         * Threshold in pixels: 1.8 times the group's minimum height, or else the last child's
         * minimum height, plus the saved top inset. A group with no min height and no children
         * gives 0, so the layout hides only when the app bar's bottom reaches 0 or above.
         */
        final double getMinimumHeightForVisibleOverlappingContent(ViewGroup group,
                                                                  FrameLayoutWithBehavior child) {
            final int topInset = child.mLastInsets != null
                    ? child.mLastInsets.getSystemWindowInsetTop()
                    : 0;
            final int minHeight = ViewCompat.getMinimumHeight(group);
            if (minHeight != 0) {
                // If this layout has a min height, use it (scaled by 1.8)
                return (minHeight * 1.8) + topInset;
            } else {
                // Otherwise, we'll use the min height of our last child (scaled by 1.8)
                final int childCount = group.getChildCount();
                return childCount >= 1
                        ? (ViewCompat.getMinimumHeight(group.getChildAt(childCount - 1)) * 1.8) + topInset
                        : 0;
            }
        }
    }
}
