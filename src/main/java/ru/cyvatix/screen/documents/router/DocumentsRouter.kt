/*
 * Opens the document screen, by id or with the default -1, and shows the passenger removal
 * warning. Both calls do nothing without a current activity.
 */
package ru.cyvatix.screen.documents.router

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.ui.dialogs.ConfirmationDialog

class DocumentsRouter @Inject constructor(activityProvider: BaseActivityProvider) : BaseActivityRouter(activityProvider) {

    fun showDocumentDetails(documentId: Int = -1) {
        activity()?.let { DocumentCreationActivity.create(it, documentId) }
    }

    fun showPassengerRemoveWarningDialog(listener: () -> Unit) {
        activity()
            ?.dialogDelegate
            ?.createDialog(ConfirmationDialog.create(R.string.remove_passenger_warning, listener))
    }
}
