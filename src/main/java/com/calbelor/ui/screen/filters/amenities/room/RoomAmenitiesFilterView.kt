/*
 * Renders the room amenities filter as a group of text toggles with a shimmer overlay. The view is
 * built through create, which inflates the layout and sets its component before a presenter is
 * requested. Each bound view model sets every toggle's checked and enabled flags, the shimmer and
 * the view's own enabled state. Toggle taps are exposed as a stream of item keys.
 */
package com.calbelor.ui.screen.filters.amenities.room

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.toggle.ToggleGroup
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.screen.filters.amenities.room.RoomAmenitiesFilterViewModel.State.ENABLED
import com.calbelor.ui.screen.filters.amenities.room.RoomAmenitiesFilterViewModel.State.LOADING
import com.ixdelia.ui.shimmer.ShimmerLayout
import io.reactivex.Observable

class RoomAmenitiesFilterView(
    context: Context,
    attributes: AttributeSet
) : MvpConstraintLayout<RoomAmenitiesFilterContract.View, RoomAmenitiesFilterPresenter>(context, attributes),
    RoomAmenitiesFilterContract.View {

    /**
     * Only create sets this, and createPresenter reads it, so a view inflated some other way has
     * no component to build its presenter from.
     */
    private lateinit var component: RoomAmenitiesFilterComponent

    /**
     * While the view is disabled, every touch that reaches the layout shows the uncompleted-search
     * toast. The event is still handed to the default interception, so it is not consumed here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun createPresenter(): RoomAmenitiesFilterPresenter {
        return component.presenter()
    }

    override fun bindTo(viewModel: RoomAmenitiesFilterViewModel) {
        // Toggles can be tapped only in ENABLED. In LOADING or DISABLED they keep their checked
        // marks but are shown disabled.
        findViewById<ToggleGroup>(R.id.togglesGroup)!!.items = viewModel.items.map { item ->
            ToggleItemModel.TextItem(
                item.key,
                item.checked,
                viewModel.state == ENABLED,
                item.title
            )
        }
        findViewById<ShimmerLayout>(R.id.shimmerLayout)!!.isActive = viewModel.state == LOADING

        // A LOADING or DISABLED model disables the view, so touches then show the toast.
        isEnabled = viewModel.state == ENABLED
    }

    override fun toggleItem(): Observable<String> = findViewById<ToggleGroup>(R.id.togglesGroup).toggles()

    companion object {
        fun create(
            parent: ViewGroup,
            filtersComponent: FiltersComponent,
            shimmerAnimator: ValueAnimator
        ): RoomAmenitiesFilterView {
            val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(
                    R.layout.hl_item_filter_room_amenities,
                    parent,
                    false
                ) as RoomAmenitiesFilterView

            view.component = DaggerRoomAmenitiesFilterComponent.factory().create(filtersComponent)
            view.findViewById<ShimmerLayout>(R.id.shimmerLayout)!!.valueAnimator = shimmerAnimator
            return view
        }
    }
}
