/*
 * Watches a restriction stream from the repository while the observed lifecycle lives. When it
 * reports restricted, this stops hotel and general searches, returns navigation to the root and
 * overlays the blocking screen. The APP_RESTRICTION_FLOW flag gates subscribing, acting on a
 * signal and the synchronous check. One disposable field holds the subscription, and either
 * onDestroy or the first restriction releases it.
 */
package ru.cyvatix.screen.restriction

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cyvatix.common.navigation.AppRouter
import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import ru.cyvatix.api.AppAccessRepository
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.search.SearchManager
import timber.log.Timber

class AppAccessDelegate @Inject constructor(
    private val appAccessRepository: AppAccessRepository,
    private val appRouter: AppRouter,
    private val searchManager: SearchManager,
    private val hotelsSearchInteractor: HotelsSearchInteractor,
    private val featureFlagsRepository: FeatureFlagsRepository
) : LifecycleObserver {

    /**
     * Starts empty so onDestroy can dispose it even when the flag kept onCreate from subscribing.
     */
    private var appRestrictionDisposable: Disposable = Disposables.empty()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The flag is read only at creation, so turning it on later starts no observation until
        // the next ON_CREATE.
        if (isEnabled()) {
            appRestrictionDisposable = appAccessRepository
                .observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ restricted ->
                    if (restricted) {
                        // False emissions are ignored, so a lifted restriction does not remove an
                        // overlay already shown.
                        restrictAccess()
                    }
                }, Timber::e)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        appRestrictionDisposable.dispose()
    }

    // Stops running searches and shows the blocking screen on top of the root
    private fun restrictAccess() {
        // The flag is checked again at signal time, so turning it off after subscribing suppresses
        // the restriction.
        if (isEnabled()) {
            // Disposing first stops further emissions, so one subscription opens the overlay at
            // most once.
            appRestrictionDisposable.dispose()
            hotelsSearchInteractor.cancelSearch()
            searchManager.stopSearch()
            appRouter.backToRoot(true)
            appRouter.openOverlay(AppRestrictedFragment(), false)
        }
    }

    /**
     * Both must hold: a restricted repository with the flag off still gives false.
     */
    fun isAppRestricted(): Boolean = appAccessRepository.isAppRestricted() && isEnabled()

    private fun isEnabled(): Boolean {
        return featureFlagsRepository.isEnabled(FeatureFlag.APP_RESTRICTION_FLOW)
    }
}
