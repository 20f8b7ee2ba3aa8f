/*
 * A toolbar that builds its own title and subtitle block and cross-fades between that block and an
 * optional custom view, fading the navigation icon in step with each fade. One shared show
 * animator and one shared hide animator carry every fade, and chaining happens in hide end
 * listeners: setCustomView fades the title out and then fades the custom view in, and
 * removeCustomView fades the view out and then calls showTitleOrCustomView. The flags titleVisible
 * and showTitleEnabled decide whether setTitle shows text at once, stores it for later, or
 * replaces it with a fade. The parent's menu view is forced into existence at setup and then read
 * by reflection.
 */
package ru.cyvatix.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.content.res.ResourcesCompat;

import ru.cyvatix.base.R;
import ru.cyvatix.utils.AndroidUtils;
import ru.cyvatix.utils.ReflectionUtils;
import ru.cyvatix.utils.StringUtils;

@SuppressWarnings("PMD.GodClass")
public class Toolbar extends androidx.appcompat.widget.Toolbar {

	/**
	 * Only one show and one hide animation exist at a time; starting a new fade replaces the
	 * field, so older animators are reachable only through their own listeners.
	 */
	private ObjectAnimator showAnimator;
	private ObjectAnimator hideAnimator;
	/**
	 * Length in milliseconds of every title, custom view and navigation icon fade.
	 */
	private static final long ANIMATION_DURATION = 150L;
	private TextView titleTextView;
	/**
	 * False while a custom view is set; setTitle then only records the text, and
	 * showTitleOrCustomView shows it later.
	 */
	private boolean showTitleEnabled = true;
	private TextView subtitleTextView;
	private LinearLayout titleLayout;
	private View customView;
	private ActionBar.LayoutParams customViewLayoutParams;
	private CharSequence title;
	private CharSequence subtitle;

	/**
	 * Set true when a fade-in starts and false when a fade-out starts, not when they finish, so a
	 * setTitle during a hide fade takes the hide-running branch.
	 */
	boolean titleVisible;

	/**
	 * Last alpha written to the icon by a fade; any value other than 255 makes
	 * animateNavIconAppearance true, so a half-faded icon is faded back in.
	 */
	private int navigationIconAlpha = 255;
	private Drawable navigationIcon;
	/**
	 * Whether the parent currently holds the icon, while showNavigationIcon below is the requested
	 * state.
	 */
	private boolean navigationIconVisible;
	private boolean showNavigationIcon;
	private ActionMenuView menuView;

	public Toolbar(Context context) {
		super(context);
		setUp();
	}

