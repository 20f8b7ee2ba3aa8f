/*
 * Sets the contract between the picker fragment and its presenter: the presenter pushes GuestsData
 * in through bindTo and listens to observeActions.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import cyvatix.common.mvp.MvpView
import com.calbelor.sdk.model.params.GuestsData
import io.reactivex.Observable

interface GuestsPickerMvpView : MvpView {

    fun bindTo(data: GuestsData)

    fun observeActions(): Observable<Action>

    /**
     * There are two events: an edited GuestsData or a tap on apply.
     */
    sealed class Action {
        data class GuestsDataChanged(val data: GuestsData) : Action()
        object ApplyClicked : Action()
    }
}
