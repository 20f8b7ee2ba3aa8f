/*
 * Contract between the poi scores screen and its presenter. The view renders the list with its
 * count and can collapse. User clicks reach the presenter through viewActions.
 */
package com.calbelor.ui.screen.hotel.map.poi

import cyvatix.common.mvp.MvpView

import com.jakewharton.rxrelay2.PublishRelay

interface PoiScoresView : MvpView {
    fun bindTo(items: List<Any>, count: Int)
    fun collapse()

    val viewActions: PublishRelay<Any>

    sealed class Action {
        data class OnToggleExpandClick(val poiScoreId: String)
        data class OnItemClick(val item: DistanceMapPoiItemViewModel)
    }
}
