/*
 * Hosts the agencies picker screen: a list of agencies to choose from, above a counter of matching
 * hotels. Item clicks flow from the adapter into the itemsClicks relay, which the presenter reads.
 * The presenter sends Initialized models back through bindTo, which refreshes both the counter and
 * the list. The Dagger component is built in injectDependencies from the app-wide components and
 * is carried in the snapshot, so a restored fragment can take back the same component.
 */
package com.calbelor.ui.screen.filters.agencies.choice

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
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

class AgenciesPickerFragment : BaseMvpFragment<
    AgenciesPickerView,
    AgenciesPickerPresenter,
    AgenciesPickerFragment.Snapshot>(),
    AgenciesPickerView {

    companion object {

        fun create() = AgenciesPickerFragment()
    }

    data class Snapshot(val component: AgenciesPickerComponent)

    override val itemsClicks = PublishRelay.create<MultiChoiceItemView.OnItemClick>()

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.hl_fragment_agencies_picker

    private lateinit var component: AgenciesPickerComponent

    /**
     * Lazy, so the adapter is created on first use in onViewCreated or bindTo and gets the same
     * relay the presenter subscribes to.
     */
    private val adapter by lazy { MultiChoiceFilterAdapter(itemsClicks) }

    override fun createPresenter(): AgenciesPickerPresenter {
        return component.presenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AgenciesPickerFragment.adapter
        }
    }

    override fun injectDependencies() {
        component = DaggerAgenciesPickerComponent.factory().create(
            DaggerAgenciesPickerDependenciesComponent.factory()
                .create(
                    ApplicationComponent.get(),
                    CoreUtilsComponent.get(),
                    CoreFiltersComponent.get(),
                    CalbelorSdkComponent.get()
                )
        )
    }

    /**
     * numFilteredHotels both picks the plural form and fills the first placeholder, and numHotels
     * fills the second; with 3 of 10 hotels, the quantity-3 form is given 3 and 10.
     */
    override fun bindTo(model: MultiChoiceFilterModel.Initialized) {
        requireView().findViewById<TextView>(R.id.counterTextView).apply {
            text = resources.getQuantityString(
                R.plurals.hl_filtered_offers_count,
                model.filteredHotelsCount.numFilteredHotels,
                model.filteredHotelsCount.numFilteredHotels,
                model.filteredHotelsCount.numHotels
            )
        }
        adapter.setItems(model.items)
    }

    override fun takeSnapshot(): Snapshot? {
        return Snapshot(component = component)
    }

    /**
     * Replaces the held component with the saved one, so a later createPresenter asks the saved
     * component for its presenter.
     */
    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }
}
