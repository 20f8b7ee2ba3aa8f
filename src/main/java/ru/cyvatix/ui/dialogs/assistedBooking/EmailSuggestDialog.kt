/*
 * Asks the user whether to use a suggested email address, which create() stores in the arguments.
 * onViewCreated formats the address into the message and styles the tail of the text with black
 * color and a medium font. Yes runs onApply, and both No and cancelling the dialog run onReject.
 */
package ru.cyvatix.ui.dialogs.assistedBooking

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.utils.CustomTypefaceSpan

class EmailSuggestDialog : AsAlertDialog() {

    private var onApply: (() -> Unit)? = null
    private var onReject: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPositiveBtnText(R.string.yes)
        setNegativeBtnText(R.string.no)
        setTitle(R.string.assisted_booking_email_warning_dialog_title)

        // Without the argument the suggestion is empty, so both spans cover zero characters.
        val suggestion = arguments?.getString(SUGGESTION) ?: ""
        val string = resources.getString(R.string.assisted_booking_email_warning_dialog_message, suggestion)
        val spannableMessage = SpannableString(string)
        val suggestionRange = string.length - suggestion.length

        // checkNotNull throws IllegalStateException if the fragment has no context.
        val textColor = ContextCompat.getColor(checkNotNull(context), R.color.black)
        spannableMessage.setSpan(
            ForegroundColorSpan(textColor),
            suggestionRange,
            string.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Fails with IllegalStateException if the font resource cannot be loaded.
        val regularTypeface = ResourcesCompat.getFont(checkNotNull(context), R.font.roboto_medium)
        spannableMessage.setSpan(
            CustomTypefaceSpan(checkNotNull(regularTypeface)),
            suggestionRange,
            string.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        setMessage(spannableMessage)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        onApply?.invoke()
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        onReject?.invoke()
    }

    /**
     * Dismissing by back press or outside touch is treated the same as answering No.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onReject?.invoke()
    }

    companion object {
        private const val SUGGESTION = "suggestion"

        /**
         * The empty-lambda defaults make invoke a no-op. The callbacks are not saved in the
         * arguments, so a restored dialog calls nothing.
         */
        fun create(
            suggestion: String,
            onApply: () -> Unit = {},
            onReject: () -> Unit = {}
        ) = EmailSuggestDialog().apply {
            this.onApply = onApply
            this.onReject = onReject
            arguments = Bundle().apply {
                putString(SUGGESTION, suggestion)
            }
        }
    }
}
