/*
 * Carries out the app-rate screen's navigation from the current activity, and closes the modal
 * bottom sheet after each action.
 */
package ru.cyvatix.screen.information.rate

import android.content.Intent
import android.net.Uri

import cyvatix.common.navigation.AppRouter

import javax.inject.Inject

import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.supportcontacts.PresentationSupportContact
import ru.cyvatix.screen.supportcontacts.SupportContactsDialogFragment
import ru.cyvatix.ui.toast.Toasts

class AppRateRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    fun openGooglePlay() {
        activity()?.let { activity ->
            val uri = Uri.parse("market://details?id=${activity.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Checking for a handler first avoids ActivityNotFoundException when no app handles
            // market URIs. In that case the user sees a toast instead.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                Toasts.showNoGoogleApp(activity)
            }
        }
        // This runs even when no activity is available, so the sheet closes in every case.
        closeAppRate()
    }

    fun openSupportContactsDialog(contacts: List<PresentationSupportContact>) {
        activity()?.let { activity ->
            activity.dialogDelegate?.createDialog(
                SupportContactsDialogFragment.create(contacts)
            )
        }
        closeAppRate()
    }

    private fun closeAppRate() {
        appRouter.closeModalBottomSheet()
    }
}
