/*
 * Links the guests picker to the shared search-form data. On attach it subscribes to view actions,
 * then shows the latest guests data. Edits are written back through the interactor, and apply
 * closes the picker through the router.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.ui.screen.searchform.nested.SearchFormRouter
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import javax.inject.Inject

class GuestsPickerPresenter @Inject constructor(
    private val dataInteractor: SearchFormDataInteractor,
    private val router: SearchFormRouter
) : BasePresenter<GuestsPickerMvpView>() {

    override fun attachView(view: GuestsPickerMvpView) {
        super.attachView(view)
        // The subscription is set up before the first bindTo and is tied to the view through
        // subscribeUntilDetach.
        view.observeActions().subscribeUntilDetach(::processViewAction)
        view.bindTo(dataInteractor.getLatestData().guestsData)
    }

    private fun processViewAction(action: GuestsPickerMvpView.Action) {
        when (action) {
            is GuestsPickerMvpView.Action.GuestsDataChanged -> dataInteractor.updateData(action.data)
            // Apply only closes the picker, because each edit was already stored when its
            // GuestsDataChanged arrived.
            GuestsPickerMvpView.Action.ApplyClicked -> router.closeGuestsPicker()
        }
    }
}
