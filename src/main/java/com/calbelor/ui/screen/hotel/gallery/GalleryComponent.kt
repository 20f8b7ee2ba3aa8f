/*
 * Declares a Dagger subcomponent whose builder must be given a GalleryDataModule. That module
 * places the initial gallery data into the graph, which is then used to build the presenter.
 */
package com.calbelor.ui.screen.hotel.gallery

import cyvatix.common.di.scope.ScreenScope
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@ScreenScope
@Subcomponent(modules = [GalleryComponent.GalleryDataModule::class])
interface GalleryComponent {

    fun presenter(): GalleryPresenter

    @Module
    class GalleryDataModule(private val initialData: GalleryInitialData) {

        @Provides
        fun provideInitialData(): GalleryInitialData = initialData
    }

    @Subcomponent.Builder
    interface Builder {

        fun dataModule(module: GalleryDataModule): Builder

        fun build(): GalleryComponent
    }
}
