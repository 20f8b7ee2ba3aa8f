package com.calbelor.ui.screen.map.poizone.selector

import cyvatix.common.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers
import dagger.BindsInstance
import dagger.Component

/**
 * The POI zone selector sheet opened from a map; the caller hands in the router, the map's zone
 * interactor and the schedulers.
 */
@Component
interface PoiZoneSelectorComponent {

    /**
     * The component has no scope, so each call builds a new presenter; keep the one you obtained.
     */
    fun presenter(): PoiZoneSelectorPresenter

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance appRouter: AppRouter,
            @BindsInstance interactor: PoiZoneSelectorInteractor,
            @BindsInstance rxSchedulers: RxSchedulers
        ): PoiZoneSelectorComponent
    }
}
