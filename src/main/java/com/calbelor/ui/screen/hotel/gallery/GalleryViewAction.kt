/*
 * Actions the gallery emits: a swipe to a page position, or a photo tap.
 */
package com.calbelor.ui.screen.hotel.gallery

sealed class GalleryViewAction {
    data class OnSwipedToPhoto(
        val position: Int
    ) : GalleryViewAction()

    data class OnPhotoClick(
        val hotelId: Int,
        val photoIndex: Int,
        val photoCount: Int
    ) : GalleryViewAction()
}
