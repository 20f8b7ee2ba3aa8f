/*
 * Links the interactor's filter state and the view's taps for as long as a view is attached; both
 * subscriptions end on detach, and errors are only logged as warnings.
 */
package com.calbelor.ui.screen.filters.chain.choice

import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.ui.screen.filters.chain.ChainsFilterContract
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ChainsPickerPresenter @Inject constructor(
    private val interactor: ChainsFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<ChainsPickerView>() {

    override fun attachView(view: ChainsPickerView) {
        super.attachView(view)

        // States other than Initialized are dropped, so the view keeps its last bound model until
        // the next initialized one.
        interactor.viewModel
            .ofType(MultiChoiceFilterModel.Initialized::class.java)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                view::bindTo,
                Timber::w
            )

        // Only the last tap in a burst with gaps under 50 ms reaches toggleItem: taps at 0 and 30
        // ms toggle only the second tap's item.
        view.itemsClicks
            .debounce(50, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .subscribeUntilDetach(
                { interactor.toggleItem(it.model) },
                Timber::w
            )
    }
}
