package ru.cyvatix.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * The bar that holds a screen's AsToolbar; screens change its elevation and background as the
 * content scrolls under it.
 */
open class AppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs)
