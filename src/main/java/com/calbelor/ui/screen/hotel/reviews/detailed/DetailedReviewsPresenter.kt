/*
 * Connects the detailed-reviews view to its interactor and router. On attach, it loads the view
 * model off the UI thread and binds it to the view. It then sends each screen action to navigation
 * and marks reviews as viewed in the hotel analytics data.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ScreenAction
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

class DetailedReviewsPresenter @Inject constructor(
    private val rxSchedulers: RxSchedulers,
    private val component: DetailedReviewsComponent,
    private val interactor: DetailedReviewsInteractor,
    private val router: HotelScreenRouter,
    private val analyticsData: HotelAnalyticsData
) : BasePresenter<DetailedReviewsView>() {

    override fun attachView(view: DetailedReviewsView) {
        super.attachView(view)

        // The model is built on the io scheduler and delivered on the ui scheduler, so bindTo
        // touches views on the UI thread. An error is only logged and leaves the view unbound.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                {
                    view.bindTo(it)
                },
                {
                    Timber.w(it)
                }
            )

        view.screenActions()
            .subscribeUntilDetach(
                {
                    // There is no scheduler switch here, so routing runs on whichever thread emits
                    // the action. Logo clicks pass a link along with the gate, while gate-reviews
                    // clicks pass only the gate.
                    when (it) {
                        is ScreenAction.OnGateLabelClick -> router.openGateSelector(it.data, component)
                        is ScreenAction.OnLogoClick -> router.openReviewLink(it.gate, it.link)
                        is ScreenAction.OnGateReviewsClick -> router.openReviewLink(it.gate)
                    }
                },
                {
                    Timber.w(it)
                }
            )

        // This is set on every attach, after both subscriptions have been made.
        analyticsData.userReviewsViewed.set(true)
    }
}
