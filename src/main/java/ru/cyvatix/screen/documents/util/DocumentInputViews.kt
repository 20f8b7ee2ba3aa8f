package ru.cyvatix.screen.documents.util

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import ru.cyvatix.ui.views.DateTextWatcher
import ru.cyvatix.ui.views.TextInputLayout

/**
 * A date field of the document form: digits only, the dots of dd.MM.yyyy are put in while typing.
 */
fun TextInputLayout.setUpDateInputView() {
    // Numeric keyboard only. The dots come from DateTextWatcher as the user types.
    setInputType(InputType.TYPE_CLASS_NUMBER)
    addTextChangedListener(DateTextWatcher(this))
}

/**
 * The keyboard's "next" key on this field runs [action] instead of moving the focus.
 */
fun TextInputLayout.handleInputNextButtonPressed(action: () -> Unit) {
    setImeOptions(EditorInfo.IME_ACTION_NEXT)
    setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            action()
            // Returning true consumes the action, so the default focus move does not happen. Other
            // actions return false and keep their default handling.
            true
        } else {
            false
        }
    })
}
