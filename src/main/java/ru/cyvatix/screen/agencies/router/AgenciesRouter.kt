/*
 * Routes from the agencies screen to other destinations: a fresh search form on the search tab,
 * the in-app purchase browser, an external viewer for a URL, the searching screen, and assisted
 * booking. Navigation between screens goes through AppRouter, while screens that need an Android
 * context are started from activity(). When activity() returns null, the browser and
 * assisted-booking methods do nothing, and returnToSearchForm resets the tab without opening the
 * form.
 */
package ru.cyvatix.screen.agencies.router

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingType
import javax.inject.Inject
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.SearchingFragmentFactory

class AgenciesRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    @JvmOverloads
    fun returnToSearchForm(initialPage: Int? = null) {
        // switchTab runs first, so backToRoot and closeAllOverlays are called only after the
        // search tab is selected.
        with(appRouter) {
            switchTab(SearchTab)
            backToRoot()
            closeAllOverlays()
            // The activity is checked but not used, so the form is opened only while an activity
            // is present; initialPage, null included, is passed to newInstance unchanged.
            activity()?.let { openSearchForm(SearchFormFragment.newInstance(true, initialPage)) }
        }
    }

    fun openPurchaseBrowser(agencyName: String?) {
        activity()?.let {
            // A null agencyName is passed on as an empty string.
            BrowserActivity.createPurchaseBrowser(it, agencyName.orEmpty())
        }
    }

    fun openExternalBrowser(url: String) {
        activity()?.let { activity ->
            val host = "http://" + CoreDefined.getHost(activity)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val headers = Bundle().apply {
                putString("Referer", host)
            }
            // Browser.EXTRA_HEADERS carries a bundle of HTTP headers that the receiving browser
            // may add to its request.
            intent.putExtra(Browser.EXTRA_HEADERS, headers)
            // The current screen is backed out first, and the external viewer is then started from
            // the same activity reference.
            activity.onBackPressed()
            activity.startActivity(intent)
        }
    }

    fun openSearchingScreen() {
        // Overlays are closed and the search tab's back stack is cleared before the searching
        // fragment opens, with false passed as openScreen's second argument.
        appRouter.closeAllOverlays()
        appRouter.clearTabBackStack(SearchTab)
        appRouter.openScreen(
            SearchingFragmentFactory.createFragment(),
            false
        )
    }

    fun openAssistedScreen(
        searchId: String,
        proposalId: Long,
        unifiedPrice: Long,
        price: Double,
        currency: String,
        passengersCount: Int,
        host: String,
        source: String,
        marker: String,
        proposalSign: String,
        gateKey: String,
        termsKey: String,
        termUrl: Long,
        agencyName: String,
        airports: Map<String, AssistedBookingInitParams.Airport>,
        assisted: AssistedBookingType.NativeAssisted,
        assistedApiVersion: String?
    ) {
        val activity = activity()
        if (activity != null) {
            // The constructor takes passengersCount before unifiedPrice and price, which differs
            // from this method's parameter order.
            val initParams = AssistedBookingInitParams(
                searchId,
                proposalId,
                passengersCount,
                unifiedPrice,
                price,
                currency,
                host,
                source,
                marker,
                proposalSign,
                gateKey,
                termsKey,
                termUrl,
                agencyName,
                airports,
                assisted,
                assistedApiVersion
            )
            AssistedBookingActivity.create(activity, initParams)
        }
    }
}
