/*
 * Builds the filters screen's RatingFilterPresenter for the rating card from
 * RatingFilterCardDependencies and RatingFilterCardModule.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.ui.screen.filters.rating.RatingFilterContract
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter
import dagger.Component

@Component(dependencies = [RatingFilterCardDependencies::class], modules = [RatingFilterCardModule::class])
interface RatingFilterCardComponent {

    /**
     * Named cardPresenter, unlike presenter() on the other cards; the in-projection lets any
     * RatingFilterContract.View be attached.
     */
    fun cardPresenter(): RatingFilterPresenter<in RatingFilterContract.View>

    @Component.Factory
    interface Factory {
        fun create(ratingFilterCardDependencies: RatingFilterCardDependencies): RatingFilterCardComponent
    }
}
