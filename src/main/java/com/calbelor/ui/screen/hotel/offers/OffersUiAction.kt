/*
 * User events from the hotel offers list, as subclasses of this sealed type so that a receiver can
 * handle every kind in an exhaustive when.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.api.model.RoomType

sealed class OffersUiAction {
    object OnResetFiltersClick : OffersUiAction()
    object OnFiltersClick : OffersUiAction()

    data class OnToggleExpandClick(val roomTypeId: Int) : OffersUiAction()
    data class OnBook(val roomId: Int, val gateId: Int) : OffersUiAction()
    /**
     * Carries the offer's expiration timeout and search timestamp along with the room and gate
     * ids.
     */
    data class OnOutdatedOfferClicked(
        val roomId: Int,
        val gateId: Int,
        val expirationTimeout: Int,
        val searchTimeStamp: Long
    ) : OffersUiAction()

    data class OnShowRoomPhotos(
        val roomType: RoomType?,
        val photos: List<Long>
    ) : OffersUiAction()
}
