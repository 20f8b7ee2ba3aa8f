/*
 * In a right-to-left layout the caller's adapter is wrapped so that physical page i shows its page
 * count-1-i. The current item and the page-change callbacks pass through the same flip, so callers
 * deal only with their own adapter and logical indices. Whether to wrap is decided once, in
 * setAdapter, while the other mappings read the layout direction on every call.
 */
package com.calbelor.ui.screen.hotel.reviews.view.pager

import android.content.Context
import android.database.DataSetObserver
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose pages run from right to left in right-to-left layouts. Callers keep working with
 * logical positions (0 is the first tab): the adapter, the current item and page-change callbacks are
 * mirrored here.
 */
class RtlViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Keyed by the caller's listener and holding the wrapper registered with the pager, since
     * removal needs that wrapper.
     */
    private val listeners = mutableMapOf<OnPageChangeListener, OnPageChangeListener>()

    private val isRtl: Boolean
        get() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(if (adapter != null && isRtl) ReversingAdapter(adapter) else adapter)
        // Goes through the overridden setter: with 3 pages, logical 0 becomes physical 2, which
        // the wrapper maps back to the caller's page 0.
        currentItem = 0
    }

    /**
     * Callers get back the adapter they passed in, not the wrapper.
     */
    override fun getAdapter(): PagerAdapter? = (super.getAdapter() as? ReversingAdapter)?.delegate ?: super.getAdapter()

    override fun setCurrentItem(item: Int) = super.setCurrentItem(toPhysical(item))

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) = super.setCurrentItem(toPhysical(item), smoothScroll)

    /**
     * Flipping the physical index again gives the logical one: with 5 pages, physical 4 is logical
     * 0.
     */
    override fun getCurrentItem(): Int = toPhysical(super.getCurrentItem())

    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        val reversing = ReversingListener(listener)
        listeners[listener] = reversing
        super.addOnPageChangeListener(reversing)
    }

    override fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        listeners.remove(listener)?.let { super.removeOnPageChangeListener(it) }
    }

    /**
     * The mapping is its own inverse, so it turns logical positions into physical ones and back.
     */
    private fun toPhysical(position: Int): Int {
        // With no adapter or no pages the position is returned unchanged instead of turning into
        // -1 - position.
        val count = super.getAdapter()?.count ?: 0
        return if (isRtl && count > 0) count - 1 - position else position
    }

    private inner class ReversingListener(private val listener: OnPageChangeListener) : OnPageChangeListener {

        /**
         * The pager reports the left page and the offset toward its right neighbour. In logical
         * order the physical right page comes first, so position + 1 is flipped to become the
         * reported page and the offset is complemented. With 3 pages, physical 0 at 0.25 becomes
         * logical 1 at 0.75. At offset 0 no neighbour is involved, so only the index is flipped.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            if (!isRtl || positionOffset == 0f) {
                listener.onPageScrolled(toPhysical(position), positionOffset, positionOffsetPixels)
            } else {
                listener.onPageScrolled(
                    toPhysical(position + 1),
                    1f - positionOffset,
                    width + pageMargin - positionOffsetPixels
                )
            }

        override fun onPageSelected(position: Int) = listener.onPageSelected(toPhysical(position))

        override fun onPageScrollStateChanged(state: Int) = listener.onPageScrollStateChanged(state)
    }

    private class ReversingAdapter(val delegate: PagerAdapter) : PagerAdapter() {

        init {
            // Forwards the delegate's data changes, since the pager observes only this wrapper.
            delegate.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() = notifyDataSetChanged()
            })
        }

        private fun reverse(position: Int) = count - 1 - position

        override fun getCount(): Int = delegate.count

        override fun isViewFromObject(view: View, item: Any): Boolean = delegate.isViewFromObject(view, item)

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            delegate.instantiateItem(container, reverse(position))

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) =
            delegate.destroyItem(container, reverse(position), item)

        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) =
            delegate.setPrimaryItem(container, reverse(position), item)

        override fun startUpdate(container: ViewGroup) = delegate.startUpdate(container)

        override fun finishUpdate(container: ViewGroup) = delegate.finishUpdate(container)

        override fun getPageTitle(position: Int): CharSequence? = delegate.getPageTitle(reverse(position))

        override fun getItemPosition(item: Any): Int {
            val position = delegate.getItemPosition(item)
            // Negative flags such as POSITION_NONE pass through unflipped.
            return if (position >= 0) reverse(position) else position
        }

        override fun saveState(): Parcelable? = delegate.saveState()

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) = delegate.restoreState(state, loader)
    }
}
