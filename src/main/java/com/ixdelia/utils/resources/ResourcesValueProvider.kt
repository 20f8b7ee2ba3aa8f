/*
 * Adapts Android Resources to ValueProvider, reading integer, boolean and dimension resources
 * directly.
 */
package com.ixdelia.utils.resources

import android.content.res.Resources

internal class ResourcesValueProvider(private val resources: Resources) : ValueProvider {

    override fun getInteger(integerRes: Int): Int = resources.getInteger(integerRes)

    override fun getBoolean(boolRes: Int): Boolean = resources.getBoolean(boolRes)

    /**
     * Converts the dimension to whole pixels for the current density, rounding and keeping any
     * nonzero size at least one pixel.
     */
    override fun getDimensionPixelSize(dimenRes: Int): Int =
        resources.getDimensionPixelSize(dimenRes)
}
