/*
 * Creates the hotel screen fragment from its initial data and an external router. One method
 * pushes the new fragment onto the app router as a screen. The other only returns it, leaving the
 * caller to place it wherever it hosts fragments.
 */
package com.calbelor.navigator

import cyvatix.common.navigation.AppRouter
import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.ui.screen.hotel.main.HotelFragment
import androidx.fragment.app.Fragment
import javax.inject.Inject
import javax.inject.Singleton

interface HotelScreenNavigator {

    fun openHotelScreen(
        initialData: HotelScreenInitialData,
        router: HotelExternalRouter
    )

    fun createHotelScreen(
        initialData: HotelScreenInitialData,
        router: HotelExternalRouter
    ): Fragment

    @Singleton
    class Impl @Inject constructor(
        private val appRouter: AppRouter
    ) : HotelScreenNavigator {

        override fun openHotelScreen(
            initialData: HotelScreenInitialData,
            router: HotelExternalRouter
        ) {
            // A new fragment is created on every call, so opening twice stacks two hotel screens.
            appRouter.openScreen(
                HotelFragment.create(initialData, router)
            )
        }

        override fun createHotelScreen(
            initialData: HotelScreenInitialData,
            router: HotelExternalRouter
        ): Fragment {
            // The fragment is not attached anywhere yet; the caller owns adding it to a container.
            return HotelFragment.create(initialData, router)
        }
    }
}
