/*
 * Connects the agencies picker view to the filter interactor while the view is attached: models
 * flow to the view, and item clicks flow back as toggles.
 */
package com.calbelor.ui.screen.filters.agencies.choice

import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.ui.screen.filters.agencies.AgenciesFilterContract
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AgenciesPickerPresenter @Inject constructor(
    private val interactor: AgenciesFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<AgenciesPickerView>() {

    override fun attachView(view: AgenciesPickerView) {
        super.attachView(view)

        // Only Initialized models reach bindTo; the work runs on the io scheduler, results are
        // delivered on the ui one, and errors are only logged.
        interactor.getViewModel()
            .ofType(MultiChoiceFilterModel.Initialized::class.java)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }

        // Only the last click of a burst acts: for taps 30 ms apart, just the second item is
        // toggled, 50 ms after that tap.
        view.itemsClicks
            .debounce(50, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .subscribeUntilDetach({ interactor.toggleItem(it.model) }) { Timber.w(it) }
    }
}
