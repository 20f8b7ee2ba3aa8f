package ru.cyvatix.ui.views.pageradapter

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A PagerAdapter of plain views (no fragments) that keeps each page's view state: the state is
 * saved when a page is destroyed and with the pager's own state, and given back to the page's view
 * when it is created again.
 */
abstract class ViewStatePagerAdapter : PagerAdapter() {

    /**
     * Saved hierarchy state per page position. It is a var because restoreState replaces the whole
     * set.
     */
    private var pageStates = SparseArray<SparseArray<Parcelable>>()
    private val attachedViews = SparseArray<View>()

    /** Creates (or returns a cached) view for the page; the adapter adds it to the container. */
    abstract fun createView(container: ViewGroup, position: Int): View

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createView(container, position)
        // Hierarchy state is matched by view id, so only views with ids get their state back.
        pageStates[position]?.let { view.restoreHierarchyState(it) }
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        attachedViews.put(position, view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        // The state is kept by position, so the page created again at this position gets it back.
        pageStates.put(position, SparseArray<Parcelable>().also { view.saveHierarchyState(it) })
        attachedViews.remove(position)
        container.removeView(view)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun saveState(): Parcelable? {
        // Pages still attached have no saved state yet, so their current state is taken now.
        for (i in 0 until attachedViews.size()) {
            val states = SparseArray<Parcelable>()
            attachedViews.valueAt(i).saveHierarchyState(states)
            pageStates.put(attachedViews.keyAt(i), states)
        }
        return Bundle().apply {
            for (i in 0 until pageStates.size()) {
                // Keys look like "page_3" for position 3.
                putSparseParcelableArray(KEY_PAGE_PREFIX + pageStates.keyAt(i), pageStates.valueAt(i))
            }
        }
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        val bundle = state as? Bundle ?: return
        // The loader is needed to unparcel view states of the app's own classes.
        bundle.classLoader = loader
        val restored = SparseArray<SparseArray<Parcelable>>()
        for (key in bundle.keySet()) {
            if (!key.startsWith(KEY_PAGE_PREFIX)) continue
            // Keys whose suffix is not a number are skipped.
            val position = key.removePrefix(KEY_PAGE_PREFIX).toIntOrNull() ?: continue
            bundle.getSparseParcelableArray<Parcelable>(key)?.let { restored.put(position, it) }
        }
        pageStates = restored
    }

    private companion object {
        const val KEY_PAGE_PREFIX = "page_"
    }
}
