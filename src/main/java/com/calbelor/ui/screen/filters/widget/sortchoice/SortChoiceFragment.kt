/*
 * Lets the user pick a sort order from a radio group and writes the choice into the shared Sort
 * object held by the filters repository. The sort and the distance target are read once, when the
 * fragment is constructed. Once the view exists, the radio matching the current sort type is
 * checked. A new check maps the view id back to a Sort.Type and closes the modal bottom sheet.
 */
package com.calbelor.ui.screen.filters.widget.sortchoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.ui.view.choice.SingleChoiceRadioGroup

class SortChoiceFragment : Fragment() {

    private val sort: Sort
    private val distanceTarget: DistanceTarget

    init {
        val filtersComponent = CoreFiltersComponent.get()
        // Construction throws if no sort or distance params exist yet, so the fragment may only be
        // created after filters are loaded.
        sort = checkNotNull(filtersComponent.filtersRepository().sort)
        distanceTarget = checkNotNull(filtersComponent.filtersRepository().filters?.distanceFilter?.params).distanceTarget
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hl_fragment_sort_choice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateCheckGroup()
    }

    private fun updateCheckGroup() {
        val sortingTypesGroup = view!!.findViewById<SingleChoiceRadioGroup>(R.id.sortingTypesGroup)
        sortingTypesGroup.setOnClickListener(null)
        // Mute the listener while restoring the current selection
        sortingTypesGroup.onItemCheckedListener = {}
        sortingTypesGroup.setChecked(getCheckedViewId())
        sortingTypesGroup.onItemCheckedListener = { onItemChecked(it) }
    }

    /**
     * This when has no else branch and so must cover every Sort.Type subtype; adding a new type
     * stops compilation here until it gets a view id.
     */
    private fun getCheckedViewId(): Int {
        return when (sort.type) {
            is Sort.Type.ByRank -> R.id.sortingByRank
            is Sort.Type.ByDiscount -> R.id.sortingByDiscountView
            is Sort.Type.ByDistance -> R.id.sortingByDistanceView
            is Sort.Type.ByReviewsCount -> R.id.sortingByPopularityView
            is Sort.Type.ByPrice -> R.id.sortingByPriceView
            is Sort.Type.ByRating -> R.id.sortingByRatingView
            is Sort.Type.ByTrendingSpeed -> R.id.sortingByTrendingSpeedView
        }
    }

    private fun getSortTypeByViewId(viewId: Int): Sort.Type {
        return when (viewId) {
            R.id.sortingByRank -> Sort.Type.ByRank
            R.id.sortingByDiscountView -> Sort.Type.ByDiscount
            // Uses the target read at construction, so a target changed later is not seen by this
            // instance.
            R.id.sortingByDistanceView -> Sort.Type.ByDistance(distanceTarget)
            R.id.sortingByPopularityView -> Sort.Type.ByReviewsCount
            R.id.sortingByPriceView -> Sort.Type.ByPrice
            R.id.sortingByRatingView -> Sort.Type.ByRating
            R.id.sortingByTrendingSpeedView -> Sort.Type.ByTrendingSpeed
            else -> throw IllegalArgumentException("Unknown view id - $viewId")
        }
    }

    private fun onItemChecked(checkedId: Int) {
        // Changes the repository's Sort in place instead of replacing it, so other holders of that
        // object see the new type.
        sort.type = getSortTypeByViewId(checkedId)
        ApplicationComponent.get().appRouter().closeModalBottomSheet()
    }

    companion object {
        fun create() = SortChoiceFragment()
    }
}
