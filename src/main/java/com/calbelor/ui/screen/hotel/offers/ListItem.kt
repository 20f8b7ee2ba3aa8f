/*
 * Rows of the hotel offers list, as a sealed hierarchy so an adapter can handle every row kind
 * exhaustively. Room headers are built from either a room model or an agency model. Offer rows
 * wrap an OfferModel, and footers carry a room type id plus optional text.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.RoomType
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.room.RoomViewModel

sealed class ListItem {

    /**
     * Header for one group of offers; offersCount is the size of the source model's offers list,
     * not a separate count.
     */
    data class RoomHeaderListItem(
        val roomType: RoomType?,
        val name: String?, // Room type name, or gate name for agency groups
        val hotelType: PropertyType.Simple?,
        val hotelPhoto: Long?,
        val roomPhotos: List<Long>,
        val nights: Int,
        val offersCount: Int
    ) : ListItem() {

        companion object {

            fun fromRoomModel(model: RoomViewModel.RoomModel): RoomHeaderListItem {
                return RoomHeaderListItem(
                    roomType = model.roomType,
                    name = model.roomType?.name,
                    hotelType = model.hotelType,
                    hotelPhoto = model.hotelPhoto,
                    roomPhotos = model.roomPhotos,
                    nights = model.nights,
                    offersCount = model.offers.size
                )
            }

            /**
             * Agency groups have no room type, hotel type or photos, so those fields are null or
             * empty and the gate name fills name.
             */
            fun fromAgencyModel(model: RoomViewModel.AgencyModel): RoomHeaderListItem {
                return RoomHeaderListItem(
                    roomType = null,
                    name = model.gateName,
                    hotelType = null,
                    hotelPhoto = null,
                    roomPhotos = emptyList(),
                    nights = model.nights,
                    offersCount = model.offers.size
                )
            }

        }

    }

    data class OfferListItem(
        val offerModel: OfferModel
    ) : ListItem()

    data class RoomFooterListItem(
        val roomTypeId: Int,
        val text: String?,
        val hasDivider: Boolean
    ) : ListItem()

    /**
     * Stateless row, so a single shared instance stands for every occurrence.
     */
    object ToughFiltersListItem : ListItem()

}
