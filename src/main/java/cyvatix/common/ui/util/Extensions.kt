package cyvatix.common.ui.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.LayoutRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

fun View.getString(@StringRes resId: Int): String = context.getString(resId)

fun View.getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
    context.getString(resId, *formatArgs)

fun View.getQuantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any?): String =
    resources.getQuantityString(resId, quantity, *formatArgs)

@ColorInt
fun View.getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

fun View.getDrawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

/** Size of a dimension resource in whole pixels. */
fun View.getSize(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

/**
 * Throws IllegalStateException when the font cannot be loaded.
 */
fun View.getFont(@FontRes resId: Int): Typeface = checkNotNull(ResourcesCompat.getFont(context, resId))

fun View.dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

/**
 * Example: 16 dp at density 2.0 gives 32f px.
 */
fun View.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/** Inflates [layoutRes] into this group; returns the root when [attachToRoot], else the new view. */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/** Sets [resId] as the image, tinted with [tintColor]; the shared drawable state is not touched. */
fun ImageView.setTintedImageResource(@DrawableRes resId: Int, @ColorInt tintColor: Int) {
    val drawable = ContextCompat.getDrawable(context, resId)?.mutate()?.let(DrawableCompat::wrap)
    drawable?.let { DrawableCompat.setTint(it, tintColor) }
    // A null drawable clears the image.
    setImageDrawable(drawable)
}

/** Click listener that drops rapid repeated taps (see [MonkeySafeClickListener]). */
fun View.onSafeClick(action: (View) -> Unit) {
    // Replaces any click listener the view had.
    setOnClickListener(object : MonkeySafeClickListener() {
        override fun onSafeClick(v: View) = action(v)
    })
}

/**
 * Hides the soft keyboard shown for this view's window.
 * Returns true if the keyboard was hidden by this call.
 */
fun View.hideKeyboard(): Boolean {
    // Without an input method service, returns false.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        ?: return false
    // windowToken is null while the view is not attached to a window.
    return inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Renamed for the JVM, since View.hideKeyboard() compiles to a static hideKeyboard(View) with the
 * same signature.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) {
    view.hideKeyboard()
}

/** Focuses this view and shows the soft keyboard for it. */
fun View.showKeyboard() {
    // Focus comes first, since the keyboard is shown for the focused view.
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        ?: return
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun decorView(activity: Activity): View = activity.window.decorView

/** Lets the activity's content draw under the status bar. */
fun enableFullScreenMode(activity: Activity) {
    val decorView = decorView(activity)
    // Flags are added with or, so flags already set stay.
    decorView.systemUiVisibility = decorView.systemUiVisibility or
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

/** The resolved data of a theme attribute, e.g. a colour; a colour state list gives its default colour. */
fun Resources.Theme.getThemeAttribute(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    resolveAttribute(attr, typedValue, true)
    // A colour state list resolves to a file path string with its resource id; its default colour
    // replaces that data.
    if (typedValue.type == TypedValue.TYPE_STRING && typedValue.resourceId != 0) {
        ResourcesCompat.getColorStateList(resources, typedValue.resourceId, this)?.let { return it.defaultColor }
    }
    // An attribute missing from the theme leaves the data at 0.
    return typedValue.data
}

/** getString whose result is never null: a stored null (or a missing key) gives [defValue]. */
fun SharedPreferences.getNotNullString(key: String, defValue: String): String =
    getString(key, defValue) ?: defValue
