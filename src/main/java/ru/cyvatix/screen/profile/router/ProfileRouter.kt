/*
 * Navigation for the profile screen: the auth screen, an airport selector overlay, logout from a
 * social network, clearing the explore tab's back stack, the contacts editor overlay and the
 * general feedback email. Overlay and tab actions go through the app router. Logout and email need
 * the current activity from the base router and silently do nothing when none is available.
 */
package ru.cyvatix.screen.profile.router

import androidx.annotation.StringRes
import cyvatix.common.navigation.AppRouter
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.core.socialauth.api.SocialNetwork
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.ExploreTab
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment
import ru.cyvatix.screen.auth.AuthRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.contacts.ContactsFragment

class ProfileRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val authRouter: AuthRouter,
    private val emailComposer: FeedbackEmailComposer
) : BaseActivityRouter(activityProvider) {

    fun showLoginFragment() {
        authRouter.openAuthScreen("profile")
    }

    fun showAirportsSelector() {
        appRouter.apply {
            // Every open overlay is closed first, so the selector opens as the only overlay.
            closeAllOverlays()
            openOverlay(
                SelectAirportFragment.newInstance(303, arrayOf("city"), null)
            )
        }
    }

    fun logout(socialNetwork: SocialNetwork) {
        activity()?.let {
            // Logout runs with the current activity passed to the social network; with no
            // activity, nothing happens.
            socialNetwork.logout(it)
        }
    }

    fun clearJourneysBackStack() = appRouter.clearTabBackStack(ExploreTab)

    fun showContactsEditScreen() = appRouter.openOverlay(ContactsFragment())

    fun openEmailer() {
        // The general mail subject is used, with no additional message.
        sendEmail(R.string.text_general_mail_subject, null)
    }

    /**
     * Builds the feedback email with a chooser title and subject from resources. Nothing happens
     * without a current activity.
     */
    private fun sendEmail(@StringRes titleResId: Int, additionalMessage: String?) {
        // Both strings are read from the same activity that later starts the intent.
        activity()?.let {
            val intent = emailComposer.prepareEmailIntent(
                it.getString(R.string.label_choose_mail_app), it.getString(titleResId),
                message = additionalMessage
            )
            it.startActivity(intent)
        }
    }
}
