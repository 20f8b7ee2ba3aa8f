/*
 * Kotlin extensions for views and view groups: visibility and alpha shortcuts, enabling helpers,
 * focus clearing, click handling on RecyclerView holders, outline setup and screen size values.
 * The fade, translate and height helpers each build an animator on the view, start it unless told
 * not to, and return it, so a caller can chain, delay or cancel it. Their listeners set visibility
 * only when the animation starts or ends. disappear and appear set alpha along with visibility, so
 * the fades pair with them.
 */
package ru.cyvatix.utils.extentions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.hideKeyboard
import timber.log.Timber

/**
 * Returns a new list of the children at call time; children added or removed later are not
 * reflected in it.
 */
fun ViewGroup.childViews(): List<View> {
  return if (childCount == 0) emptyList() else (0 until childCount).map { getChildAt(it) }
}

fun ViewGroup.forEachChild(body: (View) -> Unit) {
  for (i in 0 until childCount) {
    body(getChildAt(i))
  }
}

val View.isGone: Boolean
  get() = visibility == View.GONE

val View.isInvisible: Boolean
  get() = visibility == View.INVISIBLE

/**
 * Alpha is zeroed along with the visibility, so a later fadeIn, whose ObjectAnimator starts from
 * the current alpha, animates from fully transparent rather than jumping.
 */
fun View.disappear() {
  visibility = View.GONE
  alpha = 0f
}

fun View.appear() {
  visibility = View.VISIBLE
  alpha = 1f
}

/**
 * The animator has only an end value, so it fades from the current alpha; INVISIBLE can be passed
 * instead of GONE to keep the view's space in the layout.
 */
fun View.fadeOut(hiddenVisibility: Int = View.GONE, startAnimation: Boolean = true): Animator =
  ObjectAnimator.ofFloat(this, View.ALPHA, 0f).apply {
    addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        visibility = hiddenVisibility
      }
    })
    // With startAnimation false the caller must start the returned animator, or the view never
    // gets its hidden visibility.
    if (startAnimation) start()
  }

fun View.fadeIn(startAnimation: Boolean = true): Animator =
  ObjectAnimator.ofFloat(this, View.ALPHA, 1f).apply {
    addListener(object : AnimatorListenerAdapter() {
      // Visibility is set when the animation starts rather than at creation, so an unstarted
      // animator leaves the view as it was.
      override fun onAnimationStart(animation: Animator) {
        visibility = View.VISIBLE
      }
    })
    if (startAnimation) start()
  }

fun View.fadeInWithTranslation(startAnimation: Boolean = true): Animator =
  ObjectAnimator.ofFloat(this, View.ALPHA, 1f).apply {
    addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator) {
        visibility = View.VISIBLE
      }
    })

    addUpdateListener {
      // Slides up from 8dp below its resting position to 0; at density 2.0 that starts at 16px and
      // reaches 0 when animatedFraction is 1.
      translationY = resources.displayMetrics.density * 8 * (1f - it.animatedFraction)
    }
    if (startAnimation) start()
    // Set after start(), so an animation already started reads this duration only if the animator
    // picks it up while running.
    duration = 500
  }

/**
 * Animates translationY from its current value to the given one; unlike the fades it sets no
 * listener and leaves visibility alone.
 */
fun View.translateY(translationY: Float, startAnimation: Boolean = true): Animator =
  ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, translationY).apply {
    if (startAnimation) start()
  }

/**
 * JvmOverloads gives Java callers overloads for the default parameters; fromHeight defaults to
 * layoutParams.height as read at call time.
 */
@JvmOverloads
fun View.animateHeight(toHeight: Int, startAnimation: Boolean = true, fromHeight: Int = layoutParams.height): Animator =
  ValueAnimator.ofInt(fromHeight, toHeight).apply {
    addUpdateListener {
      // The view must already have layout params; each frame writes the interpolated height and
      // asks for a new layout pass.
      layoutParams.height = it.animatedValue as Int
      requestLayout()
    }
    if (startAnimation) start()
  }

fun View.disable(disabledAlpha: Float = 0.3f) {
  alpha = disabledAlpha
  isClickable = false
  isFocusable = false
}

/**
 * Alpha returns to 1 whatever disabledAlpha was used to disable the view.
 */
fun View.enable() {
  alpha = 1f
  isClickable = true
  isFocusable = true
}

/**
 * The condition is read once, at call time; the false branch uses disable's default alpha of 0.3.
 */
fun View.enableIf(body: () -> Boolean) {
  if (body()) {
    enable()
  } else {
    disable()
  }
}

// Moves focus to the activity's content root and hides the keyboard of the focused view
fun View.clearFocusHack() {
  if (context is Activity) {
    (context as Activity).apply {
      val focus = window.findViewById<View>(android.R.id.content)
      focus?.requestFocus()
      currentFocus?.hideKeyboard()
    }
  }
}

/**
 * adapterPosition is read when the click arrives rather than when the listener is set, so a holder
 * rebound to another item reports its current position.
 */
fun RecyclerView.ViewHolder.onSafeItemClick(onItemClick: (Int) -> Unit) {
  itemView.setOnClickListener(
    object : MonkeySafeClickListener() {
      override fun onSafeClick(v: View) {
        // Clicks that land while the holder has no adapter position are dropped instead of passing
        // NO_POSITION on.
        adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onItemClick)
      }
    }
  )
}

fun View.applyOutlineElevation(
  outlineModifier: (view: View, outline: Outline) -> Unit
) {
  // Only views with positive elevation get an outline provider; others are left untouched.
  if (!(ViewCompat.getElevation(this) > 0.0f)) return
  try {
    outlineProvider = object : ViewOutlineProvider() {
      override fun getOutline(view: View, outline: Outline) {
        outlineModifier(view, outline)
      }
    }
  } catch (e: Exception) {
    // If installing the provider throws, elevation is dropped to 0 so no shadow is drawn without
    // an outline.
    elevation = 0f
    e.let(Timber::e)
  }
}

/**
 * Read once from system resources when first accessed, so later rotation or resizing is not
 * reflected.
 */
val screenWidth = Resources.getSystem().displayMetrics.widthPixels
/**
 * Like screenWidth, read once and in pixels.
 */
val screenHeight = Resources.getSystem().displayMetrics.heightPixels
