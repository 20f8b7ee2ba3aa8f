/*
 * Connects the districts picker view to the filter interactor. Initialized models reach bindTo on
 * the UI scheduler, and item clicks toggle the clicked item. Both subscriptions end on detach.
 */
package com.calbelor.ui.screen.filters.districts.choice

import com.calbelor.ui.screen.filters.districts.DistrictsFilterContract
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DistrictsPickerPresenter @Inject constructor(
  private val interactor: DistrictsFilterContract.Interactor,
  private val rxSchedulers: RxSchedulers
) : BasePresenter<DistrictsPickerView>() {

  override fun attachView(view: DistrictsPickerView) {
    super.attachView(view)

    // ofType drops every model state except Initialized, so the view never binds an incomplete
    // model.
    interactor.viewModel
        .ofType(MultiChoiceFilterModel.Initialized::class.java)
        .subscribeOn(rxSchedulers.io())
        .observeOn(rxSchedulers.ui()).subscribeUntilDetach(
      view::bindTo,
      Timber::w
    )

    // When clicks come less than 50 ms apart, only the last one toggles an item. Errors are logged
    // at warning level.
    view.itemsClicks
        .debounce(50, TimeUnit.MILLISECONDS, rxSchedulers.computation()).subscribeUntilDetach(
      { interactor.toggleItem(it.model) },
      Timber::w
    )
  }
}
