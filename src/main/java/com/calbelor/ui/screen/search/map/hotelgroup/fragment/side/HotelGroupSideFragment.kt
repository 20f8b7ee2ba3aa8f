/*
 * Shows one hotel group in a side panel of the results map and forwards what the user does there
 * to a presenter built from a HotelGroupComponent. The component must be set, through create or
 * restoreStateFromSnapshot, before createPresenter runs, because it is the only source of the
 * presenter. observeViewActions merges three streams into one: group-view events, close-button
 * clicks, and dialog confirmations pushed into a private relay.
 */
package com.calbelor.ui.screen.search.map.hotelgroup.fragment.side

import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupContract
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupPresenter
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.hl_fragment_results_map_hotel_group_side.view.closeButton
import kotlinx.android.synthetic.main.hl_fragment_results_map_hotel_group_side.view.groupView

class HotelGroupSideFragment : BaseMvpFragment<HotelGroupContract.View, HotelGroupPresenter, HotelGroupSideFragment.Snapshot>(),
    HotelGroupContract.View {

    private lateinit var component: HotelGroupComponent
    /**
     * Dialog callbacks fire outside any view stream, so they are pushed here to reach the
     * presenter through observeViewActions.
     */
    private val viewActions = PublishRelay.create<HotelGroupModel.ViewAction>()

    override fun getLayoutId(): Int = R.layout.hl_fragment_results_map_hotel_group_side

    override fun bindTo(model: HotelGroupModel.ViewModel) {
        // view!! throws if this runs before the view is created or after it is destroyed, so calls
        // must stay within the view's lifetime.
        view!!.groupView.bindTo(model)
    }

    override fun observeViewActions(): Observable<HotelGroupModel.ViewAction> {
        val hotelGroupViewActions = view!!.groupView.observeViewActions()
        // The explicit type argument widens each click to ViewAction so that Observable.merge can
        // combine it with the other two streams.
        val closeClicks = view!!.closeButton.singleClicks().map<HotelGroupModel.ViewAction> { HotelGroupModel.ViewAction.OnCloseButtonClicked }

        return Observable.merge(viewActions, hotelGroupViewActions, closeClicks)
    }

    override fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel) {
        // With no attached activity, no dialog is shown and nothing is emitted.
        activity?.let {
            Dialogs.showDeleteFromFavoritesDialog(
                it,
                model.hotel.hotel.name
            ) {
                // The confirmation carries the same item model, so the presenter can tell which
                // hotel to remove.
                viewActions.accept(HotelGroupModel.ViewAction.OnRemoveFromFavoritesConfirm(model))
            }
        }
    }

    override fun createPresenter(): HotelGroupPresenter = component.presenter()

    /**
     * The snapshot keeps the component itself, so restoring it lets a recreated fragment build its
     * presenter again.
     */
    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(val component: HotelGroupComponent)

    companion object {
        fun create(component: HotelGroupComponent): HotelGroupSideFragment {
            return HotelGroupSideFragment().apply {
                // Setting this here is required: if it is left unset, createPresenter throws
                // UninitializedPropertyAccessException.
                this.component = component
            }
        }
    }
}
