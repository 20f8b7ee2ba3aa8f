/*
 * Defines the picker view's contract: it emits user actions and typed query text as Observables,
 * and renders a DestinationPickerViewModel state plus a loading flag.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import cyvatix.common.mvp.MvpView
import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.model.params.DestinationData
import io.reactivex.Observable

interface DestinationPickerView : MvpView {

    fun actionObservable(): Observable<ViewAction>

    fun queryObservable(): Observable<String>

    fun bindTo(model: DestinationPickerViewModel)

    fun showLoading(show: Boolean)

    /**
     * Sealed, so a when over these three actions can be exhaustive without an else branch.
     */
    sealed class ViewAction {
        object MapPointClicked : ViewAction()
        data class DestinationClicked(val data: DestinationData) : ViewAction()
        data class UserLocationClicked(val coordinates: Coordinates) : ViewAction()
    }
}
