/*
 * Fragment that hosts the gate list. It gets its presenter from a component that create sets, and
 * it attaches the adapter to a vertical RecyclerView. It maps the GateSelector model into per-gate
 * item models that mark the selected gate, and it exposes the adapter's selections to the
 * presenter. The component is stored in the snapshot so that a recreated fragment can get it back.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item.GateSelector
import com.calbelor.ui.screen.hotel.reviews.gateselector.item.ReviewGateItemModel

import io.reactivex.Observable

internal class ReviewGateSelectorFragment :
    BaseMvpFragment<ReviewGateSelectorMvpView, ReviewGateSelectorPresenter, ReviewGateSelectorFragment.Snapshot>(),
    ReviewGateSelectorMvpView {

    companion object {
        fun create(component: ReviewGateSelectorComponent): ReviewGateSelectorFragment =
            ReviewGateSelectorFragment().also {
                it.component = component
            }
    }

    /**
     * Set either by create or by restoreStateFromSnapshot. createPresenter reads it, so one of
     * those must run first or the read throws.
     */
    private lateinit var component: ReviewGateSelectorComponent
    private val adapter = ReviewGateSelectorAdapter()

    override fun getLayoutId(): Int = R.layout.hl_fragment_review_gate_selector

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.gatesList).apply {
            layoutManager = LinearLayoutManager(this@ReviewGateSelectorFragment.context)
        }
        requireView().findViewById<RecyclerView>(R.id.gatesList).adapter = adapter
    }

    override fun observeSelections(): Observable<ReviewGateItemModel> = adapter.observeSelections()

    override fun createPresenter(): ReviewGateSelectorPresenter = component.presenter()

    override fun takeSnapshot(): Snapshot =
        Snapshot(component = component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    /**
     * Example: gates A, B and C with selectedGate B give unchecked, checked and unchecked items.
     * Matching is by id, so if the selected id is not among the gates, every item is unchecked.
     */
    override fun bindTo(model: GateSelector) {
        adapter.updateData(
            model.gates.map { gate ->
                ReviewGateItemModel(
                    gate = gate,
                    checked = gate.id == model.selectedGate.id
                )
            }
        )
    }

    data class Snapshot(
        val component: ReviewGateSelectorComponent
    )
}
