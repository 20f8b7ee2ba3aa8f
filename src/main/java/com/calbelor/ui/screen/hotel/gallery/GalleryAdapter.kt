/*
 * Shows gallery sections as one flat list: each section contributes a String title followed by its
 * Long photo ids. Two delegates draw titles and photos, and spanSize lets a title fill a whole
 * grid row. Stable ids come from the items themselves. The photo id is used directly, and a title
 * uses its hash code. Every bind installs a touch listener that records the last touched item view
 * and redraws the parent when the touched position changes.
 */
package com.calbelor.ui.screen.hotel.gallery

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.hotel.gallery.item.GalleryTitleView
import com.calbelor.ui.screen.hotel.gallery.item.ZoomableHotelPhotoView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class GalleryAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * A BehaviorRelay replays its latest action to each new subscriber of observeViewActions.
     */
    private val actionsStream = BehaviorRelay.create<GalleryViewAction>()

    var lastTouchedItem: View? = null
    /**
     * -1 means nothing has been touched yet, so the first touch always triggers an invalidate.
     */
    private var lastTouchedPosition = -1

    init {
        setHasStableIds(true)
        delegatesManager.addDelegate(TitleDelegate())
        delegatesManager.addDelegate(PhotoDelegate())
    }

    fun bindTo(model: List<Pair<String, List<Long>>>) {
        // For example, [("Rooms", [5, 7]), ("Pool", [9])] becomes ["Rooms", 5, 7, "Pool", 9].
        val allItems = model
            .flatMap { section -> listOf<Any>(section.first) + section.second }
        items = allItems
        notifyDataSetChanged()
    }

    /**
     * With spanCount 3, a title returns 3 and a photo returns 1. Any other item type throws.
     */
    fun spanSize(position: Int, spanCount: Int): Int {
        return when (items[position]) {
            is String -> spanCount
            is Long -> 1
            else -> throw IllegalArgumentException("Unsupported model type: ${items[position].javaClass.simpleName}")
        }
    }

    override fun getItemId(position: Int): Long {
        return when (val item = items[position]) {
            is String -> item.hashCode().toLong()
            is Long -> item
            else -> throw IllegalArgumentException("Unsupported model type: ${item.javaClass.simpleName}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        super.onBindViewHolder(holder, position, payloads)
        // The listener is re-installed on every bind, so the captured position always matches the
        // current binding.
        handleItemTouches(holder, position)
    }

    private fun handleItemTouches(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        itemView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                lastTouchedItem = itemView
                // Repeated touches on the same position skip the redraw.
                if (lastTouchedPosition != position) {
                    lastTouchedPosition = position
                    (itemView.parent as ViewGroup).invalidate()
                }
                // Returning false leaves the event unconsumed, so the item's own views still
                // receive it.
                return false
            }
        })
    }

    fun observeViewActions(): Observable<GalleryViewAction> = actionsStream

    private companion object {

        /**
         * These two delegates route items by runtime type: String items go to titles and Long
         * items go to photos.
         */
        class TitleDelegate : BaseAdapterDelegate<String, GalleryTitleView>() {

            override fun isForViewType(item: Any): Boolean {
                return item is String
            }

            override fun createView(parent: ViewGroup): GalleryTitleView {
                return GalleryTitleView.create(parent)
            }
        }

        class PhotoDelegate : BaseAdapterDelegate<Long, ZoomableHotelPhotoView>() {

            override fun isForViewType(item: Any): Boolean {
                return item is Long
            }

            override fun createView(parent: ViewGroup): ZoomableHotelPhotoView {
                return ZoomableHotelPhotoView.create(parent.context)
            }
        }
    }

    override fun getItemCount(): Int {
        // items is null until the first bindTo, which gives a count of 0.
        return items?.size ?: 0
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        // Recycle the view even if it still has transient state
        return true
    }
}
