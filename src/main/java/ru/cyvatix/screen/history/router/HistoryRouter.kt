/*
 * Routes navigation and confirmation dialogs for the history screen through the current activity
 * and the app-wide router. Each method does nothing when no activity is available. Opening a
 * search hands the request to the current screen when it is an OnNewSearchHandler. Otherwise it
 * resets the search tab and opens a fresh searching screen. Both dialog methods build the same
 * confirmation dialog with different messages and pass the caller's listener through unchanged.
 */
package ru.cyvatix.screen.history.router

import cyvatix.common.navigation.AppRouter
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.searching.OnNewSearchHandler
import ru.cyvatix.screen.searching.SearchingFragmentFactory
import ru.cyvatix.ui.dialogs.ConfirmationDialog
import javax.inject.Inject

class HistoryRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    fun showSearchingScreen() {
        activity()?.let {
            if(appRouter.currentScreen() is OnNewSearchHandler) {
                (appRouter.currentScreen() as? OnNewSearchHandler)?.onNewSearch()
            } else {
                // Clearing the tab first, then opening without a back-stack entry, leaves the new
                // searching screen alone in the search tab.
                appRouter.clearTabBackStack(SearchTab)
                appRouter.openScreen(SearchingFragmentFactory.createFragment(), addToBackStack = false)
            }
        }
    }

    fun returnToSearchForm(){
        // Goes back through the activity's back handling rather than opening a screen, so it lands
        // on whatever lies below.
        activity()?.onBackPressed()
    }

    fun showHistoryRemoveDialog(confirmListener: () -> Unit) {
        activity()?.let { activity ->
            activity.dialogDelegate?.createDialog(
                ConfirmationDialog.Factory.create(
                    R.string.history_delete_confirmation,
                    confirmListener
                )
            )
        }
    }

    fun showClearHistoryDialog(confirmListener: () -> Unit) {
        activity()?.let { activity ->
            activity.dialogDelegate?.createDialog(
                ConfirmationDialog.Factory.create(
                    R.string.clear_history_dialog_message,
                    confirmListener
                )
            )
        }
    }

}
