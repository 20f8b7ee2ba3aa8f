/*
 * Shows a list of nearby places and scores in a bottom sheet dialog, and sets up the activity's
 * persistent bottom sheet once the view has been measured. The presenter is built from a component
 * that must first be supplied by create() or by a restored snapshot. The presenter passes rows and
 * a count to the fragment through bindTo. A delegation adapter picks a row view for each item
 * type, and clicks from distance rows and the show-more footer go into the shared viewActions
 * relay.
 */
package com.calbelor.ui.screen.hotel.map.poi

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.navigation.view.PersistentBottomSheetLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpDialogFragment
import com.calbelor.ui.utils.UiMetrics
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.utils.AndroidUtils
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class PoiScoresBottomSheetDialogFragment :
    BaseMvpDialogFragment<PoiScoresView, PoiScoresPresenter, PoiScoresBottomSheetDialogFragment.Snapshot>(), PoiScoresView {

    /**
     * One relay for all user actions: distance row views and the footer callback both publish into
     * it.
     */
    override val viewActions: PublishRelay<Any> = PublishRelay.create()

    private val adapter by lazy {
        PoiScoresAdapter()
    }

    /**
     * Inner class so its delegates can reach the fragment's viewActions relay.
     */
    inner class PoiScoresAdapter : ListDelegationAdapter<List<Any>>() {

        init {
            delegatesManager.addDelegate(PoiScoresDelegates.HeaderDelegate())
            delegatesManager.addDelegate(PoiScoresDelegates.PoiScoreDelegate())
            delegatesManager.addDelegate(PoiScoresDelegates.DistancePoiDelegate(viewActions))
            delegatesManager.addDelegate(PoiScoresDelegates.ShowMoreFooterDelegate(
                onClick = { viewActions.accept(PoiScoresView.Action.OnToggleExpandClick(it)) }
            ))
        }

        /**
         * Keeps the old list before swapping in the new one, then lets DiffUtil compare them,
         * treating rows as the same only when they are equal. For example, going from old [A, B]
         * to new [A, C, B] sends one insertion at position 1 instead of rebinding every row.
         */
        fun setData(items: List<Any>) {
            val prevItems = this.items ?: emptyList()
            setItems(items)
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {

                override fun getOldListSize(): Int {
                    return prevItems.size
                }

                override fun getNewListSize(): Int {
                    return items.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    prevItems[oldItemPosition] == items[newItemPosition]

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    prevItems[oldItemPosition] == items[newItemPosition]
            }).dispatchUpdatesTo(this)
        }
    }

    /**
     * Must be set by create() or restoreStateFromSnapshot before createPresenter runs; reading
     * this lateinit property earlier throws.
     */
    private lateinit var component: PoiScoresComponent

    override fun getLayoutId() = R.layout.hl_fragment_poi_scores_bottom_sheet_dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(checkNotNull(context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Changes the sheet behavior only after the view has been measured; the subscription is
        // kept until the fragment is destroyed, and errors are only logged.
        view.afterMeasured().subscribeBy(
            onError = {
                Timber.w(it)
            },
            onComplete = {
                val sheet = requireActivity().findViewById<View>(R.id.overlay_persistent_bottom_sheet_frame) as PersistentBottomSheetLayout
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.isHideable = false
                behavior.peekHeight = AndroidUtils.dpToPx(view.context, 63) + UiMetrics.from(view).statusBarHeight
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        ).let { keepUntilDestroy(it) }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun createPresenter(): PoiScoresPresenter {
        return component.presenter()
    }

    /**
     * Sets the plural title from count, which is passed separately from the rows, then rebinds the
     * whole list without diffing.
     */
    override fun bindTo(items: List<Any>, count: Int) {
        val titleTextsView = requireView().findViewById<TextView>(R.id.titleTextView)
        titleTextsView.text = resources.getQuantityString(
            R.plurals.hl_nearby_locations_count, count, count)
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    override fun collapse() {
        // Looks up the same activity-level sheet that onViewCreated configured, and collapses it.
        val sheet = requireActivity().findViewById<View>(R.id.overlay_persistent_bottom_sheet_frame) as FrameLayout
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * The snapshot carries the component so a recreated fragment can build its presenter again.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(
        val component: PoiScoresComponent
    )

    companion object {
        fun create(
            component: PoiScoresComponent
        ): PoiScoresBottomSheetDialogFragment = PoiScoresBottomSheetDialogFragment().also {
            it.component = component
        }
    }
}
