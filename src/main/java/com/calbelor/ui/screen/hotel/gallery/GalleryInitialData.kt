/*
 * Chooses the gallery's content: one room's photos plus the hotel's, or the hotel's alone.
 */
package com.calbelor.ui.screen.hotel.gallery

import com.calbelor.api.model.RoomType

sealed class GalleryInitialData {
    data class RoomPhotos(val roomType: RoomType?, val photos: List<Long>) : GalleryInitialData()
    object HotelPhotos : GalleryInitialData()
}
