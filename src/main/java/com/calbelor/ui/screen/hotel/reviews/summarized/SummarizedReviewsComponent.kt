package com.calbelor.ui.screen.hotel.reviews.summarized

import dagger.Subcomponent

/**
 * The summarized reviews (rating highlights) tab of the reviews screen.
 */
@Subcomponent
interface SummarizedReviewsComponent {

    /**
     * The only entry point of this tab.
     */
    fun presenter(): SummarizedReviewsPresenter
}
