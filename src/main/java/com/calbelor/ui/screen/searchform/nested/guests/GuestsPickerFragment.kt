/*
 * Shows the guest counts in a list through GuestsDataAdapter and turns adapter edits and
 * apply-button taps into actions for the presenter. The presenter is taken from the component.
 * That component must be set by create or by restoreStateFromSnapshot before createPresenter runs.
 * The adapter is built in onCreateView, so it exists once the view is made.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbelor.core.R
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.kotlin.singleClicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_fragment_guests_picker.*

class GuestsPickerFragment : BaseMvpFragment<GuestsPickerMvpView, GuestsPickerPresenter, GuestsPickerFragment.Snapshot>(),
    GuestsPickerMvpView {

    private lateinit var adapter: GuestsDataAdapter

    // This is lateinit with no default, so createPresenter and takeSnapshot fail if neither create
    // nor restoreStateFromSnapshot has set it.
    private lateinit var component: GuestsPickerComponent

    override fun getLayoutId(): Int = R.layout.hl_fragment_guests_picker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The adapter is created here, ahead of the base inflation, so that bindTo and
        // observeActions can use it once the view exists.
        adapter = GuestsDataAdapter(resources)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        guests.layoutManager = LinearLayoutManager(context)
        // With no item animator, rows are redrawn in place when counts change.
        guests.itemAnimator = null
        // Lets the RecyclerView re-measure itself when the adapter's content changes.
        guests.setHasFixedSize(false)
    }

    override fun bindTo(data: GuestsData) {
        adapter.setData(data)
        // Attach the adapter only once, after the first data arrives
        if (guests.adapter == null) {
            guests.adapter = adapter
        }
    }

    // Each data change from the adapter becomes GuestsDataChanged, and each click passed by
    // singleClicks on applyGuests becomes ApplyClicked, all in one merged stream.
    override fun observeActions(): Observable<GuestsPickerMvpView.Action> =
        Observable.merge(
            adapter.observeData().map { GuestsPickerMvpView.Action.GuestsDataChanged(it) },
            applyGuests.singleClicks()
                .map { GuestsPickerMvpView.Action.ApplyClicked }
        )

    override fun createPresenter(): GuestsPickerPresenter = component.presenter()

    // Keeps the component so a re-created fragment can build its presenter from the same
    // component.
    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(
        val component: GuestsPickerComponent
    )

    companion object {

        /**
         * A fragment made with its plain constructor has no component; this factory sets it.
         */
        fun create(
            component: GuestsPickerComponent
        ): GuestsPickerFragment =
            GuestsPickerFragment().apply { this.component = component }
    }
}
