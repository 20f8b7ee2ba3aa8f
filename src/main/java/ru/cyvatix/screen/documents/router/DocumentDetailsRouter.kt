/*
 * Shows the document details screen's dialogs and bottom-sheet pickers through the current
 * activity, and does nothing when activity() returns null. The picker host depends on the activity
 * type: AssistedBookingActivity uses the app router's modal bottom sheet, while
 * DocumentCreationActivity opens its own. The caller's callbacks carry the user's choice back.
 */
package ru.cyvatix.screen.documents.router

import cyvatix.common.navigation.AppRouter
import cyvatix.common.ui.util.hideKeyboard

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.repositories.countries.Country
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.screen.documents.documentTypePicker.DocumentTypePickerFragment
import ru.cyvatix.screen.documents.nationalityPicker.NationalityPickerFragment
import ru.cyvatix.ui.dialogs.ConfirmationDialog
import ru.cyvatix.ui.dialogs.SwapTextDialogFragment

class DocumentDetailsRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    /**
     * The listener runs only from the dialog's yes button. The dialog object is built even when
     * there is no activity to show it in.
     */
    fun showSwapTextDialog(listener: () -> Unit) {
        val dialog = SwapTextDialogFragment().apply {
            setYesButtonListener(object : SwapTextDialogFragment.YesButtonClickListener {
                override fun onYesClick() = listener.invoke()
            })
        }
        activity()
            ?.dialogDelegate
            ?.createDialog(dialog)
    }

    fun showNationalityPicker(countries: List<Country>, onNationalitySelected: (Country) -> Unit) {
        activity()?.let { activity ->
            val fragment = NationalityPickerFragment.create(countries, onNationalitySelected)
            // The when has no else branch, so any other activity type shows no picker.
            when (activity) {
                is AssistedBookingActivity -> {
                    appRouter.openModalBottomSheet(
                        fragment,
                        activity.resources.getString(R.string.nationality),
                        null
                    )
                }
                is DocumentCreationActivity -> {
                    activity.openBottomSheet(
                        fragment,
                        activity.resources.getString(R.string.nationality),
                        null
                    )
                }
            }
            // The keyboard is hidden after the sheet is requested, even when no branch matched. It
            // is skipped when no view holds focus.
            activity.currentFocus?.hideKeyboard()
        }
    }

    fun showDocumentTypePicker(
        availableDocumentTypes: List<PersonalInfo.DocumentType>,
        onDocumentTypeSelected: (PersonalInfo.DocumentType) -> Unit
    ) {
        // This follows the same host selection and keyboard handling as showNationalityPicker.
        // Only the fragment and its title differ.
        activity()?.let { activity ->
            val fragment = DocumentTypePickerFragment.create(availableDocumentTypes, onDocumentTypeSelected)
            when (activity) {
                is AssistedBookingActivity -> {
                    appRouter.openModalBottomSheet(
                        fragment,
                        activity.resources.getString(R.string.document_type),
                        null
                    )
                }
                is DocumentCreationActivity -> {
                    activity.openBottomSheet(
                        fragment,
                        activity.resources.getString(R.string.document_type),
                        null
                    )
                }
            }
            activity.currentFocus?.hideKeyboard()
        }
    }

    /**
     * The listener goes to ConfirmationDialog.create together with the remove_passenger_warning
     * text.
     */
    fun showPassengerDeleteConfirmDialog(listener: () -> Unit) {
        activity()
            ?.dialogDelegate
            ?.createDialog(ConfirmationDialog.create(R.string.remove_passenger_warning, listener))
    }
}
