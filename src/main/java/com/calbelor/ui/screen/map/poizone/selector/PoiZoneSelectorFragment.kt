/*
 * Hosts the POI zone selector list in a bottom sheet and connects it to its presenter. The
 * component must be set by create, or restored from a Snapshot, before createPresenter runs,
 * because the presenter comes from it. Each bindTo rebuilds the adapter rows and expands the
 * bottom sheet once the view is measured. Row selections flow back out through viewActions. While
 * this view exists, the activity's persistent bottom sheet is made non-touchable, and touch is
 * restored in onDestroyView.
 */
package com.calbelor.ui.screen.map.poizone.selector

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.navigation.view.LockableBottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorContract.ViewAction
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorContract.ViewModel
import com.calbelor.ui.screen.map.poizone.selector.item.PoiZoneItemModel
import com.calbelor.ui.utils.kotlin.afterMeasured
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

class PoiZoneSelectorFragment :
    BaseMvpFragment<PoiZoneSelectorContract.View, PoiZoneSelectorPresenter, PoiZoneSelectorFragment.Snapshot>(),
    PoiZoneSelectorContract.View {
    companion object {
        fun create(component: PoiZoneSelectorComponent): PoiZoneSelectorFragment {
            val fragment = PoiZoneSelectorFragment()
            fragment.component = component
            return fragment
        }
    }

    private lateinit var component: PoiZoneSelectorComponent
    private val adapter = PoiZoneSelectorAdapter()

    /**
     * Looked up again on every access. The cast throws ClassCastException if the frame's behavior
     * is not a LockableBottomSheetBehavior.
     */
    private val persistentBottomSheetBehavior: LockableBottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(
            requireActivity().findViewById<View>(R.id.overlay_persistent_bottom_sheet_frame)
        ) as LockableBottomSheetBehavior<View>

    override fun getLayoutId(): Int = R.layout.hl_fragment_poi_zone_selector

    override fun createPresenter() = component.presenter()

    override fun viewActions(): Observable<ViewAction> =
        adapter.observeSelections().map { ViewAction.OnPoiZoneSelect(it.poiZone) }

    /**
     * A row is checked only when its string equals selectedPoiZone. With zones A, B and C and
     * selection B, only B is checked.
     */
    override fun bindTo(model: ViewModel) {
        adapter.items = model.poiZones.map { stringId ->
            PoiZoneItemModel(
                poiZone = stringId,
                checked = stringId == model.selectedPoiZone
            )
        }
        updateBottomSheetState()
    }

    @SuppressLint("RxSubscribeOnError")
    private fun updateBottomSheetState() {
        val bottomSheetBehavior = BottomSheetBehavior.from(
            requireActivity().findViewById<View>(R.id.bottomSheetLayout)
        )
        // Expansion is deferred until afterMeasured completes. If there is no view, nothing is
        // subscribed and the sheet state is left unchanged.
        view?.afterMeasured()?.subscribeBy(
            onComplete = {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        )?.let { keepUntilDestroy(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PoiZoneSelectorFragment.adapter
        }
        persistentBottomSheetBehavior.touchable = false
    }

    override fun onDestroyView() {
        // Touch is restored before super runs, so the persistent sheet responds again once this
        // view is gone.
        persistentBottomSheetBehavior.touchable = true
        super.onDestroyView()
    }

    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(val component: PoiZoneSelectorComponent)
}
