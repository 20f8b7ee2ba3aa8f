/*
 * Abstract FrameLayout base for phone and tablet search headers, exposing a nullable text-change
 * callback that subclasses invoke, plus hint and focus hooks.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class AutocompleteView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    var onSearchTextChanged: ((String) -> (Unit))? = null

    abstract fun setHintText(hintText: String)

    abstract fun focusOnEditText()
}
