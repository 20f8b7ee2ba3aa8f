package com.calbelor.ui.screen.filters.rating

import dagger.Component

@Component(dependencies = [RatingFilterDependencies::class])
interface RatingFilterComponent {

    fun presenter(): RatingFilterPresenter<RatingFilterContract.View>

    @Component.Factory
    interface Factory {
        fun create(ratingFilterDependencies: RatingFilterDependencies): RatingFilterComponent
    }
}
