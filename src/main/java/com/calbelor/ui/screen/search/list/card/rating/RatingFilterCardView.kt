/*
 * Shows the rating filter as a card in the search results list. It builds its presenter through a
 * card dependencies component, created from five module get() accessors, and a card component
 * whose cardPresenter() supplies it. The adjustment toast shows the rating formatted by the base
 * view's formatRating. The companion factory inflates the card layout without attaching it to the
 * parent.
 */
package com.calbelor.ui.screen.search.list.card.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.rating.RatingFilterContract
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter
import com.calbelor.ui.screen.filters.rating.RatingFilterView
import com.calbelor.utils.di.CoreUtilsComponent

class RatingFilterCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RatingFilterView(context, attrs), RatingFilterCardContract.View {

    /**
     * A new component pair, and so a new presenter, is built on each call. The dependencies here
     * are a subset of those the price card passes.
     */
    override fun createPresenter(): RatingFilterPresenter<in RatingFilterContract.View> {
        return DaggerRatingFilterCardComponent.factory().create(
                DaggerRatingFilterCardDependenciesComponent.factory().create(
                        coreUtilsApi = CoreUtilsComponent.get(),
                        filtersAnalyticsApi = FiltersAnalyticsComponent.get(),
                        coreFiltersApi = CoreFiltersComponent.get(),
                        calbelorSdkApi = CalbelorSdkComponent.get(),
                        searchAnalyticsApi = SearchAnalyticsComponent.get()
                )
        ).cardPresenter()
    }

    override fun showFilterAdjustmentNoHotelsWithHigherRatingToast(rating: Int) {
        // The integer rating from the Adjustment is formatted the same way the base view formats
        // its own rating values before being shown.
        Toasts.showFilterAdjustmentNoHotelsWithHigherRating(context, formatRating(rating))
    }

    companion object {

        /**
         * With attachToRoot set to false, the caller adds the view. The cast throws if the layout
         * root is not a RatingFilterCardView.
         */
        fun create(parent: ViewGroup): RatingFilterCardView {
            val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return layoutInflater.inflate(R.layout.hl_card_filter_rating, parent, false) as RatingFilterCardView
        }
    }
}
