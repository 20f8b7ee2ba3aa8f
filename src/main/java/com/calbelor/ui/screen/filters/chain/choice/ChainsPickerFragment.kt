/*
 * Shows a scrollable list of chain choices under a counter of filtered hotels. The presenter
 * pushes each initialized model into bindTo, which rewrites the counter and the adapter's items.
 * Taps on items travel from the adapter through the itemsClicks relay back to the presenter. The
 * dependency component is built in injectDependencies or taken back from a Snapshot, and it must
 * be assigned before createPresenter reads it.
 */
package com.calbelor.ui.screen.filters.chain.choice

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterAdapter
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay

class ChainsPickerFragment :
    BaseMvpFragment<ChainsPickerView, ChainsPickerPresenter, ChainsPickerFragment.Snapshot>(),
    ChainsPickerView {

    private lateinit var component: ChainsPickerComponent

    /**
     * Lazy because itemsClicks is declared below; an eager initializer here would run first and
     * pass the adapter a relay that is not yet initialized.
     */
    private val adapter by lazy { MultiChoiceFilterAdapter(itemsClicks) }

    /**
     * A relay cannot emit error or completion, so a failure downstream never ends the click
     * stream; it delivers only taps made after a subscriber attaches.
     */
    override val itemsClicks = PublishRelay.create<MultiChoiceItemView.OnItemClick>()

    override fun getLayoutId(): Int = R.layout.hl_fragment_chains_picker

    override fun createPresenter(): ChainsPickerPresenter = component.presenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChainsPickerFragment.adapter
        }
    }

    override fun injectDependencies() {
        component = DaggerChainsPickerComponent.factory()
            .create(
                DaggerChainsPickerDependenciesComponent.factory()
                    .create(
                        ApplicationComponent.get(),
                        CoreUtilsComponent.get(),
                        CoreFiltersComponent.get(),
                        CalbelorSdkComponent.get()
                    )
            )
    }

    override fun bindTo(model: MultiChoiceFilterModel.Initialized) {
        // The first count picks the plural form and both counts fill the format: 3 of 120 hotels
        // selects the form for 3 and inserts 3 and 120.
        requireView().findViewById<TextView>(R.id.counterTextView).text =
            resources.getQuantityString(
                R.plurals.hl_filtered_offers_count,
                model.filteredHotelsCount.numFilteredHotels,
                model.filteredHotelsCount.numFilteredHotels,
                model.filteredHotelsCount.numHotels
            )
        adapter.setItems(model.items)
    }

    /**
     * Holding the component lets restoreStateFromSnapshot hand the same instance back to a
     * recreated fragment.
     */
    override fun takeSnapshot(): Snapshot? {
        return Snapshot(component)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(
        val component: ChainsPickerComponent
    )

    companion object {
        fun create() = ChainsPickerFragment()
    }
}
