/*
 * Adapts Android Resources to StringProvider by forwarding each lookup, spreading the vararg
 * format arguments back into the platform calls.
 */
package com.ixdelia.utils.resources

import android.content.res.Resources

import androidx.annotation.PluralsRes

internal class ResourcesStringProvider(private val resources: Resources) : StringProvider {

    override fun getString(stringRes: Int, vararg formatArgs: Any): String =
        resources.getString(stringRes, *formatArgs)

    override fun getStringArray(arrayRes: Int): Array<String> =
        resources.getStringArray(arrayRes)

    /**
     * Quantity only picks the plural form, such as 1 versus 5 in English, so a %d placeholder
     * still needs formatArgs.
     */
    override fun getQuantityString(@PluralsRes pluralsRes: Int, quantity: Int, vararg formatArgs: Any): String =
        resources.getQuantityString(pluralsRes, quantity, *formatArgs)
}
