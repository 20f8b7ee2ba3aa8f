/*
 * Carries out the navigation and dialogs that LoginPresenter asks for, using the current activity
 * from BaseActivityProvider and the app-wide AppRouter. Each action that needs the activity does
 * nothing when activity() returns null.
 */
package ru.cyvatix.screen.auth

import cyvatix.common.navigation.AppRouter

import com.ixdelia.core.socialauth.api.SocialNetwork

import javax.inject.Inject

import ru.cyvatix.api.LicenseUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.ui.dialogs.error.ErrorDialog
import ru.cyvatix.utils.AndroidUtils

class LoginRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val licenseUrlProvider: LicenseUrlProvider
) : BaseActivityRouter(activityProvider) {

    fun closeLoginScreen() {
        // The login screen is closed by closing the modal bottom sheet through AppRouter.
        appRouter.closeModalBottomSheet()
    }

    fun openLoginScreen(socialNetwork: SocialNetwork) {
        activity()?.let {
            // The network starts its own login flow from this activity;
            // LoginPresenter.onActivityResult then handles the result.
            socialNetwork.requestLogin(it)
        }
    }

    fun showLoginErrorDialog(message: String) {
        activity()?.dialogDelegate?.createDialog(ErrorDialog.Factory.create(message = message))
    }

    fun showRules() {
        activity()?.let {
            BrowserActivity.createDefaultBrowser(it, licenseUrlProvider.url(), it.getString(R.string.login_license_browser_title))
        }
    }

    fun updateSettingsIfNeeded() {
        activity()?.let {
            // Only on a landscape tablet, and only if the current screen is a ProfileFragment, is
            // that screen refreshed after a login.
            if (AndroidUtils.isTablet(it) && AndroidUtils.isLandscape(it)) {
                val fragment = appRouter.currentScreen()
                (fragment as? ProfileFragment)?.updateCurrentScreen(true)
            }
        }
    }

}
