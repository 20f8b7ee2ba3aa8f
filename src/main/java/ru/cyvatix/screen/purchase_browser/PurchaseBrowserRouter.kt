/*
 * Handles navigation for the purchase browser screen: creating a passenger document, choosing
 * passengers in a modal bottom sheet, logging in, and emailing a ticket. Each action hands off to
 * AppRouter, TicketMailRouter, AuthRouter or the current activity.
 */
package ru.cyvatix.screen.purchase_browser

import cyvatix.common.navigation.AppRouter
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.auth.AuthRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.screen.purchase_browser.passengers.PassengersBottomSheetFragment
import ru.cyvatix.screen.ticketdetails.model.TicketShareModel
import ru.cyvatix.screen.ticketdetails.router.TicketMailRouter
import javax.inject.Inject

class PurchaseBrowserRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val sharingRouter: TicketMailRouter,
    private val authRouter: AuthRouter
) : BaseActivityRouter(activityProvider) {

    fun openNewPassengerScreen() {
        // The document screen opens only when an activity is available, but the bottom sheet is
        // closed either way.
        activity()?.let { DocumentCreationActivity.create(it) }
        appRouter.closeModalBottomSheet()
    }

    fun showPassengerSelectionBottomSheet() {
        // A new fragment instance is created on every call.
        appRouter.openModalBottomSheet(PassengersBottomSheetFragment())
    }

    fun openLoginScreen() {
        // Login is tagged with the "browser" source and uses the documents title and description.
        authRouter.openAuthScreen("browser", R.string.login_title_docs, R.string.login_description_docs)
    }

    fun shareTicket(ticketShareModel: TicketShareModel) {
        sharingRouter.sendEmail(ticketShareModel)
    }

}
