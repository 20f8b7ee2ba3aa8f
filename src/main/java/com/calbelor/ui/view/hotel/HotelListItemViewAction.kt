/*
 * Events a hotel list item view reports, most carrying the item's model. Clicks, interactions and
 * swipes also carry a photo page.
 */
package com.calbelor.ui.view.hotel

sealed class HotelListItemViewAction {
    /**
     * Carries no data, so it is a single shared object.
     */
    object SwipeAnimationHintShown : HotelListItemViewAction()

    data class Clicked(val model: HotelListItemViewModel, val page: Int) : HotelListItemViewAction()
    data class LikeClicked(val model: HotelListItemViewModel) : HotelListItemViewAction()
    data class InteractionHappened(val model: HotelListItemViewModel, val page: Int) : HotelListItemViewAction()

    data class PhotoSwiped(val model: HotelListItemViewModel, val page: Int) : HotelListItemViewAction()
}
