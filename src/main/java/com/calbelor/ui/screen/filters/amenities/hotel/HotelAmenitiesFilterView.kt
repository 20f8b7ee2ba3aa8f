/*
 * Shows the hotel amenities filter as a group of text toggles and turns toggle taps into a stream
 * of item keys for its presenter. The presenter comes from a Dagger component that create() builds
 * while inflating the layout, so the view must be made through create() before createPresenter()
 * reads the lateinit component. When the view model is disabled, each toggle and the layout itself
 * are disabled, and intercepted touches show a toast.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpLinearLayout
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.toggle.ToggleGroup
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import io.reactivex.Observable

class HotelAmenitiesFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpLinearLayout<HotelAmenitiesFilterContract.View, HotelAmenitiesFilterPresenter>(context, attrs),
    HotelAmenitiesFilterContract.View {

    private lateinit var component: HotelAmenitiesFilterComponent

    override fun bindTo(viewModel: HotelAmenitiesFilterViewModel) {
        val togglesGroup = findViewById<ToggleGroup>(com.calbelor.core.R.id.togglesGroup)
        val amenities: List<HotelAmenitiesFilterViewModel.Item> = viewModel.items
        val itemsEnabled: Boolean = viewModel.state == HotelAmenitiesFilterViewModel.State.ENABLED

        // Each toggle keeps the item's key, so toggles() can report which amenity was tapped.
        val amenitiesItems: List<ToggleItemModel> = amenities.map { (key, label, checked): HotelAmenitiesFilterViewModel.Item ->
            ToggleItemModel.TextItem(
                key,
                checked,
                itemsEnabled,
                label
            )
        }

        togglesGroup.items = amenitiesItems
        // This layout-level flag is the one onInterceptTouchEvent checks.
        isEnabled = itemsEnabled
    }

    override fun toggleItem(): Observable<String> {
        return findViewById<ToggleGroup>(com.calbelor.core.R.id.togglesGroup).toggles()
    }

    override fun createPresenter(): HotelAmenitiesFilterPresenter {
        return component.presenter()
    }

    /**
     * Shows the toast while disabled but still returns the normal interception result, so the
     * event is not consumed here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!this.isEnabled) Toasts.showUncompletedSearchErrorFilters(context)
        return super.onInterceptTouchEvent(ev)
    }

    companion object {
        /**
         * Inflates with attachToRoot false and sets the component before returning, so the caller
         * adds the view to its parent.
         */
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): HotelAmenitiesFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (inflater.inflate(com.calbelor.core.R.layout.hl_item_filter_hotel_amenities, parent, false) as HotelAmenitiesFilterView)
                .apply { component = DaggerHotelAmenitiesFilterComponent.factory().create(filtersComponent) }
        }
    }
}
