/*
 * User actions on the hotel screen, all without payload; closing has separate variants for the
 * close button and back press.
 */
package com.calbelor.ui.screen.hotel.main

sealed class HotelScreenActions {
    object OnRetryAfterError : HotelScreenActions()
    object OnFavoriteClick : HotelScreenActions()
    object OnRemoveFromFavoritesConfirm : HotelScreenActions()
    object OnShareClick : HotelScreenActions()
    object OnCloseClick : HotelScreenActions()
    object OnCloseWithBackPressed : HotelScreenActions()
}
