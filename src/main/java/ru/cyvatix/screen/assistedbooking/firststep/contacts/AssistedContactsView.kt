/*
 * Inflates the contact form and binds it both ways. bind() writes a view model's email, phone,
 * saving flag and error marks into the widgets. observe() turns user edits back into a new view
 * model built from the widgets' current state. Error marks therefore arrive only through bind(),
 * and this view clears them itself only when the user edits that field.
 */
package ru.cyvatix.screen.assistedbooking.firststep.contacts

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.CheckBox

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding3.widget.checkedChanges

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import ru.cyvatix.base.R
import ru.cyvatix.ui.views.TextInputLayout

/**
 * The buyer's contacts on the assisted booking first step: email, phone and whether to save them
 * to the profile. Field errors come from the view model (the interactor validates on buy).
 */
class AssistedContactsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val emailField: TextInputLayout
    private val phoneField: TextInputLayout
    private val saveContactsCheckBox: CheckBox

    init {
        inflate(context, R.layout.assisted_contacts_view_layout, this)
        emailField = checkNotNull(findViewById(R.id.etAssistedEmail))
        phoneField = checkNotNull(findViewById(R.id.etAssistedPhone))
        saveContactsCheckBox = checkNotNull(findViewById(R.id.cbSaveContacts))
        if (!isInEditMode) {
            emailField.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            phoneField.setInputType(InputType.TYPE_CLASS_PHONE)
        }
    }

    fun bind(viewModel: AssistedContactsViewModel) {
        // Writes a field only when its text differs, so binding a model that echoes what the user
        // typed leaves the field untouched.
        if (viewModel.data.email != emailField.text.toString()) {
            emailField.setText(viewModel.data.email)
        }
        if (viewModel.data.phone != phoneField.text.toString()) {
            phoneField.setText(viewModel.data.phone)
        }
        // CompoundButton ignores setChecked with the value it already has, so rebinding the same
        // flag emits nothing into checkedChanges.
        saveContactsCheckBox.isChecked = viewModel.data.isContactSavingEnabled
        if (viewModel.errors.invalidEmail) emailField.showError() else emailField.clearError()
        if (viewModel.errors.invalidPhone) phoneField.showError() else phoneField.clearError()
    }

    /**
     * The entered contacts after each change (debounced like the document form's fields); a field
     * the user edits loses its error mark.
     */
    fun observe(): Observable<AssistedContactsViewModel> {
        // skipInitialValue drops the value each source emits on subscription, so only real edits
        // count. debounce then emits only the last change of a 300 ms burst, on the computation
        // scheduler. That is why observeOn switches back to the main thread before the map touches
        // the widgets.
        return Observable.merge(
            emailField.observe().skipInitialValue().map { EMAIL },
            phoneField.observe().skipInitialValue().map { PHONE },
            saveContactsCheckBox.checkedChanges().skipInitialValue().map { SAVE }
        )
            .debounce(EVENT_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { changed ->
                if (changed == EMAIL) emailField.clearError()
                if (changed == PHONE) phoneField.clearError()
                // Error flags are read after the clearing above. For example, with both fields
                // marked, editing the email yields invalidEmail false and invalidPhone true.
                AssistedContactsViewModel(
                    data = AssistedContactsViewModel.Data(
                        email = emailField.text.toString(),
                        phone = phoneField.text.toString(),
                        isContactSavingEnabled = saveContactsCheckBox.isChecked
                    ),
                    errors = AssistedContactsViewModel.Errors(
                        invalidEmail = emailField.hasError(),
                        invalidPhone = phoneField.hasError()
                    )
                )
            }
    }

    fun onEmailFieldFocusChanged(listener: (email: String, focused: Boolean) -> Unit) {
        emailField.setOnFocusChangeListener { _, hasFocus -> listener(emailField.text.toString(), hasFocus) }
    }

    private companion object {
        const val EVENT_DELAY = 300L
        const val EMAIL = 0
        const val PHONE = 1
        const val SAVE = 2
    }
}
