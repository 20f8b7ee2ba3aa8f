/*
 * Holds one dialog button's text and click callback, set inside the builder block. DialogBuilder
 * reads them when it wires the button. The last setText call wins.
 */
package com.calbelor.ui.kotlin

import android.content.res.Resources
import androidx.annotation.StringRes

class DialogButtonBuilder(
    private val resources: Resources
) {
    internal var buttonText: String? = null
    internal var buttonListener: (() -> Unit)? = null

    fun setText(@StringRes id: Int) {
        buttonText = resources.getString(id)
    }

    fun setText(text: String) {
        buttonText = text
    }

    fun listener(listener: () -> Unit) {
        buttonListener = listener
    }
}
