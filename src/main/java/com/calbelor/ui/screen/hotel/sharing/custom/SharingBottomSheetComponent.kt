/*
 * A Dagger subcomponent scoped to one sharing screen that hands out the bottom sheet presenter.
 * SharingIntents is not created in the graph. It is passed in through a SharingIntentsModule
 * instance, so the builder needs that module before build().
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.ui.screen.hotel.sharing.SharingIntents
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@ScreenScope
@Subcomponent(
    modules = [SharingBottomSheetComponent.SharingIntentsModule::class]
)
interface SharingBottomSheetComponent {

    fun presenter(): SharingBottomSheetPresenter

    @Subcomponent.Builder
    interface Builder {

        fun sharingIntentsModule(module: SharingIntentsModule): Builder

        fun build(): SharingBottomSheetComponent
    }

    @Module
    class SharingIntentsModule(private val sharingIntents: SharingIntents) {
        @Provides
        fun provideIntents(): SharingIntents {
            return sharingIntents
        }
    }
}
