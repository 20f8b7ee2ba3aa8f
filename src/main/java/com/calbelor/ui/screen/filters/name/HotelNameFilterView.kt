/*
 * Row view for the hotel-name filter. It is inflated through create, which gives it a Dagger
 * component that later supplies its presenter. Each view model is drawn either as a dimmed,
 * disabled row or as an enabled row showing the chosen name.
 */
package com.calbelor.ui.screen.filters.name

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpLinearLayout
import cyvatix.common.ui.util.getColor
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.kotlin.getFloatDimension
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_item_filter_hotel_name.view.*

internal class HotelNameFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpLinearLayout<HotelNameFilterContract.View, HotelNameFilterPresenter>(context, attrs),
    HotelNameFilterContract.View {

    companion object {
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): HotelNameFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout's root must be this class, or the cast fails; attachToRoot is false, so
            // the parent adds the row itself.
            val view = inflater.inflate(R.layout.hl_item_filter_hotel_name, parent, false) as HotelNameFilterView
            // This must run before the presenter is created, because createPresenter reads the
            // lateinit component.
            view.component = DaggerHotelNameFilterComponent.factory().create(filtersComponent)
            return view
        }
    }

    private lateinit var component: HotelNameFilterComponent

    private val notInitializedAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)
    private val initializedAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)

    override fun createPresenter(): HotelNameFilterPresenter = component.presenter()

    override fun viewClicks(): Observable<Unit> = singleClicks()
    override fun clearClicks(): Observable<Unit> = clearButton.singleClicks()

    override fun bindTo(viewModel: HotelNameFilterViewModel) {
        when (viewModel) {
            HotelNameFilterViewModel.NotInitialized -> bindToNotInitialized()
            is HotelNameFilterViewModel.Initialized -> bindToInitialized(viewModel)
        }
    }

    // A disabled filter still receives touches so it can explain why it is unavailable
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The toast is shown for each intercepted event while the row is disabled; the event still
        // goes to super unchanged.
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    // Only dims and disables the row; the text and clear button keep whatever was last bound.
    private fun bindToNotInitialized() {
        hotelNameView.alpha = notInitializedAlpha
        searchIconView.alpha = notInitializedAlpha
        isEnabled = false
    }

    private fun bindToInitialized(viewModel: HotelNameFilterViewModel.Initialized) {
        hotelNameView.text = viewModel.hotelName
        hotelNameView.alpha = initializedAlpha

        // An empty name counts as no choice. With "", the clear button is hidden and the icon is
        // grey; with "Seaview", the button shows and the icon takes the accent colour.
        val initialized = viewModel.hotelName.isNotEmpty()
        clearButton.visibility = if (initialized) View.VISIBLE else View.GONE
        searchIconView.setColorFilter(getColor(if (initialized) R.color.hl_accent else R.color.hl_text_secondary))
        searchIconView.alpha = initializedAlpha

        isEnabled = true
    }
}
