package com.calbelor.ui.screen.filters.name.picker

import dagger.Component

@Component(dependencies = [HotelNamePickerDependencies::class])
interface HotelNamePickerComponent {

    fun presenter(): HotelNamePickerPresenter

    @Component.Factory
    interface Factory {
        fun create(hotelNamePickerDependencies: HotelNamePickerDependencies): HotelNamePickerComponent
    }
}
