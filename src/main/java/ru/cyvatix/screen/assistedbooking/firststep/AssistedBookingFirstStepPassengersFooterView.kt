/*
 * Shows a save-passengers toggle and an agreements sentence with two tappable links. After
 * inflation, onFinishInflate wires the toggle and builds the linked text, setData later pushes the
 * view model's checked and enabled state, and setListeners supplies the callbacks that the clicks
 * forward to. The callbacks are read at click time, so setListeners may run before or after
 * inflation. Until it does, a tap only flips the checkbox.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersFooterViewModel
import ru.cyvatix.utils.Hacks

class AssistedBookingFirstStepPassengersFooterView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Each callback stays null until setListeners runs, and every call site uses ?. so a missing
     * one is simply skipped.
     */
    private var termsOfUseClicked: (() -> Unit)? = null
    private var privacyClicked: (() -> Unit)? = null
    private var savedStateChanged: ((Boolean) -> Unit)? = null

    fun setListeners(
        termsOfUseClicked: () -> Unit,
        privacyClicked: () -> Unit,
        savedStateChanged: (Boolean) -> Unit
    ) {
        this.termsOfUseClicked = termsOfUseClicked
        this.privacyClicked = privacyClicked
        this.savedStateChanged = savedStateChanged
    }

    /**
     * Sets the checkbox directly without invoking savedStateChanged, so only user taps are
     * reported back. When saving is not enabled the whole button stops taking clicks, is dimmed to
     * 0.3 alpha and shows the already-saved hint.
     */
    fun setData(viewModel: AssistedPassengersFooterViewModel) {
        findViewById<CheckBox>(R.id.savePassengersCheckBox).isChecked = viewModel.saveDataChecked

        if (viewModel.savePassengersEnabled) {
            findViewById<FrameLayout>(R.id.savePassengersButton).isEnabled = true
            findViewById<FrameLayout>(R.id.savePassengersButton).alpha = 1f
            findViewById<TextView>(R.id.savePassengersHintView).setText(R.string.assisted_first_step_save_passengers_hint)
        } else {
            findViewById<FrameLayout>(R.id.savePassengersButton).isEnabled = false
            findViewById<FrameLayout>(R.id.savePassengersButton).alpha = 0.3f
            findViewById<TextView>(R.id.savePassengersHintView).setText(R.string.assisted_first_step_save_passengers_hint_already_saved)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<FrameLayout>(R.id.savePassengersButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Flips first and then reports the new value, so a tap on an unchecked box reports
                // true.
                findViewById<CheckBox>(R.id.savePassengersCheckBox).isChecked = !findViewById<CheckBox>(R.id.savePassengersCheckBox).isChecked
                savedStateChanged?.invoke(findViewById<CheckBox>(R.id.savePassengersCheckBox).isChecked)
            }
        })
        setUpAgreementsString()
    }

    private fun setUpAgreementsString() {
        val agreementsTermsOfUse = resources.getString(R.string.assisted_first_step_save_passengers_agreements_terms_of_use)
        val agreementsPrivacy = resources.getString(R.string.assisted_first_step_save_passengers_agreements_privacy)
        // Both labels are formatted into the sentence, so the same strings can be searched for
        // later to find where each link sits.
        val agreementsString = resources.getString(R.string.assisted_first_step_save_passengers_agreements, agreementsTermsOfUse, agreementsPrivacy)

        val spannableString = SpannableString(agreementsString)

        createClickableSpan(agreementsTermsOfUse, spannableString) { if (!Hacks.needToPreventDoubleClick(700)) termsOfUseClicked?.invoke() }
        createClickableSpan(agreementsPrivacy, spannableString) { if (!Hacks.needToPreventDoubleClick(700)) privacyClicked?.invoke() }

        val agreementsView = findViewById<TextView>(R.id.agreementsView)
        agreementsView.text = spannableString
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans, and
        // highlightColor tints the link while it is pressed.
        agreementsView.movementMethod = LinkMovementMethod.getInstance()
        agreementsView.highlightColor = ContextCompat.getColor(agreementsView.context, R.color.brand_primary_500)
    }

    private fun createClickableSpan(clickableString: String, spannableString: SpannableString, listener: () -> Unit) {
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.invoke()
            }
        }
        // The span covers the first occurrence of the label. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the link.
        val start = spannableString.indexOf(clickableString)
        spannableString.setSpan(
            span,
            start,
            start + clickableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
