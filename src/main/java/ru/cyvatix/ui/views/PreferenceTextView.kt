/*
 * Clickable settings-style row with a title label and a value label, both settable from XML or
 * from code. Each property is an observable delegate that copies the new string into its TextView.
 * The layout is inflated before the XML values are assigned, so those TextViews exist when the
 * observers run.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.properties.Delegates

import ru.cyvatix.base.R

class PreferenceTextView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * The initial "" does not call the observer, so each label keeps its layout text until the
     * first assignment.
     */
    var title by Delegates.observable("") { _, _, newValue ->
        findViewById<TextView>(R.id.titleTextView).text = newValue
    }

    var value by Delegates.observable("") { _, _, newValue ->
        findViewById<TextView>(R.id.valueTextView).text = newValue
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_preference_text, this, true)

        context.theme.obtainStyledAttributes(attrs, R.styleable.PreferenceTextView, 0, 0).apply {
            // Only attributes present in the XML are assigned; missing ones leave the label
            // unchanged.
            if (hasValue(R.styleable.PreferenceTextView_title)) {
                title = getText(R.styleable.PreferenceTextView_title).toString()
            }
            if (hasValue(R.styleable.PreferenceTextView_value)) {
                value = getText(R.styleable.PreferenceTextView_value).toString()
            }
            recycle()
        }

        // Makes the row take clicks and focus, so the background below can show pressed and
        // focused states.
        isClickable = true
        isFocusable = true

        val outValue = TypedValue()
        var selectableItemBackground = android.R.attr.selectableItemBackground
        // Resolves the theme attribute to a drawable resource ID, since setBackgroundResource
        // needs a resource, not an attribute.
        context.theme.resolveAttribute(selectableItemBackground, outValue, true)
        selectableItemBackground = outValue.resourceId
        setBackgroundResource(selectableItemBackground)
    }
}
