/*
 * Hosts an email field and a phone field inflated from a layout, checking each one when it loses
 * focus and marking it with showError. Callers read values through retrieveFilledData, which
 * throws when either value is invalid, and write values with setData. They can also subscribe to
 * observe and observeErrorStates, which turn edits or error changes into debounced snapshots. The
 * phone is exposed stripped to digits and '+', while the email is passed on as typed.
 */
package ru.cyvatix.screen.contacts

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cyvatix.common.util.ContactsUtil
import io.reactivex.Observable
import kotlinx.android.synthetic.main.contact_view_layout.view.*
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.TextInputLayout
import ru.cyvatix.ui.views.errorable.ErrorableView
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class ContactsView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        ConstraintLayout.inflate(context, R.layout.contact_view_layout, this)
        // Field setup runs only at runtime and is skipped in the layout editor preview.
        if (!isInEditMode) {
            setUpFields()
        }
    }

    private fun setUpFields() {
        with(etEmail) {
            setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            // Validation runs when focus is lost, not on each keystroke; this listener can show an
            // error but never clears one.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val email = etEmail.text.toString()
                    if (!isEmailValid(email)) {
                        showError()
                    }
                }
            }
        }
        with(etPhone) {
            setInputType(InputType.TYPE_CLASS_PHONE)
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val phone = etPhone.text.toString()
                    if (!isPhoneValid(phone)) {
                        showError()
                    }
                }
            }
        }
    }

    @Throws(IllegalArgumentException::class)
    fun retrieveFilledData(): ContactsViewModel {
        // An empty email or phone counts as valid, so blank fields pass this check.
        if (!isPhoneValid(phoneNumber) || !isEmailValid(email)) {
            throw IllegalArgumentException("Document data is wrong")
        } else {
            return ContactsViewModel(
                email = email,
                phone = phoneNumber
            )
        }
    }

    fun setData(viewModel: ContactsViewModel) {
        with(etEmail) {
            // Text and error state change only when the incoming value differs from the current
            // field text.
            if (viewModel.email != etEmail.text.toString()) {
                setText(viewModel.email)
                if (isEmailValid(viewModel.email)) {
                    clearError()
                } else {
                    showError()
                }
            }
        }
        with(etPhone) {
            if (viewModel.phone != etPhone.text.toString()) {
                setText(viewModel.phone)
                if (isPhoneValid(viewModel.phone)) {
                    clearError()
                } else {
                    showError()
                }
            }
        }
    }

    fun observe(): Observable<ContactsViewModel> {
        // Change events from both fields are merged and debounced for EVENT_DELAY ms, so a burst
        // of typing yields one snapshot. Both values are read from the fields when the debounced
        // event fires.
        return Observable.merge(observeField(etEmail), observeField(etPhone))
            .debounce(EVENT_DELAY, TimeUnit.MILLISECONDS)
            .map { ContactsViewModel(email = email, phone = phoneNumber) }
    }

    internal fun observeErrorStates(): Observable<ContactsErrorStates> {
        return Observable.merge(
            listOf(
                observeError(etEmail),
                observeError(etPhone)
            )
        )
            .debounce(EVENT_DELAY, TimeUnit.MILLISECONDS)
            .map { buildErrorStates() }
    }

    private fun buildErrorStates(): ContactsErrorStates {
        return ContactsErrorStates(
            emailError = etEmail.hasError(),
            phoneError = etPhone.hasError()
        )
    }

    /**
     * Only the fact of a change matters here, because the snapshot is rebuilt from both fields.
     */
    private fun observeError(field: ErrorableView): Observable<Unit> = field.observeErrorState().map { Unit }

    private fun observeField(field: TextInputLayout): Observable<Unit> = field.observe().map { Unit }

    private val email: String get() = etEmail.text.toString()

    // Strips everything except digits and '+'
    private val phoneNumber: String get() = Pattern.compile("([^+0-9])").matcher(etPhone.text.toString()).replaceAll("")

    /**
     * A blank email passes; any other value must satisfy ContactsUtil.isValidEmail.
     */
    internal fun isEmailValid(email: String): Boolean = email.isEmpty() || ContactsUtil.isValidEmail(email)

    /**
     * The emptiness check uses the argument, while ContactsUtil receives the stripped current
     * field text from phoneNumber.
     */
    internal fun isPhoneValid(phone: String): Boolean = phone.isEmpty() || ContactsUtil.isValidPhoneNumber(phoneNumber)

    companion object {
        // Debounce window in milliseconds, shared by both observable streams.
        private const val EVENT_DELAY = 300L
    }
}
