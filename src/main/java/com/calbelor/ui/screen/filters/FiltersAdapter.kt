/*
 * Shows the filters screen as a RecyclerView list, handing each item of a List<Any> to one of the
 * registered delegates, each built from the shared FiltersComponent. One shimmer ValueAnimator is
 * created per adapter and passed to several delegates, so their placeholders read the same
 * animated value and stay in phase. The animator follows the RecyclerView's life: it is started
 * when the list is attached to a window and cancelled when the list is detached, through both the
 * adapter attach callbacks and a window attach listener. Item ids are simply positions.
 */
package com.calbelor.ui.screen.filters

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.filters.FiltersItemDelegates.AgenciesFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.ChainsFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.DistanceFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.DistrictsFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.GroupTitleDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.HotelAmenitiesFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.HotelNameFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.MealsPaymentFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.PriceFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.PropertyTypesFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.RatingFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.RestoreFiltersDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.ReviewsCountFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.RoomAmenitiesFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.SortItemDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.StarRatingFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.UserLanguageFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.VibeFilterDelegate

internal class FiltersAdapter(
    component: FiltersComponent
) : ListDelegationAdapter<List<Any>>() {

    /**
     * Runs a 0 to 1 value every 1500 ms, forever, until cancelled. It is started at construction,
     * before any RecyclerView exists, so it may already be running when the first attach arrives.
     */
    private val shimmerAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        duration = 1500L
        start()
    }

    /**
     * Registered on the RecyclerView while this adapter is attached to it, so the shimmer also
     * stops and resumes when the list leaves and rejoins a window while keeping the same adapter.
     */
    private val windowStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The isStarted check keeps an animator that is already running from being started a
            // second time.
            if (!shimmerAnimator.isStarted) shimmerAnimator.start()
        }

        override fun onViewDetachedFromWindow(v: View) {
            shimmerAnimator.cancel()
        }
    }

    init {
        // With getItemId returning the position, ids are tied to index rather than content: an
        // item moved from index 3 to index 5 goes from id 3 to id 5.
        setHasStableIds(true)

        // AdapterDelegatesManager gives each added delegate the next free view type and asks
        // delegates in this order which one handles an item, so reordering these lines changes
        // view type numbers. Only the delegates given shimmerAnimator share the animation.
        delegatesManager.addDelegate(AgenciesFilterDelegate(component, shimmerAnimator))
        delegatesManager.addDelegate(ChainsFilterDelegate(component))
        delegatesManager.addDelegate(DistanceFilterDelegate(component))
        delegatesManager.addDelegate(DistrictsFilterDelegate(component))
        delegatesManager.addDelegate(GroupTitleDelegate())
        delegatesManager.addDelegate(HotelAmenitiesFilterDelegate(component))
        delegatesManager.addDelegate(HotelNameFilterDelegate(component))
        delegatesManager.addDelegate(MealsPaymentFilterDelegate(component, shimmerAnimator))
        delegatesManager.addDelegate(PriceFilterDelegate(shimmerAnimator))
        delegatesManager.addDelegate(PropertyTypesFilterDelegate(component, shimmerAnimator))
        delegatesManager.addDelegate(RatingFilterDelegate())
        delegatesManager.addDelegate(RestoreFiltersDelegate(component, shimmerAnimator))
        delegatesManager.addDelegate(ReviewsCountFilterDelegate(component))
        delegatesManager.addDelegate(RoomAmenitiesFilterDelegate(component, shimmerAnimator))
        delegatesManager.addDelegate(SortItemDelegate(component, shimmerAnimator))
        delegatesManager.addDelegate(StarRatingFilterDelegate(component))
        delegatesManager.addDelegate(UserLanguageFilterDelegate(component))
        delegatesManager.addDelegate(VibeFilterDelegate(component))

        // Starts with an empty, non-null list, so the adapter shows no rows until a real list is
        // set.
        items = emptyList()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(windowStateListener)
        // If the RecyclerView is already in a window, the listener's attach callback will not fire
        // for that, so the shimmer is started here instead.
        if (recyclerView.isAttachedToWindow && !shimmerAnimator.isStarted) shimmerAnimator.start()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(windowStateListener)
        // The listener is removed first, so later window events on this RecyclerView cannot
        // restart an animator that no longer belongs to it.
        shimmerAnimator.cancel()
    }
}
