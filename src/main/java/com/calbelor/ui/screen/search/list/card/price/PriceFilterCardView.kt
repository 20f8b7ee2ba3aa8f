/*
 * Shows the price filter as a card inside the search results list. The view's presenter comes from
 * a card-specific Dagger component, which is built on a dependencies component filled from each
 * module's get() accessor. The presenter calls the three toast methods when a price filter change
 * is adjusted or finds no hotels. The companion factory inflates the card and hands it the
 * caller's shimmer animator.
 */
package com.calbelor.ui.screen.search.list.card.price

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.price.PriceFilterContract
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter
import com.calbelor.ui.screen.filters.price.PriceFilterView
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.ui.shimmer.ShimmerLayout

class PriceFilterCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : PriceFilterView(context, attrs), PriceFilterCardContract.View {

    /**
     * A new pair of components, and so a new presenter, is built on each call. Nothing is cached
     * here.
     */
    override fun createPresenter(): PriceFilterPresenter<in PriceFilterContract.View> {
        return DaggerPriceFilterCardComponent.factory().create(
                DaggerPriceFilterCardDependenciesComponent.factory().create(
                        applicationApi = ApplicationComponent.get(),
                        coreProfileApi = CoreProfileComponent.get(),
                        coreUtilsApi = CoreUtilsComponent.get(),
                        filtersAnalyticsApi = FiltersAnalyticsComponent.get(),
                        coreFiltersApi = CoreFiltersComponent.get(),
                        calbelorSdkApi = CalbelorSdkComponent.get(),
                        searchAnalyticsApi = SearchAnalyticsComponent.get(),
                        coreSearchApi = CoreSearchComponent.get()
                )
        ).presenter()
    }

    /**
     * The price arrives as an already formatted string and is passed to the toast unchanged. No
     * currency or number formatting happens in this view.
     */
    override fun showFilterAdjustmentNoHotelsExpensiveToast(price: String) {
        Toasts.showFilterAdjustmentNoHotelsExpensive(context, price)
    }

    override fun showFilterAdjustmentNoHotelsCheaperToast(price: String) {
        Toasts.showFilterAdjustmentNoHotelsCheaper(context, price)
    }

    override fun showFilterAdjustmentNoHotelsToast() {
        Toasts.showFilterAdjustmentNoHotels(context)
    }

    companion object {

        /**
         * The parent is used only for its context and layout params. With attachToRoot set to
         * false, the caller must add the returned view itself, for example through a list adapter.
         */
        fun create(parent: ViewGroup, shimmerAnimator: ValueAnimator): PriceFilterCardView {
            val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast throws ClassCastException if the layout's root element is not a
            // PriceFilterCardView.
            val view = layoutInflater.inflate(R.layout.hl_card_filter_price, parent, false) as PriceFilterCardView
            // The !! throws if the layout has no shimmerLayout. The animator belongs to the
            // caller, so the caller starts it, stops it and can share it across cards.
            view.findViewById<ShimmerLayout>(R.id.shimmerLayout)!!.valueAnimator = shimmerAnimator
            return view
        }
    }
}