	public Toolbar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setUp();
	}

	public Toolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setUp();
	}


	/**
	 * Listeners are stripped before cancelling, so no chained end callback runs afterwards; the
	 * custom view is removed at once without a fade.
	 */
	public void prepareToDestroy() {
		cancelAnimator(hideAnimator);
		cancelAnimator(showAnimator);
		if (customView != null) {
			removeView(customView);
			customView = null;
		}
	}

	public void setTitle(final CharSequence title, boolean animate, boolean showIcon) {
		setTitle(title, "", animate, showIcon);
	}

	public void setTitle(final CharSequence title, final CharSequence subtitle, boolean animate, boolean showIcon) {
		// Updates when the title is null or differs, when the subtitle differs unless both are
		// null, or when the requested icon state differs from the shown one; for example, the same
		// title with both subtitles null changes only if showIcon flips.
		if ((title == null || !title.equals(this.title))
				|| ((subtitle == null || !subtitle.equals(this.subtitle))
				&& !(subtitle == null && this.subtitle == null))
				|| showIcon != navigationIconVisible) {
			this.title = title;
			this.subtitle = subtitle;
			this.showNavigationIcon = showIcon;
			if (!showTitleEnabled) {
				return;
			}
			// Without animation the text and icon switch at once; with animation a visible title
			// is faded out and back in, and a hidden one is only faded in.
			if (!animate) {
				setTitleWithoutAnimation(title, subtitle, showIcon);
			} else {
				// The new text is already stored, so it is used whenever the title is next shown.
				if (hideAnimator != null && hideAnimator.isRunning()) {
					return;
				}
				if (titleVisible) {
					replaceTitle();
				} else {
					titleTextView.setText(title);
					subtitleTextView.setText(subtitle);
					setUpSubtitleVisibility(subtitle);
					if (showTitleEnabled) {
						showTitle(showIcon);
						updateNavigationIconVisibility(showIcon);
					}
				}
			}
		}
	}

	private void setUpSubtitleVisibility(CharSequence subtitle) {
		if (StringUtils.nullOrEmpty(subtitle)) {
			subtitleTextView.setVisibility(GONE);
		} else {
			subtitleTextView.setVisibility(VISIBLE);
		}
	}

	/**
	 * Makes the block visible directly and switches the icon without fading its alpha.
	 */
	private void setTitleWithoutAnimation(CharSequence title, CharSequence subtitle, boolean showIcon) {
		titleTextView.setText(title);
		setUpSubtitleVisibility(subtitle);
		subtitleTextView.setText(subtitle);
		titleLayout.setVisibility(VISIBLE);
		titleVisible = true;
		if (showIcon) {
			showNavigationIcon();
		} else {
			hideNavigationIcon();
		}
	}

	/**
	 * Both animators are cancelled with their listeners removed, so a pending chained callback is
	 * dropped. If the title is already hidden, the listener is called at once with the previous
	 * hide animator, which may be null. Otherwise the block fades to zero alpha, becomes GONE, and
	 * then the listener runs.
	 */
	@SuppressWarnings("PMD.NonThreadSafeSingleton")
	public void hideTitle(final Animator.AnimatorListener listener, boolean showIcon) {
		showNavigationIcon = showIcon;
		cancelAnimator(hideAnimator);
		cancelAnimator(showAnimator);
		if (!titleVisible) {
			if (listener != null) {
				listener.onAnimationEnd(hideAnimator);
			}
			return;
		}
		hideAnimator = ObjectAnimator.ofFloat(titleLayout, ALPHA, 0f);
		hideAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				titleLayout.setVisibility(GONE);
				if (listener != null) {
					listener.onAnimationEnd(animation);
				}
			}
		});
		if (animateNavIconDisappearance()) {
			// The icon alpha falls from 255 to 0 with the fraction; at fraction 0.5 it becomes
			// (int) 127.5 = 127.
			hideAnimator.addUpdateListener(animation ->
													   setNavigationIconAlpha((int) (255f - animation.getAnimatedFraction() * 255f)));
		}
		hideAnimator.setDuration(ANIMATION_DURATION);
		hideAnimator.start();
		titleVisible = false;
	}

	/**
	 * Returns early when already visible or when titles are disabled, and cancels the hide fade
	 * only after that check. The one-value animator starts from the block's current alpha, which
	 * is zero after a hide, and the icon alpha rises as fraction times 255.
	 */
	@SuppressWarnings("PMD.NonThreadSafeSingleton")
	public void showTitle(boolean showIcon) {
		showNavigationIcon = showIcon;
		cancelAnimator(showAnimator);
		if (titleVisible || !showTitleEnabled) {
			return;
		}
		cancelAnimator(hideAnimator);
		titleTextView.setText(title);
		subtitleTextView.setText(subtitle);
		titleLayout.setVisibility(VISIBLE);
		setUpSubtitleVisibility(subtitle);
		showAnimator = ObjectAnimator.ofFloat(titleLayout, ALPHA, 1f);
		if (animateNavIconAppearance()) {
			showAnimator.addUpdateListener(animation -> setNavigationIconAlpha((int) (animation.getAnimatedFraction() * 255)));
		}
		showAnimator.setDuration(ANIMATION_DURATION);
		showAnimator.start();
		titleVisible = true;
	}

	public void setCustomView(View customView, boolean showIcon) {
		setCustomView(customView, null, showIcon);
	}

	/**
	 * Setting the current view again does nothing. A previous view is faded out first, which
	 * starts the hide animator, so the early return below leaves showing the new view to that
	 * removal's end listener. Otherwise the view is added hidden, the menu is hidden, and the
	 * custom view fades in once the title has faded out.
	 */
	public void setCustomView(final View customView, @Nullable ActionBar.LayoutParams customViewLp, boolean showIcon) {
		if (this.customView == customView) {
			return;
		}
		if (this.customView != null) {
			removeCustomView(this.customView, showIcon);
		}
		this.customView = customView;
		customViewLayoutParams = customViewLp;
		showNavigationIcon = showIcon;
		showTitleEnabled = false;
		if (hideAnimator != null && hideAnimator.isRunning()) {
			return;
		}
		addCustomView();
		if (getMenuView() != null) {
			getMenuView().setVisibility(GONE);
		}
		hideTitle(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The appearance check runs when the hide ends, using the icon state at that
				// moment.
				showCustomView(animateNavIconAppearance());
				updateNavigationIconVisibility(showIcon);
			}
		}, showIcon);
	}

	/**
	 * Views other than the current one are ignored.
	 */
	public void removeCustomView(final View view, boolean showIcon) {
		if (customView != view) {
			return;
		}
		if ((customView == null)) {
			return;
		}
		showNavigationIcon = showIcon;
		hideCustomView(view, animateNavIconDisappearance());
		// hideCustomView has just assigned hideAnimator, so it is not null here; this listener
		// runs after the one that sets the view to GONE.
		hideAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				removeView(view);
				showTitleOrCustomView();
			}
		});
		// Cleared immediately so the end callback sees either no custom view or one set in the
		// meantime.
		customView = null;
		customViewLayoutParams = null;
	}

	public void setShowTitleEnabled(boolean enabled) {
		this.showTitleEnabled = enabled;
	}

	/**
	 * Needs layout params, so the view must already have them, for example by being attached to a
	 * parent.
	 */
	public void setToolbarHeight(int height) {
		getLayoutParams().height = height;
		requestLayout();
	}

	/**
	 * Uses dip units, whereas the initial size is set in pixels from a dimension resource.
	 */
	public void setTitleTextSize(int textSize) {
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
	}

	public boolean hasCustomView() {
		return customView != null;
	}

	/**
	 * The drawable is kept even when hidden, so updateNavigationIconVisibility can restore it
	 * later.
	 */
	public void setNavigationIcon(@Nullable Drawable icon, boolean show) {
		navigationIcon = icon;
		navigationIconVisible = show;
		if (navigationIconVisible) {
			setNavigationIcon(icon);
		} else {
			setNavigationIcon(null);
		}
	}

	public void showNavigationIcon() {
		showNavigationIcon = true;
		if (navigationIconVisible) {
			return;
		}
		updateNavigationIconVisibility(true);
	}

	public void hideNavigationIcon() {
		showNavigationIcon = false;
		if (!navigationIconVisible) {
			return;
		}
		updateNavigationIconVisibility(false);
	}

	public void updateNavigationIconVisibility(boolean showIcon) {
		showNavigationIcon = showIcon;
		if (showIcon) {
			setNavigationIcon(navigationIcon);
		} else {
			setNavigationIcon(null);
		}
		navigationIconVisible = showIcon;
	}

	public @Nullable View getCustomView() {
		return customView;
	}

	/**
	 * Interpolates in ARGB from the title's current color and affects only the title, not the
	 * subtitle; no duration is set, so the animator default applies.
	 */
	public void animateToolbarTextColor(int toColor) {
		int startColor = titleTextView.getCurrentTextColor();
		AnimatorSet animatorSet = new AnimatorSet();

		final ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, toColor);
		animator.addUpdateListener(animation -> titleTextView.setTextColor((int) animation.getAnimatedValue()));

		animatorSet.play(animator);
		animatorSet.start();
	}

	/**
	 * Resets the height to the standard toolbar height first, undoing any growth from
	 * setUpToolbarHeightForView. Then it either re-enables the title and menu or adds and fades in
	 * the custom view.
	 */
	private void showTitleOrCustomView() {
		setToolbarHeight(AndroidUtils.getToolbarHeight(getContext()));
		if (customView == null) {
			showTitleEnabled = true;
			if (getMenuView() != null) {
				getMenuView().setVisibility(VISIBLE);
			}
			showTitle(showNavigationIcon);
		} else {
			addCustomView();
			showCustomView(animateNavIconAppearance());
		}
		updateNavigationIconVisibility(showNavigationIcon);
	}

	/**
	 * The stored title is shown only from the hide fade's end callback.
	 */
	private void replaceTitle() {
		hideTitle(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				showTitleOrCustomView();
				updateNavigationIconVisibility(showNavigationIcon);
			}
		}, showNavigationIcon);
	}

	private void showCustomView(boolean animateNavIcon) {
		if (customView == null) {
			return;
		}
		// Listeners are kept so that end callbacks of a cancelled fade still run.
		cancelAnimator(showAnimator, false);
		setUpToolbarHeightForView(customView);
		// Alpha is reset so the fade always starts from transparent.
		customView.setAlpha(0f);
		customView.setVisibility(VISIBLE);
		showAnimator = ObjectAnimator.ofFloat(customView, ALPHA, 1f);
		if (animateNavIcon) {
			showAnimator.addUpdateListener(animation -> setNavigationIconAlpha((int) (animation.getAnimatedFraction() * 255)));
		}
		showAnimator.setDuration(ANIMATION_DURATION);
		showAnimator.start();
	}

	private void setUpToolbarHeightForView(View view) {
		// Measures the view's natural height and only ever grows the toolbar; with a 56 px
		// toolbar, an 80 px view raises it to 80 px and a 40 px view leaves it at 56 px.
		view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		int toolbarHeight = getLayoutParams().height;
		int viewHeight = view.getMeasuredHeight();
		if (toolbarHeight < viewHeight) {
			setToolbarHeight(viewHeight);
		}
	}

	private void hideCustomView(final View view, boolean animateNavIcon) {

		// Cancelling without removing listeners still delivers onAnimationEnd, so a removal that
		// is interrupted still completes its removeView.
		cancelAnimator(hideAnimator, false);
		cancelAnimator(showAnimator, false);
		hideAnimator = ObjectAnimator.ofFloat(view, ALPHA, 0f);
		hideAnimator.setDuration(ANIMATION_DURATION);
		hideAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(GONE);
			}
		});
		if (animateNavIcon) {
			hideAnimator.addUpdateListener(animation ->
												   setNavigationIconAlpha((int) (255f - animation.getAnimatedFraction() * 255f)));
		}
		hideAnimator.start();
	}

	/**
	 * Zero content insets let the title block start at the edge, with its spacing coming from the
	 * text views' padding.
	 */
	private void setUp() {
		titleLayout = createTitleLayout();
		addView(titleLayout);
		setContentInsetsAbsolute(0, 0);
		setContentInsetStartWithNavigation(0);
		// Makes the parent create its menu view, which is later looked up by reflection
		ReflectionUtils.invokeMethod(this, "ensureMenu");
	}

	private LinearLayout createTitleLayout() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(createTitleTextView());
		layout.addView(createSubtitleTextView());

		// The title block starts shown, so the first animated setTitle fades it out and back in.
		titleVisible = true;
		return layout;
	}

	private TextView createTitleTextView() {
		titleTextView = new TextView(getContext());
		titleTextView.requestLayout();
		titleTextView.setTextColor(Color.WHITE);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
												  .getDimensionPixelSize(R.dimen.title_text_size));
		// Font loading is skipped in the layout editor preview.
		if (!isInEditMode()) {
			titleTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
		}
		titleTextView.setGravity(Gravity.CENTER_VERTICAL);
		titleTextView.setMaxLines(1);
		titleTextView.setSingleLine(true);
		titleTextView.setEllipsize(TextUtils.TruncateAt.END);
		titleTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.guides_standard_margin), 0,
								 getResources().getDimensionPixelSize(R.dimen.guides_standard_margin), 0);

		return titleTextView;
	}

	private TextView createSubtitleTextView() {
		subtitleTextView = new TextView(getContext());
		subtitleTextView.requestLayout();
		subtitleTextView.setTextColor(Color.WHITE);
		// The subtitle is dimmed and stays GONE until a non-empty subtitle is set.
		subtitleTextView.setAlpha(0.7f);
		subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
													 .getDimensionPixelSize(R.dimen.subtitle_text_size));
		if (!isInEditMode()) {
			subtitleTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_regular));
		}
		subtitleTextView.setGravity(Gravity.CENTER_VERTICAL);
		subtitleTextView.setVisibility(View.GONE);
		subtitleTextView.setMaxLines(1);
		subtitleTextView.setSingleLine(true);
		subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
		subtitleTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.guides_standard_margin), 0,
									getResources().getDimensionPixelSize(R.dimen.guides_standard_margin), 0);

		return subtitleTextView;
	}

	private boolean animateNavIconAppearance() {
		// True when the icon is requested but not shown, or when it was left partly faded; for
		// example, a hide cancelled at fraction 0.4 leaves (int) 153 and triggers a fade-in.
		return (!navigationIconVisible && showNavigationIcon) || navigationIconAlpha != 255;
	}

	private boolean animateNavIconDisappearance() {
		// True only when the icon is shown and a hidden state was requested.
		return navigationIconVisible && !showNavigationIcon;
	}

	private void addCustomView() {
		// The view is added invisible so it cannot appear before showCustomView fades it in.
		customView.setVisibility(GONE);
		if (customViewLayoutParams == null) {
			addView(customView);
		} else {
			addView(customView, customViewLayoutParams);
		}
	}

	private void cancelAnimator(@Nullable Animator animator) {
		cancelAnimator(animator, true);
	}

	/**
	 * Only running animators are touched, because cancel delivers onAnimationEnd; removing
	 * listeners first stops that end event from starting the next chained step.
	 */
	private void cancelAnimator(@Nullable Animator animator, boolean removeListeners) {
		if (animator != null && animator.isRunning()) {
			if (removeListeners) {
				animator.removeAllListeners();
			}
			animator.cancel();
		}
	}

	/**
	 * Changes the alpha on the shared drawable itself, so the change persists when the icon is
	 * later set again.
	 */
	private void setNavigationIconAlpha(int iconAlpha) {
		navigationIconAlpha = iconAlpha;
		// The icon is set through setNavigationIcon(Drawable, boolean) and may be absent; callers
		// reach it only when animateNavIcon conditions are true.
		if (navigationIcon != null) {
			navigationIcon.setAlpha(iconAlpha);
		}
	}

	private @Nullable
	ActionMenuView getMenuView() {
		// A found menu view is cached, while a null result is looked up again on the next call; it
		// relies on setUp having created the menu.
		if (menuView != null) {
			return menuView;
		}
		menuView = (ActionMenuView) ReflectionUtils.getField(this, "mMenuView");
		return menuView;
	}
}
