package com.ixdelia.utils.resources

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * Gives presenters and interactors access to colour resources without a Context.
 */
interface ColorProvider {

    /**
     * Returns a packed ARGB colour value, not a resource id.
     */
    @ColorInt
    fun getColor(@ColorRes colorRes: Int): Int
}
