/*
 * Resolves color resource IDs to color ints through ResourcesCompat, passing no theme, for code
 * that needs a ColorProvider.
 */
package com.ixdelia.utils.resources

import android.content.res.Resources

import androidx.core.content.res.ResourcesCompat

internal class ResourcesColorProvider(private val resources: Resources) : ColorProvider {

    override fun getColor(colorRes: Int): Int =
        ResourcesCompat.getColor(resources, colorRes, null)
}
