/*
 * Photo events a view reports: views and clicks carry an id, loads a position.
 */
package com.calbelor.ui.view.image

sealed class HotelPhotoViewAction {
    data class PhotoViewed(val id: Long) : HotelPhotoViewAction()
    data class PhotoClicked(val id: Long) : HotelPhotoViewAction()
    data class PhotoLoaded(val position: Int) : HotelPhotoViewAction()
}
