/*
 * Navigation for the profile home screen. Overlays go through the app router and the auth screen
 * through the auth router. Document creation and the confirmation dialog need the current activity
 * from the base router and do nothing without one. observeOverlayClosed narrows the app-wide
 * navigation event stream to overlay-close events.
 */
package ru.cyvatix.screen.profile.router

import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.CloseOverlayEvent
import cyvatix.common.navigation.NavigationEvent
import io.reactivex.Observable
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.auth.AuthRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.contacts.ContactsFragment
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.ui.dialogs.ConfirmationDialog

class ProfileHomeScreenRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val authRouter: AuthRouter
) : BaseActivityRouter(activityProvider) {

    fun observeOverlayClosed(): Observable<NavigationEvent> {
        return appRouter.observeNavigationEvents()
            .filter { it is CloseOverlayEvent }
    }

    /**
     * Passes documentId to DocumentCreationActivity.create unchanged, including the -1 default.
     */
    fun showDocumentDetails(documentId: Int = -1) {
        activity()?.let {
            DocumentCreationActivity.create(it, documentId)
        }
    }

    fun showPassengerRemoveWarningDialog(listener: () -> Unit) {
        // The dialog is created only when both the activity and its dialogDelegate are present;
        // listener is handed to the dialog as is.
        activity()?.dialogDelegate?.createDialog(
            ConfirmationDialog.create(
                R.string.remove_passenger_warning,
                listener
            )
        )
    }

    fun showLoginFragment() {
        authRouter.openAuthScreen("profile")
    }

    fun showContactsEditScreen() = appRouter.openOverlay(ContactsFragment())
}
