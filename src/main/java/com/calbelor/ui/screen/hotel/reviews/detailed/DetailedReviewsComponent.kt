package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorComponent
import dagger.Subcomponent

/**
 * The detailed reviews tab; it also builds the gate selector sheet opened from it, which shares
 * its interactor.
 */
@Subcomponent
interface DetailedReviewsComponent {

    fun presenter(): DetailedReviewsPresenter

    /**
     * The gate selector sheet is a child, so it shares this component's interactor.
     */
    fun gateSelectorComponentBuilder(): ReviewGateSelectorComponent.Builder
}
