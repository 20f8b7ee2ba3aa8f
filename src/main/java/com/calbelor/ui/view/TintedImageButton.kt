/*
 * An image button that, outside the layout editor, reads an optional tintList attribute and
 * applies it as the image tint. If the attribute is missing, the inherited tint is left as it was.
 */
package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.widget.ImageViewCompat

class TintedImageButton(context: Context, attrs: AttributeSet) : AppCompatImageButton(context, attrs) {

    init {
        // The layout editor skips the custom attribute lookup entirely.
        if (!isInEditMode) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.TintedImageButton)
            if (attributes.hasValue(R.styleable.TintedImageButton_tintList)) {
                // The attribute can be present yet resolve to no list, so null is skipped.
                attributes.getColorStateList(R.styleable.TintedImageButton_tintList)?.let {
                    ImageViewCompat.setImageTintList(this, it)
                }
            }
            // The typed array is recycled whether or not a tint was applied.
            attributes.recycle()
        }
    }
}
