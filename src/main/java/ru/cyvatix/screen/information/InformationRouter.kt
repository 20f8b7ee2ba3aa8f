/*
 * Carries out the navigation behind the information screen's menu: it replaces the profile screen
 * with the airlines list and opens the licence browser, bottom sheets, dev settings, the store
 * listing and a share chooser. Steps that need a Context run inside activity()?.let, so they do
 * nothing when no activity is available. Outgoing intents are checked with resolveActivity first,
 * and a toast is shown when no app can handle them.
 */
package ru.cyvatix.screen.information

import android.content.Intent
import android.net.Uri
import cyvatix.common.navigation.AppRouter
import cyvatix.common.statistics.api.StatisticsTracker
import com.ixdelia.utils.resources.StringProvider
import javax.inject.Inject
import ru.cyvatix.api.LicenseUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.repositories.support_contacts.SupportSocialNetworksRepository
import ru.cyvatix.screen.airlines.view.AirlinesView
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.dev.ui.DevSettingsFragment
import ru.cyvatix.screen.information.rate.AppRateDependencies
import ru.cyvatix.screen.information.rate.AppRateFragment
import ru.cyvatix.screen.information.technologypartners.TechnologyPartnersFragment
import ru.cyvatix.screen.profile.router.ProfileScreenRouter
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AppBuildInfo

class InformationRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val buildInfo: AppBuildInfo,
    private val profileScreenRouter: ProfileScreenRouter,
    private val appRouter: AppRouter,
    private val licenseUrlProvider: LicenseUrlProvider
) : BaseActivityRouter(activityProvider) {

    fun openAirlines() {
        // Uses the profile router's own container, so no activity is needed here.
        profileScreenRouter.replaceScreen(AirlinesView.create(profileScreenRouter.screenContainer))
    }

    fun openLicense() {
        activity()?.let {
            BrowserActivity.createDefaultBrowser(
                it,
                licenseUrlProvider.url(),
                it.getString(R.string.login_license_browser_title)
            )
        }
    }

    /**
     * Yields null without an activity and Unit after opening the sheet otherwise; the activity is
     * used only to resolve the title.
     */
    fun openTechnologyPartners(): Unit? =
        activity()?.let {
            appRouter.openModalBottomSheet(
                fragment = TechnologyPartnersFragment(),
                title = it.getString(R.string.info_technology_partners)
            )
        }

    fun openPlayMarket() {
        activity()?.let {
            val uri = Uri.parse("market://details?id=" + it.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // resolveActivity is null when nothing handles the URI, and starting the intent anyway
            // would throw ActivityNotFoundException, so a toast is shown instead.
            if (intent.resolveActivity(it.packageManager) != null) {
                it.startActivity(intent)
            } else {
                Toasts.showNoGoogleApp(it)
            }
        }
    }

    fun openAppRate() {
        // This call does not consult activity(), and a fresh dependencies object is built each
        // time it runs.
        appRouter.openModalBottomSheet(fragment = AppRateFragment.create(appRateDependencies()))
    }

    fun openRecommendActivity() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            activity()?.getString(
                R.string.about_text_recommend,
                buildInfo.appName,
                "https://play.google.com/store/apps/details?id=" + buildInfo.packageName
            )
        )
        shareIntent.type = "text/plain"

        // The chooser makes the system show an app picker rather than a remembered default; its
        // title also comes from activity().
        val chooserIntent = Intent.createChooser(
            shareIntent,
            activity()?.getText(R.string.select_application)
        )

        activity()?.let {
            if (chooserIntent.resolveActivity(it.packageManager) != null) {
                it.startActivity(chooserIntent)
            } else {
                Toasts.showNoShareApps(it)
            }
        }
    }

    fun openDevSettings() {
        appRouter.openScreen(screen = DevSettingsFragment())
    }

    /**
     * A new object is built on each call; each member forwards to the AppComponent taken once when
     * the object is created, and appName reads its build info name.
     */
    private fun appRateDependencies(): AppRateDependencies = object : AppRateDependencies {

        private val appComponent = AppComponent.get()

        override fun appRouter() = appComponent.appRouter()

        override fun statisticsTracker(): StatisticsTracker = appComponent.statisticsTracker()

        override fun referringScreenRepository(): ReferringScreenRepositoryInterface = appComponent.referringScreenRepository()

        override fun supportRepository(): SupportSocialNetworksRepository = appComponent.getSupportRepository()

        override fun deviceDataProvider(): DeviceDataProvider = appComponent.deviceDataProvider()

        override fun appPreferences(): AppPreferences = appComponent.appPreferences()

        override fun feedbackEmailComposer() = appComponent.emailComposer()

        override fun stringProvider(): StringProvider = appComponent.stringProvider()

        override fun statsPrefRepository(): StatsPrefsRepository = appComponent.statsPrefsRepository()

        override fun appName(): String = appComponent.appBuildInfo().appName
    }
}
