/*
 * Dagger component whose factory binds the initial hotel list as an instance and takes a
 * dependencies holder, then yields the hotel group presenter.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import com.calbelor.sdk.model.GodHotel
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [HotelGroupDependencies::class])
interface HotelGroupComponent {

    fun presenter(): HotelGroupPresenter

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance initialData: InitialData,
            dependencies: HotelGroupDependencies
        ): HotelGroupComponent
    }

    data class InitialData(
        val items: List<GodHotel>
    )
}
