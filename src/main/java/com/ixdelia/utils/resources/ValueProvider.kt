package com.ixdelia.utils.resources

import androidx.annotation.BoolRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes

/**
 * Gives presenters and interactors access to integer, boolean and dimension resources without a Context.
 */
interface ValueProvider {

    fun getInteger(@IntegerRes integerRes: Int): Int

    fun getBoolean(@BoolRes boolRes: Int): Boolean

    /**
     * Returns whole pixels, not dp.
     */
    fun getDimensionPixelSize(@DimenRes dimenRes: Int): Int
}
