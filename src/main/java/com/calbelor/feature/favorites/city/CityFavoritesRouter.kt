/*
 * Routes out of the city favorites screen: a hotel opens in a tablet details pane or, on phones,
 * as a new screen through the app router, and its back press undoes whichever step was taken.
 */
package com.calbelor.feature.favorites.city

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.navigation.AppRouter
import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.feature.favorites.di.FavoritesFeatureExternalNavigator
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.DeviceInfo
import javax.inject.Inject

@ScreenScope
class CityFavoritesRouter @Inject constructor(
    private val deviceInfo: DeviceInfo,
    private val externalNavigator: FavoritesFeatureExternalNavigator,
    private val appRouter: AppRouter
) : HotelExternalRouter {

    /**
     * Assigned externally; while it is null, tablet hotel opening and back handling do nothing.
     */
    internal var tabletNavigator: CityFavoritesTabletNavigator? = null

    fun showSearchForm(searchParams: SearchParams) {
        externalNavigator.openSearchForm(searchParams, false)
    }

    override fun openHotel(initialData: HotelScreenInitialData) {
        if (deviceInfo.isTablet) {
            // Passing this as the router sends the hotel screen's back press to
            // handleHotelBackPressed.
            tabletNavigator?.showHotelDetails(externalNavigator.createHotelScreen(initialData, this))
        } else {
            appRouter.openScreen(externalNavigator.createHotelScreen(initialData, this))
        }
    }

    override fun handleHotelBackPressed() {
        if (deviceInfo.isTablet) {
            tabletNavigator?.clearDetails()
        } else {
            appRouter.back()
        }
    }
}
