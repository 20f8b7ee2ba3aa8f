package com.calbelor.ui.screen.filters.name.picker

import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/** Builds HotelNamePickerDependencies from the APIs of the core components. */
@Component(
    dependencies = [
        CoreUtilsApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class
    ]
)
interface HotelNamePickerDependenciesComponent : HotelNamePickerDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            coreUtilsApi: CoreUtilsApi,
            coreFiltersApi: CoreFiltersApi,
            calbelorSdkApi: CalbelorSdkApi
        ): HotelNamePickerDependenciesComponent
    }
}
