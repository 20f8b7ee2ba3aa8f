/*
 * Links the segment filter screen to its interactor and router: attaching a view subscribes to the
 * list stream, delivers lists to the view on the main thread and logs errors with Timber, while
 * clicks become navigation.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

class SegmentFiltersPresenter @Inject constructor(
    private val interactor: SegmentFiltersContract.Interactor,
    private val router: SegmentFiltersRouter
) : BasePresenter<SegmentFiltersContract.View>(), SegmentFiltersContract.Presenter {

    override fun attachView(view: SegmentFiltersContract.View) {
        super.attachView(view)
        startObserveViewModel()
    }

    override fun segmentIndexSelected(index: Int) {
        interactor.segmentIndex = index
    }

    override fun applyFiltersClicked() {
        router.goBack()
    }

    override fun airportsFiltersClicked() {
        router.openAirportsPicker(interactor.segmentIndex)
    }

    override fun departureIntervalSelected(segment: Int, tag: String?) {
        //do nothing
    }

    private fun startObserveViewModel() {
        // An error ends this subscription, so no more lists arrive until the view attaches again.
        interactor.observeViewModel()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setData, Timber::e)
            .addTo(disposables)
    }
}
