/*
 * Hosts the sorting picker list. onCreate builds the presenter through Dagger and creates the
 * adapter, which forwards a tapped row to presenter.sortingTypeSelected. Rows arrive through
 * setData. Because the adapter is created in onCreate, it outlives any single view: onViewCreated
 * attaches it to the RecyclerView and onDestroyView detaches it.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdelia.ui.recycler.CustomizeDividerItemDecoration
import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseMvpFragment

class SortingPickerFragment : BaseMvpFragment<SortingPickerContract.View, SortingPickerContract.Presenter>(),
    SortingPickerContract.View {

    private lateinit var sortAdapter: SortingPickerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the instance retained, the presenter and adapter survive configuration changes, and
        // only the view is rebuilt.
        retainInstance = true
        DaggerSortingPickerComponent.factory().create(appComponent()).let {
            it.inject(this)
            presenter = it.getPresenter()
        }
        // The adapter must exist before onViewCreated attaches it and before setData fills it, so
        // it is created here, after the presenter is assigned.
        sortAdapter = SortingPickerAdapter { presenter.sortingTypeSelected(it) }
    }

    override fun createPresenter(): SortingPickerContract.Presenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_results_sorting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same gap is used for both the start and end inset of each divider.
        val space = resources.getDimensionPixelSize(R.dimen.sort_screen_gap)
        requireView().findViewById<RecyclerView>(R.id.rvItemsList).apply {
            adapter = sortAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(CustomizeDividerItemDecoration(context, spacingStart = space, spacingEnd = space))
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter from the view being destroyed keeps the retained adapter from
        // staying bound to the old RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.rvItemsList).adapter = null
        super.onDestroyView()
    }

    override fun setData(data: List<SortingPickerItem>) {
        // The adapter's setter redraws the whole list.
        sortAdapter.items = data
    }
}
