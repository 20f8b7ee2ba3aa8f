package com.calbelor.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * Text view whose compound drawables are tinted with the tintList attribute, as TintedImageButton
 * does for its image.
 */
class TintedTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    /**
     * One color for all compound drawables; set from code instead of the tintList attribute.
     */
    var compoundDrawablesTint: Int = 0
        set(value) {
            field = value
            // This replaces any tintList from XML. The initial 0 is never applied; only an
            // explicit set tints, and setting 0 tints with a transparent colour.
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(value))
        }

    init {
        // Skipped in the layout editor, so previews show the drawables untinted.
        if (!isInEditMode) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.TintedTextView)
            // When the attribute is absent, the drawables keep their own colours.
            if (attributes.hasValue(R.styleable.TintedTextView_tintList)) {
                attributes.getColorStateList(R.styleable.TintedTextView_tintList)?.let {
                    TextViewCompat.setCompoundDrawableTintList(this, it)
                }
            }
            attributes.recycle()
        }
    }
}
