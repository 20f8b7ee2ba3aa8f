/*
 * MVP contract for picking one POI zone. The view renders the zone strings with the selected one
 * and reports each pick as OnPoiZoneSelect.
 */
package com.calbelor.ui.screen.map.poizone.selector

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface PoiZoneSelectorContract {
    interface View : MvpView {
        fun bindTo(model: ViewModel)
        fun viewActions(): Observable<ViewAction>
    }

    sealed class ViewAction {
        data class OnPoiZoneSelect(val poiZone: String) : ViewAction()
    }

    data class ViewModel(
        val poiZones: List<String>,
        val selectedPoiZone: String
    )
}
