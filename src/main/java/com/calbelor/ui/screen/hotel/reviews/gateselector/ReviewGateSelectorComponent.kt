/*
 * Dagger subcomponent that yields the gate selector presenter. Its builder has to be given a
 * DataModule before build; the module wraps the GateSelector item in InitialData, and InitialData
 * is then injected into the presenter's constructor.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item.GateSelector

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(
    modules = [
        ReviewGateSelectorComponent.DataModule::class
    ]
)
interface ReviewGateSelectorComponent {

    fun presenter(): ReviewGateSelectorPresenter

    @Subcomponent.Builder
    interface Builder {
        fun dataModule(module: DataModule): Builder
        fun build(): ReviewGateSelectorComponent
    }

    data class InitialData(
        val data: GateSelector
    )

    @Module
    class DataModule(
        private val initialData: InitialData
    ) {

        @Provides
        fun provideInitialData(): InitialData = initialData
    }
}
