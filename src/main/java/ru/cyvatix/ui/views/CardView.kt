/*
 * Card view that turns corner-overlap prevention off when created, for itself and for every
 * subclass.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet

open class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : androidx.cardview.widget.CardView(context, attrs, defStyle) {

    init {
        preventCornerOverlap = false
    }
}
