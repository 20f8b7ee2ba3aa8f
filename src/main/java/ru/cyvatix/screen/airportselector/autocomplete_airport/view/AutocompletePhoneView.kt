/*
 * Phone search header: it inflates the toolbar search layout into itself and connects its edit
 * text to the inherited onSearchTextChanged callback. Each text change is forwarded as a string.
 * The clear icon fades in while text is present and fades out when the field is empty. Clearing
 * goes through the same watcher, so listeners always hear about it.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.showKeyboard
import kotlinx.android.synthetic.main.view_toolbar_search.view.*
import ru.cyvatix.base.R
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class AutocompletePhoneView(
    context: Context,
    attrs: AttributeSet?
) : AutocompleteView(context, attrs) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_toolbar_search, this, true)
        // The cursor is shown only while the field holds focus.
        editTextMessage.setOnFocusChangeListener { _, hasFocus ->
            editTextMessage.isCursorVisible = hasFocus
        }
        editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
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
        // The icon starts transparent because the watcher fires only on changes, and the field
        // starts empty.
        ivClearText.alpha = 0F
        ivClearText.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // This triggers afterTextChanged, which reports the cleared query and fades the
                // icon out.
                editTextMessage.setText("")
            }
        })
    }

    override fun setHintText(hintText: String) {
        editTextMessage.hint = hintText
    }

    override fun focusOnEditText() {
        // Focus is requested before the keyboard is shown so that the keyboard attaches to this
        // field.
        editTextMessage.requestFocus()
        editTextMessage.showKeyboard()
    }
}
