/*
 * Shows titled groups of photo ids in a grid and passes the adapter's user actions out through
 * observeViewActions. Groups arrive through bindTo as (title, id list) pairs and go straight into
 * the adapter. create supplies the GalleryComponent whose presenter createPresenter returns.
 * Snapshot carries that component and the adapter beyond the view's lifetime. A custom drawing
 * order keeps the last touched item above its neighbours while zoomed.
 */
package com.calbelor.ui.screen.hotel.gallery

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.recycler.animator.BaseListItemAnimator
import com.calbelor.utils.AndroidUtils

import io.reactivex.Observable

class GalleryFragment : BaseMvpFragment<GalleryView, GalleryPresenter, GalleryFragment.Snapshot>(), GalleryView {

    /**
     * Set only by create or restoreStateFromSnapshot; createPresenter throws if neither has run
     * first.
     */
    private lateinit var component: GalleryComponent
    private lateinit var adapter: GalleryAdapter

    override fun getLayoutId(): Int = R.layout.hl_fragment_gallery_grid

    override fun createPresenter(): GalleryPresenter = component.presenter()

    /**
     * Passes payloads only to the base implementation; the adapter is filled by the
     * single-argument overload.
     */
    override fun bindTo(model: List<Pair<String, List<Long>>>, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spanCount = if (AndroidUtils.isLandscape(context)) {
            LANDSCAPE_GRID_SPAN_COUNT
        } else {
            PORTRAIT_GRID_SPAN_COUNT
        }
        // Inside this block, plain adapter and context refer to the RecyclerView's own, so the
        // fragment's adapter has to be reached through this@GalleryFragment.
        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = GridLayoutManager(context, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Landscape gives two columns and portrait one; the adapter decides per
                    // position how many of them an item fills.
                    override fun getSpanSize(position: Int): Int {
                        return this@GalleryFragment.adapter.spanSize(position, spanCount)
                    }
                }
            }
            itemAnimator = BaseListItemAnimator()
            adapter = this@GalleryFragment.adapter
            addItemDecoration(GalleryItemDecoration(context))
        }
        setDrawingOrderForZooming()
    }

    override fun onDestroyView() {
        // Detaches the retained adapter so it neither keeps this view hierarchy registered nor holds
        // its last touched item.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        adapter.lastTouchedItem = null
        super.onDestroyView()
    }

    override fun bindTo(model: List<Pair<String, List<Long>>>) {
        adapter.bindTo(model)
    }

    override fun observeViewActions(): Observable<GalleryViewAction> {
        return adapter.observeViewActions()
    }

    // Draws the last touched item after all others so it stays on top while zoomed
    private fun setDrawingOrderForZooming() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Each call maps drawing step i to a child index, skipping the touched child in place
            // and drawing it last. With childCount 4 and the touched item at index 1, steps 0 to 3
            // return 0, 2, 3, 1. The increment runs only once the earlier checks pass, so steps
            // below the touched index, or a missing or -1 index, return i unchanged.
            setChildDrawingOrderCallback { childCount, i ->
                var childDrawingIndex = i
                val lastTouchedItem = this@GalleryFragment.adapter.lastTouchedItem
                val selectedViewHolderIndex = lastTouchedItem?.parent
                    ?.let { it as ViewGroup }
                    ?.indexOfChild(lastTouchedItem)
                if (selectedViewHolderIndex != null
                    && childDrawingIndex >= selectedViewHolderIndex
                    && selectedViewHolderIndex != -1
                    && childCount == ++childDrawingIndex
                ) {
                    childDrawingIndex = selectedViewHolderIndex
                }
                childDrawingIndex
            }
        }
    }

    override fun injectDependencies() {
        adapter = GalleryAdapter()
    }

    /**
     * Replaces the component and the fresh adapter from injectDependencies with the pair saved by
     * takeSnapshot, keeping the adapter's items and touched state.
     */
    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        adapter = snapshot.adapter
    }

    override fun takeSnapshot(): Snapshot = Snapshot(component, adapter)

    data class Snapshot(val component: GalleryComponent, val adapter: GalleryAdapter)

    companion object Factory {

        private const val LANDSCAPE_GRID_SPAN_COUNT = 2
        private const val PORTRAIT_GRID_SPAN_COUNT = 1

        fun create(component: GalleryComponent): GalleryFragment {
            return GalleryFragment().apply {
                this.component = component
            }
        }
    }
}
