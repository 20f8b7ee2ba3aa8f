/*
 * Routes the searching screen to other screens and dialogs. The price chart and subscription
 * confirmation open as modal bottom sheets through the app router, and results, the search form
 * and login are opened through the app and auth routers. Dialogs are created through the dialog
 * delegate of the activity returned by activity(). Calls that go through activity() are skipped
 * when it returns null.
 */
package ru.cyvatix.screen.searching

import androidx.annotation.StringRes
import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.auth.AuthRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.pricechart.PriceChartFragment
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.PriceChartSource
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.view.DirectFlightsDialog
import ru.cyvatix.screen.subcriptionoptions.confirmation.SubscriptionConfirmationFragment
import ru.cyvatix.ui.dialogs.ConfirmationDialog
import ru.cyvatix.ui.dialogs.apprate.RateDialog
import ru.cyvatix.ui.dialogs.error.ErrorDialog
import ru.cyvatix.utils.ShortcutsUtils
import org.threeten.bp.LocalDate

class SearchingRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val authRouter: AuthRouter,
    private val searchParamsRepository: SearchParamsRepository
) : BaseActivityRouter(
    activityProvider
) {
    fun showPriceChart(isDirect: Boolean) {
        // Built from the stored search. departDate must parse as a LocalDate or LocalDate.parse
        // throws. A null returnDate stays null, which is the one-way case.
        val priceChartParams = PriceChartParams(
            searchParamsRepository.originIata,
            searchParamsRepository.destinationIata,
            LocalDate.parse(searchParamsRepository.departDate),
            searchParamsRepository.returnDate?.let { LocalDate.parse(it) },
            searchParamsRepository.isTwoWayFlight(),
            isDirect,
            PriceChartSource.WAITING
        )
        appRouter.openModalBottomSheet(PriceChartFragment.create(priceChartParams))
    }

    fun showResults() {
        // Results open only while the activity is resumed. Otherwise the call does nothing and is
        // not retried here. Overlays are closed first, then the results screen is opened.
        if (activity()?.isActivityResumed == true) {
            appRouter.closeAllOverlaysImmediately()
            appRouter.openScreen(ResultsFragment(), false)
        }
    }

    fun addLastSearchShortcut() {
        activity()?.let { activity -> ShortcutsUtils.addLastSearchShortcut(activity) }
    }

    fun showLoginScreen() {
        authRouter.openAuthScreen("waiting", R.string.login_title_subscription, R.string.login_description_subscription)
    }

    fun showErrorDialog(@StringRes message: Int) {
        activity()?.dialogDelegate?.createDialog(
            ErrorDialog.Factory.create(
                messageId = message,
                title = R.string.dialog_title_warning
            )
        )
    }

    fun showAppRateDialog() {
        activity()?.dialogDelegate?.createDialog(RateDialog())
    }

    fun showDirectFlightsDialog(data: DirectFlightsData) {
        activity()?.dialogDelegate?.createDialog(
            DirectFlightsDialog.create(data) {
                // The dialog is dismissed before the search form opens.
                activity()?.dialogDelegate?.dismissDialog()
                appRouter.openSearchForm(SearchFormFragment.newInstance(true))
            }
        )
    }

    fun showConfirmRemoveDialog(listener: () -> Unit) {
        activity()?.dialogDelegate?.createDialog(ConfirmationDialog.Factory.create(R.string.warning_remove_direction_dialog_content, listener))
    }

    fun isSearchFormOpened() = appRouter.isSearchFormOpen()

    fun isBottomSheetOpened() = appRouter.isModalBottomSheetOpen()

    fun openSearchForm(fromBack: Boolean = false) {
        // The activity only gates the call and its value is unused. fromBack is passed through
        // unchanged to the app router.
        activity()?.let {
            appRouter.openSearchForm(SearchFormFragment.newInstance(true), fromBack)
        }
    }

    fun showSubscriptionConfirmation() {
        appRouter.openModalBottomSheet(
            SubscriptionConfirmationFragment.create("waiting", "waiting screen")
        )
    }
}
