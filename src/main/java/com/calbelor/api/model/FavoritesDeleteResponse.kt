/*
 * Answer to a delete: the removed favorite record and its hotel.
 */
package com.calbelor.api.model

data class FavoritesDeleteResponse(
    val id: Int,
    val hotelId: Int
)
