/*
 * Navigation for the browser screen: shows the external-browser dialog, opens a link in another
 * app through an ACTION_VIEW intent and closes the bottom sheet through AppRouter. The activity
 * comes from the delegated BaseScreenRouter.Impl.
 */
package com.calbelor.ui.screen.hotel.browser

import android.content.Intent
import android.net.Uri
import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.navigation.AppRouter
import com.calbelor.ui.navigation.BaseScreenRouter
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserDialog
import javax.inject.Inject

@ScreenScope
class BrowserRouter @Inject constructor(
    private val browserComponent: BrowserComponent,
    private val appRouter: AppRouter
) : BaseScreenRouter by BaseScreenRouter.Impl() {

    fun openExternalBrowserPrompt() {
        val dialog = ExternalBrowserDialog.create(browserComponent.externalBrowserComponent())
        // With no activity the dialog is never added and the call does nothing.
        getActivity()?.supportFragmentManager?.beginTransaction()?.run {
            add(dialog, ExternalBrowserDialog.TAG)
            commit()
        }
    }

    fun openExternalBrowser(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Without an activity the link is not opened.
        getActivity()?.startActivity(intent)
    }

    fun closeModalBottomSheet() {
        appRouter.closeModalBottomSheet()
    }
}
