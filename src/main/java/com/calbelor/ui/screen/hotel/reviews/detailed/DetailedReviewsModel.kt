package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.api.model.HotelReview.Gate
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview

/**
 * What the detailed reviews screen shows, and what its user can do there.
 */
object DetailedReviewsModel {

    /**
     * The list rows, and the row to scroll to when the screen is first shown.
     */
    data class ViewModel(
        val items: List<Item>,
        val initialPosition: Int
    ) {

        sealed class Item {
            data class Header(val summaryData: HotelRatingsData.SummaryData) : Item()
            data class GateSelector(val gates: List<Gate>, val selectedGate: Gate) : Item()
            data class Review(val review: HotelReview) : Item()
            /**
             * logoUrl is null when there is no logo to show.
             */
            data class TrustedGate(val logoUrl: String?) : Item()
            data class Footer(val gate: Gate) : Item()
        }
    }

    sealed class ScreenAction {
        /**
         * Carries the whole selector row, so the sheet can list its gates and mark the selected
         * one.
         */
        data class OnGateLabelClick(val data: ViewModel.Item.GateSelector) : ScreenAction()
        /**
         * link is null when the gate gives no review link.
         */
        data class OnLogoClick(val gate: Gate, val link: String?) : ScreenAction()
        data class OnGateReviewsClick(val gate: Gate) : ScreenAction()
    }
}
