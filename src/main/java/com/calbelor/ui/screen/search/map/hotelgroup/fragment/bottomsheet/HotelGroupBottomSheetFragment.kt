/*
 * Shows a hotel group inside the activity's persistent bottom sheet and turns taps and dialog
 * confirmations into view actions for the presenter. The injected component creates the presenter
 * and is kept in a Snapshot, so it can be restored when the fragment is rebuilt. Once the group
 * view has been measured, the sheet collapses. When a snapshot exists, the sheet's peek height
 * grows by the close button's height. onDestroyView puts the peek height back.
 */
package com.calbelor.ui.screen.search.map.hotelgroup.fragment.bottomsheet

import android.os.Bundle
import android.view.View

import androidx.annotation.Px

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupContract
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupPresenter
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupView
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.utils.kotlin.getVerticalMargins
import com.calbelor.ui.utils.kotlin.singleTouches
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.android.synthetic.main.hl_fragment_results_map_hotel_group_bottom_sheet.view.*

import timber.log.Timber

class HotelGroupBottomSheetFragment :
    BaseMvpFragment<HotelGroupContract.View, HotelGroupPresenter, HotelGroupBottomSheetFragment.Snapshot>(),
    HotelGroupContract.View {

    private lateinit var component: HotelGroupComponent
    private val viewActions = PublishRelay.create<HotelGroupModel.ViewAction>()

    /**
     * The behavior is looked up again on each access, so it always belongs to the current
     * activity's sheet frame.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(requireActivity().findViewById(R.id.persistent_bottom_sheet_frame))

    override fun getLayoutId() = R.layout.hl_fragment_results_map_hotel_group_bottom_sheet

    override fun bindTo(model: HotelGroupModel.ViewModel) {
        view!!.groupView.bindTo(model)
        // Collapsing waits until the group view is measured, so the sheet can use the bound
        // content's size.
        keepUntilDestroy(
            view!!.groupView
                .afterMeasured()
                .subscribeBy(
                    onError = Timber::w,
                    onComplete = {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                )
        )
    }

    /**
     * The relay carries actions from dialogs. Taps on the close button and on the root container
     * both count as a close request.
     */
    override fun observeViewActions(): Observable<HotelGroupModel.ViewAction> {
        return Observable.merge(
            viewActions,
            view!!.groupView.observeViewActions(),
            view!!.closeButton.singleTouches()
                .map { HotelGroupModel.ViewAction.OnCloseButtonClicked },
            view!!.rootContainer.singleTouches()
                .map { HotelGroupModel.ViewAction.OnCloseButtonClicked }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.addMarginToOffsetStatusBar(view)

        // Only when a snapshot exists does the close button show and raise the peek height.
        if (snapshot != null) {
            this.view!!.closeButton.visibility = View.VISIBLE
            keepUntilDestroy(
                this.view!!.closeButton
                    .afterMeasured()
                    .subscribeBy(
                        onError = Timber::w,
                        onComplete = {
                            setAdditionalBottomSheetPeekHeight(
                                this.view!!.closeButton.height.plus(this.view!!.closeButton.getVerticalMargins())
                            )
                        }
                    )
            )
        }
    }

    override fun onDestroyView() {
        // This resets the peek height before the view goes away, so a later sheet doesn't inherit
        // the extra height.
        setAdditionalBottomSheetPeekHeight(0)
        super.onDestroyView()
    }

    /**
     * The extra height is added to the base dimension, so passing 0 restores the default peek.
     */
    private fun setAdditionalBottomSheetPeekHeight(@Px height: Int) {
        bottomSheetBehavior.peekHeight = resources.getDimensionPixelSize(R.dimen.bottom_sheet_peek_height) + height
    }

    override fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel) {
        // If the fragment has no activity, no dialog shows and no action is sent.
        activity?.also {
            Dialogs.showDeleteFromFavoritesDialog(it, model.hotel.hotel.name) {
                viewActions.accept(HotelGroupModel.ViewAction.OnRemoveFromFavoritesConfirm(model))
            }
        }
    }

    /**
     * create or restoreStateFromSnapshot must set component before this runs; otherwise reading
     * the lateinit property throws.
     */
    override fun createPresenter(): HotelGroupPresenter {
        return component.presenter()
    }

    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    companion object {
        /**
         * Set component through this factory.
         */
        fun create(component: HotelGroupComponent): HotelGroupBottomSheetFragment {
            return HotelGroupBottomSheetFragment().apply {
                this.component = component
            }
        }
    }

    /**
     * Holds the component, so a rebuilt fragment can create its presenter from the same component.
     */
    class Snapshot(val component: HotelGroupComponent)
}
