/*
 * Screen for one segment's filters: onCreate builds the presenter through Dagger, hands it the
 * segment index from the arguments and creates the adapter, and the presenter then pushes finished
 * lists into setData. The apply button asks the presenter to leave, and the list's scroll position
 * is saved in the state bundle and reapplied once the first list after recreation arrives.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.ui.fragment.BaseMvpFragment

class SegmentFiltersFragment : BaseMvpFragment<SegmentFiltersContract.View, SegmentFiltersContract.Presenter>(),
    SegmentFiltersContract.View {

    companion object {
        private const val SEGMENT_INDEX: String = "segment_index"
        private const val SEGMENT_TITLE: String = "segment_title"
        private const val SCROLL_SAVED_STATE: String = "scroll_saved_state"

        /**
         * Only way the screen gets its segment index and title; without these arguments no index
         * reaches the presenter and the title is never set.
         */
        fun create(segmentIndex: Int, segmentTitle: String): SegmentFiltersFragment {
            return SegmentFiltersFragment().apply {
                arguments = Bundle().apply {
                    putInt(SEGMENT_INDEX, segmentIndex)
                    putString(SEGMENT_TITLE, segmentTitle)
                }
            }
        }
    }

    private lateinit var adapter: SegmentFiltersAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Scroll state waiting to be applied; it stays set until setData has put items in the adapter.
     */
    private var savedState: Parcelable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        presenter = DaggerSegmentFiltersComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .presenter
        // Must run after the presenter is assigned, because readArgs calls into it.
        readArgs()
        // The cast throws ClassCastException unless the injected presenter also implements the
        // adapter callback.
        adapter = SegmentFiltersAdapter(presenter as SegmentFiltersAdapter.Callback)
        layoutManager = LinearLayoutManager(context)
        savedState = savedInstanceState?.getParcelable(SCROLL_SAVED_STATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_filters_sublist_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillTitle()
        requireView().findViewById<RecyclerView>(R.id.rlFiltersList).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rlFiltersList).layoutManager = layoutManager
        requireView().findViewById<Button>(R.id.btnApply).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.applyFiltersClicked()
            }
        })
    }

    override fun onDestroyView() {
        // Detaching them from the RecyclerView keeps the old view from being held by the adapter
        // and layout manager, which live as long as the fragment.
        view?.findViewById<RecyclerView>(R.id.rlFiltersList)?.layoutManager = null
        view?.findViewById<RecyclerView>(R.id.rlFiltersList)?.adapter = null
        super.onDestroyView()
    }

    override fun createPresenter(): SegmentFiltersContract.Presenter = presenter

    override fun setData(items: List<FiltersListItem>) {
        adapter.items = items
        // Restoring only after the items are set lets the layout manager scroll to a position that
        // exists; clearing it keeps later lists from jumping back.
        if (savedState != null) {
            layoutManager.onRestoreInstanceState(savedState)
            savedState = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SCROLL_SAVED_STATE, layoutManager.onSaveInstanceState())
    }

    private fun readArgs() {
        arguments?.let {
            // getInt yields 0 when the key is absent.
            presenter.segmentIndexSelected(it.getInt(SEGMENT_INDEX))
        }
    }

    private fun fillTitle() {
        arguments?.let {
            setTitle(it.getString(SEGMENT_TITLE))
        }
    }
}
