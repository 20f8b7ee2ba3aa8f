/*
 * Shows an upper-cased city name, takes its minimum text size from XML and keeps the starting text
 * size.
 */
package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.withStyledAttributes

class CityNameView(
        context: Context,
        attrs: AttributeSet
) : AutoResizeTextView(context, attrs) {

    private var initialTextSize = 0f

    init {
        context.withStyledAttributes(attrs, R.styleable.CityNameView) {
            initialTextSize = this@CityNameView.textSize
            setMinTextSize(getDimensionPixelSize(R.styleable.CityNameView_minTextSize, 0))
        }
    }

    /**
     * Restores the starting size before setting new text, so size changes made for an earlier name
     * do not carry over.
     */
    fun bindTo(name: String) = post {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextSize)
        text = name.toUpperCase()
    }
}
