/*
 * Opens the hotels tab when there is no URI, or hands a non-null URI to the deeplink resolver as
 * LaunchParams instead of navigating directly. The resolver interactor is fetched once from its
 * component when the router is built.
 */
package ru.cyvatix.ui.launch

import android.net.Uri

import cyvatix.common.navigation.AppRouter

import com.calbelor.deeplink.DeeplinkResolverComponent
import com.calbelor.deeplink.DeeplinkResolverInteractor
import com.calbelor.deeplink.LaunchParams
import com.calbelor.ui.navigation.HotelsTab

import javax.inject.Inject

class HotelsLaunchRouter @Inject constructor(
    private val appRouter: AppRouter
) {

    private val calbelorDeeplinkResolverInteractor: DeeplinkResolverInteractor =
        DeeplinkResolverComponent.get().deeplinkResolverInteractor()

    fun openHotels(uri: Uri?) {
        if (uri == null) {
            appRouter.launch(HotelsTab)
        } else calbelorDeeplinkResolverInteractor.onNewLaunchParams(LaunchParams.fromUri(uri))
    }

    fun switchToHotels() {
        appRouter.switchTab(HotelsTab)
    }
}
