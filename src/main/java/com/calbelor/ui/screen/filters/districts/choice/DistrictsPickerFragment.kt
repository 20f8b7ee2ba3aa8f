/*
 * Shows a multi-choice list of districts and a counter of filtered offers. Item clicks go into a
 * relay that the presenter subscribes to, and the presenter sends models back through bindTo. The
 * Dagger component is built in injectDependencies or taken from a Snapshot. Because it is
 * lateinit, one of those two must assign it before createPresenter reads it.
 */
package com.calbelor.ui.screen.filters.districts.choice

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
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
import kotlinx.android.synthetic.main.hl_fragment_districts_picker.*

class DistrictsPickerFragment :
  BaseMvpFragment<DistrictsPickerView, DistrictsPickerPresenter, DistrictsPickerFragment.Snapshot>(),
  DistrictsPickerView {

  companion object {

    fun create(): DistrictsPickerFragment =
      DistrictsPickerFragment()
  }

  private lateinit var component: DistrictsPickerComponent

  // The adapter is built lazily on first access in onViewCreated. By then itemsClicks has been
  // initialized even though it is declared below. An eager initializer would pass it null.
  private val adapter: MultiChoiceFilterAdapter by lazy {
    MultiChoiceFilterAdapter(itemsClicks)
  }

  // Clicks are only delivered to current subscribers, so clicks made before the presenter
  // subscribes are not replayed.
  override val itemsClicks = PublishRelay.create<MultiChoiceItemView.OnItemClick>()

  override fun getLayoutId(): Int = R.layout.hl_fragment_districts_picker

  override fun createPresenter(): DistrictsPickerPresenter = component.presenter()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = adapter
  }

  override fun injectDependencies() {
    component = DaggerDistrictsPickerComponent.factory()
      .create(
        dependencies = DaggerDistrictsPickerDependenciesComponent.factory()
          .create(
            applicationApi = ApplicationComponent.get(),
            coreUtilsApi = CoreUtilsComponent.get(),
            coreFiltersApi = CoreFiltersComponent.get(),
            calbelorSdkApi = CalbelorSdkComponent.get()
          )
      )
  }

  override fun bindTo(model: MultiChoiceFilterModel.Initialized) {
    // The plural form is chosen by the filtered count. The format arguments are the filtered
    // count, then the total. For example, 3 and 10 give the form for 3, filled with 3 and 10.
    counterTextView.text = resources.getQuantityString(
      R.plurals.hl_filtered_offers_count,
      model.filteredHotelsCount.numFilteredHotels,
      model.filteredHotelsCount.numFilteredHotels,
      model.filteredHotelsCount.numHotels
    )

    adapter.setItems(model.items)
  }

  // Keeping the component lets a recreated fragment reuse the same dependency graph instead of
  // building a new one.
  override fun takeSnapshot(): Snapshot? = Snapshot(component)

  override fun restoreStateFromSnapshot(snapshot: Snapshot) {
    component = snapshot.component
  }

  data class Snapshot(val component: DistrictsPickerComponent)
}
