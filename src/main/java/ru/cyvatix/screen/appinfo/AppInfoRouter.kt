/*
 * Navigation for the app info screen: opens settings as an overlay through the app router,
 * launches the store link in whichever app handles it, and opens the privacy policy in the in-app
 * browser. The two activity-based actions quietly do nothing when no activity is available.
 */
package ru.cyvatix.screen.appinfo

import android.content.Intent
import android.net.Uri

import cyvatix.common.navigation.AppRouter

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.settings.SettingsFragment
import ru.cyvatix.ui.toast.Toasts

class AppInfoRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    fun showSettingsFragment() {
        appRouter.openOverlay(SettingsFragment())
    }

    fun openPlayMarket(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity()?.let { activityNotNull ->
            if (intent.resolveActivity(activityNotNull.packageManager) != null) {
                activityNotNull.startActivity(intent)
            } else {
                Toasts.showNoGoogleApp(activityNotNull)
            }
        }
    }

    fun openPrivatePolicy(privacyPolicy: String) {
        // The browser gets the policy URL plus a localized title read from the current activity.
        activity()?.let { activityNotNull ->
            BrowserActivity.createDefaultBrowser(
                activityNotNull, privacyPolicy,
                activityNotNull.getString(R.string.privacy_policy)
            )
        }
    }

}
