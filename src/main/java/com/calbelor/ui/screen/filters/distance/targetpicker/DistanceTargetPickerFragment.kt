/*
 * Shows a RecyclerView list of distance target choices and reports user actions on it. The Dagger
 * component is built from the open source passed to create() and from the app-wide dependency
 * components, and it supplies the presenter. The presenter renders through bindTo, which swaps the
 * adapter's whole item list. Item views push taps onto viewActions, the relay exposed to the
 * presenter through the view interface. The component is kept in a Snapshot so it can be restored
 * instead of rebuilt.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewAction
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewModel
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay

class DistanceTargetPickerFragment :
    BaseMvpFragment<DistanceTargetPickerView, DistanceTargetPickerPresenter, DistanceTargetPickerFragment.Snapshot>(),
    DistanceTargetPickerView {

    private lateinit var component: DistanceTargetPickerComponent
    /**
     * Set only by create(); injectDependencies reads it, so the fragment must be built through
     * create() before injection runs.
     */
    private lateinit var openSource: DistanceTargetPickerOpenSource

    /**
     * One relay shared by the fragment and every clickable item delegate, so a tap in any row
     * lands on this single stream.
     */
    override val viewActions = PublishRelay.create<ViewAction>()
    /**
     * Built when the fragment is constructed and given the same relay instance as viewActions.
     */
    private val itemsAdapter = ItemsAdapter(viewActions)

    override fun getLayoutId() = R.layout.hl_fragment_distance_target_picker

    override fun injectDependencies() {
        // The open source is bound into the graph, so the presenter can tell whether it was opened
        // for filters or for sort.
        component = DaggerDistanceTargetPickerComponent.builder()
            .bindOpenSource(openSource)
            .distanceTargetPickerDependencies(
                DaggerDistanceTargetPickerDependenciesComponent.factory().create(
                    ApplicationComponent.get(),
                    CoreUtilsComponent.get(),
                    CoreFiltersComponent.get(),
                    CalbelorSdkComponent.get()
                )
            )
            .build()
    }

    override fun createPresenter(): DistanceTargetPickerPresenter {
        return component.presenter()
    }

    /**
     * Replaces the whole list and rebinds every row; no diffing is done.
     */
    override fun bindTo(model: ViewModel) {
        itemsAdapter.items = model.items
        itemsAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = getView()!!.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = itemsAdapter
    }

    /**
     * Passing the component on lets the restored fragment reuse the same graph instead of building
     * a new one.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(val component: DistanceTargetPickerComponent)

    private class ItemsAdapter(
        viewActions: PublishRelay<ViewAction>
    ) : ListDelegationAdapter<List<Any?>>() {

        /**
         * Each delegate claims exactly one item type through isForViewType, so the order only
         * matters if two of them could match the same item.
         */
        init {
            with(delegatesManager) {
                addDelegate(DistanceTargetPickerItemDelegates.GroupTitleDelegate())
                addDelegate(DistanceTargetPickerItemDelegates.UserLocationDelegate(viewActions))
                addDelegate(DistanceTargetPickerItemDelegates.MapPointDelegate(viewActions))
                addDelegate(DistanceTargetPickerItemDelegates.PoiDelegate(viewActions))
            }
        }

        /**
         * Uses the item's hashCode as its id. Data class items with equal fields get equal ids,
         * and a null item or null list gives 0.
         */
        override fun getItemId(position: Int): Long {
            return items?.get(position).hashCode().toLong()
        }
    }

    companion object {
        fun create(openSource: DistanceTargetPickerOpenSource): DistanceTargetPickerFragment {
            return DistanceTargetPickerFragment().apply {
                this.openSource = openSource
            }
        }
    }
}
