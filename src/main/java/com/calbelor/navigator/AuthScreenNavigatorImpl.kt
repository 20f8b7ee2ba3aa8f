/*
 * Opens the auth screens through the app router. Login is shown as a modal bottom sheet titled
 * from a string resource. Logout is added as an overlay whose outcome is reported back to the
 * caller through an Rx Completable.
 */
package com.calbelor.navigator

import cyvatix.common.navigation.AppRouter
import com.calbelor.core.R
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.dependencies.authFeatureDependencies
import com.calbelor.feature.auth.login.LoginFragment
import com.calbelor.feature.auth.logout.LogoutFragment
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthScreenNavigatorImpl @Inject constructor(
    private val appRouter: AppRouter,
    private val stringProvider: StringProvider
) : AuthScreenNavigator {

    override fun openLoginScreen(processor: AuthProcessor) {
        appRouter.openModalBottomSheet(
            LoginFragment.create(authFeatureDependencies(processor)),
            stringProvider.getString(R.string.hl_auth_title)
        )
    }

    /**
     * Nothing is shown until the Completable is subscribed. The emitter is handed to
     * LogoutFragment so that screen can complete or fail the stream, and the caller then sees the
     * result.
     */
    override fun requestLogout(networkCode: String): Completable =
        Completable
            .create { emitter ->
                appRouter.addOverlay(
                    LogoutFragment.create(
                        authFeatureDependencies(),
                        networkCode,
                        emitter
                    )
                )
            }
            .doAfterTerminate {
                // Runs after completion or error, not on disposal, so the router steps back
                // exactly once per finished logout.
                appRouter.back()
            }
}
