/*
 * Dagger subcomponent, one per screen scope, that supplies the reviews presenter, the summarized
 * and detailed tab subcomponents and the hotel screen router. Its graph gets ReviewsInitialData
 * only through the module that is passed to the Builder before build().
 */
package com.calbelor.ui.screen.hotel.reviews

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsComponent
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsComponent
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@ScreenScope
@Subcomponent(modules = [ReviewsComponent.ReviewsDataModule::class])
interface ReviewsComponent {

    fun presenter(): ReviewsPresenter
    fun summarizedReviewsComponent(): SummarizedReviewsComponent
    fun detailedReviewsComponent(): DetailedReviewsComponent
    fun router(): HotelScreenRouter

    @Subcomponent.Builder
    interface Builder {
        fun reviewsDataModule(module: ReviewsDataModule): Builder

        fun build(): ReviewsComponent
    }

    @Module
    class ReviewsDataModule(private val initialData: ReviewsInitialData) {
        @Provides
        fun provideInitialData(): ReviewsInitialData = initialData
    }
}
