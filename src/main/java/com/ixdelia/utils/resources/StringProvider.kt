package com.ixdelia.utils.resources

import androidx.annotation.ArrayRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Gives presenters and interactors access to string resources without a Context.
 */
interface StringProvider {

    fun getString(@StringRes stringRes: Int, vararg formatArgs: Any): String

    fun getStringArray(@ArrayRes arrayRes: Int): Array<String>

    /**
     * quantity only selects the plural form. A number to show in the text must also be passed in
     * formatArgs.
     */
    fun getQuantityString(@PluralsRes pluralsRes: Int, quantity: Int, vararg formatArgs: Any): String
}
