/*
 * Shows a non-dismissable error dialog for failed tariff loading with retry and cancel buttons,
 * forwarding each button to a callback supplied through create.
 */
package ru.cyvatix.ui.dialogs

import android.os.Bundle
import android.view.View

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class AssistedTariffLoadingErrorDialog : AsAlertDialog() {

    private var retryListener: () -> Unit = {}
    private var cancelListener: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close it, so the user must pick one of the two
        // buttons.
        isCancelable = false
        setTitle(R.string.assisted_booking_tariff_loading_error_title)
        setMessage(R.string.assisted_booking_tariff_loading_error_message)
        setPositiveBtnText(R.string.retry)
        setNegativeBtnText(R.string.cancel)
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        // The dialog is dismissed before the cancel callback runs; the retry path below does not
        // call dismiss itself.
        dismiss()
        cancelListener()
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        retryListener()
    }

    companion object {
        fun create(
            retryListener: () -> Unit,
            cancelListener: () -> Unit
        ): AssistedTariffLoadingErrorDialog {
            return AssistedTariffLoadingErrorDialog().apply {
                this.retryListener = retryListener
                this.cancelListener = cancelListener
            }
        }
    }
}
