/*
 * Kotlin helpers for Android code: an instant-app install prompt, showing and hiding views
 * instantly or with alpha fades, fragment argument and child-snapshot handling, SharedPreferences
 * editing, system UI fullscreen flags and locale layout direction. The array-based show and hide
 * entry points spread their array into the matching vararg variant. Child snapshots are keyed by
 * class name plus position, so taking and restoring them depends on the same child order.
 */
package com.calbelor.utils.kotlin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View

import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.core.text.TextUtilsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import cyvatix.common.navigation.SavableFragment
import cyvatix.common.ui.util.decorView

import com.google.android.instantapps.InstantApps

import java.util.Locale

/**
 * Returns the library's result unchanged, and request code 1 is what the activity will see in its
 * result callback.
 */
fun showInstallPrompt(activity: Activity): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("calbelor:/instantapp"))
    return InstantApps.showInstallPrompt(activity, intent, 1/* requestCode */, null /* referrer */)
}

fun hideViewsToGone(views: Array<View>, instantly: Boolean = false) {
    if (instantly) {
        goneViewsInstantly(*views)
    } else {
        goneViewsWithAnimation(*views)
    }
}

fun showViews(views: Array<View>, instantly: Boolean = false) {
    if (instantly) {
        showViewsInstantly(*views)
    } else {
        showViewsWithAnimation(*views)
    }
}

fun goneViewsInstantly(vararg views: View) {
    views.forEach { it.visibility = View.GONE }
}

fun showViewsInstantly(vararg views: View) {
    views.forEach { it.visibility = View.VISIBLE }
}

/**
 * Only views that are visible and not yet transparent get an animator (one at alpha 0.5 fades from
 * 0.5 to 0), yet when the set ends every passed view is set to GONE and its alpha is left at 0.
 */
fun goneViewsWithAnimation(vararg views: View) {
    AnimatorSet()
        .apply {
            playTogether(
                views
                    .filter { it.visibility == View.VISIBLE && it.alpha != 0f }
                    .map { ObjectAnimator.ofFloat(it, View.ALPHA, it.alpha, 0f) }
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    views.forEach { it.visibility = View.GONE }
                }
            })
            start()
        }
}

/**
 * Views that are already visible at full alpha are skipped. A hidden view is made visible at alpha
 * 0 and fades to 1, while a visible view at 0.3 fades from 0.3 to 1.
 */
fun showViewsWithAnimation(vararg views: View) {
    AnimatorSet()
        .apply {
            views
                .filter { view -> !(view.visibility == View.VISIBLE && view.alpha >= 1) }
                .also { viewsToShow ->
                    viewsToShow.forEach { view ->
                        if (view.visibility != View.VISIBLE) {
                            // Alpha is zeroed before the view becomes visible, so it never appears
                            // at its old opacity before the fade starts.
                            view.alpha = 0f
                            view.visibility = View.VISIBLE
                        }
                    }
                }
                .also { viewsToShow ->
                    playTogether(viewsToShow.map { view ->
                        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 1f)
                    })
                }
            start()
        }
}

/**
 * Replaces any existing arguments with a new Bundle and returns the same fragment for chaining.
 */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>) = apply {
    arguments = bundleOf(*params)
}

/**
 * The value's data is read as a float with no unit conversion, so the resource must be stored as a
 * plain float and not as a dimension with units.
 */
fun Context.getFloatDimension(@DimenRes dimenRes: Int, resolveRefs: Boolean = true): Float {
    val outValue = TypedValue()
    resources.getValue(
        dimenRes,
        outValue,
        resolveRefs
    )
    return outValue.float
}

/**
 * When no activity resolves the intent, error runs instead of startActivity throwing
 * ActivityNotFoundException.
 */
inline fun Context.launchActivity(implicitIntent: Intent, error: () -> Unit) {
    if (implicitIntent.resolveActivity(packageManager) != null) {
        startActivity(implicitIntent)
    } else {
        error()
    }
}

/**
 * The span covers exactly the text the block appends: with "ab" already present and "cd" appended,
 * it spans 2 to 4. Text inserted later at either edge stays outside it.
 */
inline fun SpannableStringBuilder.withSpan(span: Any, block: SpannableStringBuilder.() -> Unit): SpannableStringBuilder {
    val begin = length
    apply(block)
    setSpan(span, begin, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/* Fragments */

fun FragmentTransaction.addSharedElements(sharedElements: List<Pair<View, String>>) =
    apply {
        sharedElements.forEach { (view, transition) ->
            addSharedElement(view, transition)
        }
    }

/**
 * The index counts only SavableFragment children, so two children of one class get distinct keys,
 * such as class name plus 0 and class name plus 1.
 */
fun Fragment.takeChildSnapshots(): Map<String, Any?> =
    childFragmentManager.fragments
        .filterIsInstance<SavableFragment>()
        .mapIndexed { index, fragment ->
            fragment.javaClass.name + index to fragment.takeSnapshot()
        }
        .toMap()

/**
 * A key that is absent from the map passes null to setInitialSnapshot.
 */
fun Fragment.restoreChildSnapshots(childSnapshots: Map<String, Any?>) {
    childFragmentManager.fragments
        .filterIsInstance<SavableFragment>()
        .forEachIndexed { index, fragment ->
            fragment.setInitialSnapshot(childSnapshots[fragment.javaClass.name + index])
        }
}

/**
 * Does nothing if the container holds no fragment, and commit schedules the removal rather than
 * running it at once.
 */
fun Fragment.removeFragment(@IdRes containerId: Int) {
    childFragmentManager.findFragmentById(containerId)
        ?.also { fragmentToRemove ->
            childFragmentManager.beginTransaction()
                .remove(fragmentToRemove)
                .commit()
        }
}

/* SharedPreferences */

inline fun SharedPreferences.edit(block: SharedPreferences.Editor.() -> Unit) {
    // editor.apply(block) is Kotlin's scope function that runs the edits, and editor.apply() then
    // writes them asynchronously.
    val editor = edit()
    editor.apply(block)
    editor.apply()
}

/**
 * Values are dispatched on their runtime type, and any other type, such as Double or a set, throws
 * IllegalArgumentException.
 */
fun SharedPreferences.Editor.put(pair: Pair<String, Any>): SharedPreferences.Editor {
    val (key, value) = pair
    return when (value) {
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is String -> putString(key, value)
        else -> throw IllegalArgumentException("Only primitive types can be stored in SharedPreferences")
    }
}

/* Fullscreen */

@RequiresApi(Build.VERSION_CODES.KITKAT)
fun Activity.isFullscreenMode(): Boolean =
    decorView(this).systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0

/**
 * Overwrites all existing flags. With IMMERSIVE, a user swipe brings the bars back and clears the
 * hide flags, after which isFullscreenMode reports false.
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
fun Activity.enterFullscreenMode() {
    decorView(this).systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE
}

/**
 * SYSTEM_UI_FLAG_VISIBLE is zero, so this also clears the layout flags, and content stops laying
 * out behind the bars.
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
fun Activity.exitFullscreenMode() {
    decorView(this).systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
}

/* Locale */

val Locale.layoutDirection
    get() = TextUtilsCompat.getLayoutDirectionFromLocale(this)

/**
 * Uses the same direction lookup as layoutDirection, so an Arabic locale, for example, returns
 * true.
 */
fun Locale.isRtl() = TextUtilsCompat.getLayoutDirectionFromLocale(this) ==
    View.LAYOUT_DIRECTION_RTL
