/*
 * Tablet search header with the same behaviour as the phone header, built on the tablet header
 * layout, plus a swappable background image. Typing is passed on to onSearchTextChanged after
 * every edit. The clear button's visibility follows whether the text is empty, using fade
 * animations. Callers can set the hint, the background drawable and the focus.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.showKeyboard
import kotlinx.android.synthetic.main.select_airport_tablet_header_view.view.*
import ru.cyvatix.base.R
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class AutocompleteTabletView(
    context: Context,
    attrs: AttributeSet?
) : AutocompleteView(context, attrs) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.select_airport_tablet_header_view, this, true)

        // The cursor stays hidden while another view has focus.
        editTextMessage.setOnFocusChangeListener { _, hasFocus ->
            editTextMessage.isCursorVisible = hasFocus
        }
        editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This fires for typed and programmatic edits alike, including the clear button
                // below.
                onSearchTextChanged?.invoke(s.toString())
                if (s.isNullOrEmpty()) {
                    ivClearText.fadeOut()
                } else {
                    ivClearText.fadeIn()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // The view starts invisible to match the initially empty field, since no text change has
        // run yet to hide it.
        ivClearText.alpha = 0F
        ivClearText.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Clearing the field reaches the listener through the watcher rather than
                // directly.
                editTextMessage.setText("")
            }
        })
    }

    fun setBackgroundIconResource(@DrawableRes iconResId: Int) {
        // The resource is set as the view's background, not its image content.
        ivBackground.setBackgroundResource(iconResId)
    }

    override fun setHintText(hintText: String) {
        editTextMessage.hint = hintText
    }

    override fun focusOnEditText() {
        // Focus comes first so that the keyboard opens for this edit text.
        editTextMessage.requestFocus()
        editTextMessage.showKeyboard()
    }
}
