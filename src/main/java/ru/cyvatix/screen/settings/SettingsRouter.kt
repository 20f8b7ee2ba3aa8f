/*
 * Handles navigation and activity-bound actions for the settings screen. Screens open as overlays
 * or tab roots through AppRouter. Actions that need an Android activity go through activity() from
 * BaseActivityRouter and are skipped when it returns null, so none of them throws when no activity
 * is attached. The email actions format a localized subject and message with the app name and pass
 * them to the feedback composer, which builds the intent.
 */
package ru.cyvatix.screen.settings

import android.app.Activity
import cyvatix.common.navigation.AppRouter
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.dependencies.searchFeatureDependencies
import com.calbelor.ui.navigation.HotelsTab
import com.calbelor.ui.screen.search.SearchFragment
import java.util.Locale
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.currencies.CurrenciesFragment
import ru.cyvatix.screen.regionselect.RegionSelectFragment
import ru.cyvatix.screen.searching.SearchingFragmentFactory
import ru.cyvatix.ui.appwidget.BestPricesManager
import ru.cyvatix.ui.dialogs.ProgressDialogWindow
import ru.cyvatix.utils.AppBuildInfo

class SettingsRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val buildInfo: AppBuildInfo,
    private val appRouter: AppRouter,
    private val emailComposer: FeedbackEmailComposer,
    private val bestPricesManager: BestPricesManager
) : BaseActivityRouter(activityProvider) {

    /**
     * Widget data is cleared and refreshed only while an activity is attached; otherwise the call
     * does nothing.
     */
    fun updateWidget() {
        if (activity() != null) {
            bestPricesManager.clearDataAndUpdateWidgets()
        }
    }

    fun openAirportSelector() {
        val faragment = SelectAirportFragment.newInstance(303, arrayOf("city"), null)

        appRouter.openOverlay(faragment)
    }

    /**
     * CurrenciesFragment receives the callback, which later gets the chosen currency code as a
     * String.
     */
    fun showCurrenciesDialog(callback: (String) -> Unit) {
        appRouter.openOverlay(CurrenciesFragment.create(callback))
    }

    fun showRegionsDialog(listener: (Locale) -> Unit) {
        appRouter.openOverlay(RegionSelectFragment.create(listener))
    }

    fun recreateActivity() {
        activity()?.recreate()
    }

    fun dismissDialog() {
        activity()?.dialogDelegate?.dismissDialog()
    }

    fun showProgressDialog() {
        activity()?.dialogDelegate?.createDialog(ProgressDialogWindow())
    }

    /**
     * Subject and message both include the app name; without an activity no email intent is
     * started.
     */
    fun sendDeleteProfileEmail() {
        activity()?.let { activity ->
            val subject = activity.getString(R.string.email_subject_delete_account, buildInfo.appName)
            val message = activity.getString(R.string.email_message_delete_account, buildInfo.appName)
            openEmailer(activity, subject, message)
        }
    }

    fun sendExportProfileEmail() {
        activity()?.let { activity ->
            val subject = activity.getString(R.string.email_subject_export_account, buildInfo.appName)
            val message = activity.getString(R.string.email_message_export_accout, buildInfo.appName)
            openEmailer(activity, subject, message)
        }
    }

    /**
     * Overlays and every kind of bottom sheet are closed before both tab back stacks are cleared.
     * The return value is the result of clearing the hotels tab only.
     */
    fun resetSearchingTabs(): Unit? {
        appRouter.apply {
            closeAllOverlays()
            closeModalBottomSheet()
            closePersistentBottomSheet()
            closeOverlayPersistentBottomSheet()
            clearTabBackStack(SearchTab)
            return clearTabBackStack(HotelsTab)
        }
    }

    /**
     * The search tab root is opened with addToBackStack false, unlike the hotels tab, which uses
     * the router's default.
     */
    fun selectSearchTab(): Unit? {
        return appRouter.openScreen(SearchingFragmentFactory.createFragment(), SearchTab, addToBackStack = false)
    }

    fun selectHotelsTab(): Unit? {
        return appRouter.openScreen(SearchFragment.create(searchFeatureDependencies()), HotelsTab)
    }

    /**
     * The chooser title is localized from the same activity that launches the intent.
     */
    private fun openEmailer(activity: Activity, subject: String, message: String) {
        val intent = emailComposer.prepareEmailIntent(
            chooserTitle = activity.getString(R.string.label_choose_mail_app),
            subject = subject,
            message = message
        )
        activity.startActivity(intent)
    }
}
