/*
 * Shows the offer filters inside a bottom sheet and turns user input into OffersFilterUiAction
 * values for the presenter. screenActions merges the done button, the segment group, both toggle
 * lists and the global-filters checkbox into one stream. bindTo draws whichever view-model variant
 * arrives and then expands the sheet once the view has been measured. The lateinit component must
 * be set by create or by a snapshot restore before createPresenter reads it. The Snapshot carries
 * that component across recreation.
 */
package com.calbelor.ui.screen.hotel.offers.filters

import android.os.Bundle
import android.view.View
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getQuantityString
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.screen.hotel.offers.filters.view.SegmentRadioGroup
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.hl_fragment_offers_filter.*
import timber.log.Timber

class OffersFilterFragment :
    BaseMvpFragment<OffersFilterContract.View, OffersFilterPresenter, OffersFilterFragment.Snapshot>(),
    OffersFilterContract.View {

    /**
     * Reading this before create or restoreStateFromSnapshot assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: OffersFilterComponent

    /**
     * Carries actions raised from plain listeners, such as the done click, into the merged
     * screenActions stream.
     */
    private val viewActions: PublishRelay<OffersFilterUiAction> = PublishRelay.create()

    override fun createPresenter(): OffersFilterPresenter = component.presenter()

    override fun getLayoutId(): Int = R.layout.hl_fragment_offers_filter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doneButton.setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    viewActions.accept(OffersFilterUiAction.OnDoneClick)
                }
            }
        )
    }

    /**
     * Merges five sources, so the presenter receives actions in the order the user produces them,
     * whatever their source.
     */
    override fun screenActions(): Observable<Any> =
        Observable.merge(
            listOf(
                viewActions,
                segmentRadioGroup.togglesStream.map { OffersFilterUiAction.OnToggleGroupItem(it.key) },
                toggles.toggles().map { OffersFilterUiAction.OnToggleFilterItem(it) },
                bedTypeFilterToggles.toggles().map { OffersFilterUiAction.OnToggleBedTypeFilterItem(it) },
                disableGlobalFilters.checkedChanges().skipInitialValue().map { OffersFilterUiAction.OnCheckedGlobalFiltersDisable(it) }
            )
        )

    /**
     * Every call, whichever variant it renders, also schedules the bottom sheet to expand.
     */
    override fun bindTo(viewModel: OffersFilterViewModel) {
        when (viewModel) {
            is OffersFilterViewModel.OffersFiltersAvailability -> setupFilters(viewModel)
            is OffersFilterViewModel.OffersFilterData -> bindTo(viewModel)
            is OffersFilterViewModel.OffersFilterResult -> showResult(viewModel)
        }

        // The host activity must contain bottomSheetLayout, and that view must carry a
        // BottomSheetBehavior, or BottomSheetBehavior.from throws.
        val behavior = BottomSheetBehavior.from(requireActivity().findViewById<View>(R.id.bottomSheetLayout))

        // When the view is null nothing is scheduled; otherwise the sheet expands only after
        // measurement completes, and errors are just logged.
        view?.afterMeasured()
            ?.subscribeBy(
                onError = Timber::w,
                onComplete = { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
            )
            ?.let { keepUntilDestroy(it) }
    }

    private fun setupFilters(model: OffersFilterViewModel.OffersFiltersAvailability) {
        val visibility = if (model.isDisableGlobalFiltersAvailable) View.VISIBLE else View.GONE
        disableGlobalFiltersContainer.visibility = visibility
    }

    /**
     * The destructuring follows Item's declared order (key, title, checked), which is then
     * rearranged into TextItem's argument order.
     */
    private fun bindTo(model: OffersFilterViewModel.OffersFilterData) {
        toggles.items =
            model.filtersViewModel.items.map { (key, title, checked) ->
                ToggleItemModel.TextItem(key, checked, true, title)
            }

        segmentRadioGroup.setItems(
            model.groupSortViewModel.items.map { item ->
                SegmentRadioGroup.Segment(item.key, item.title, item.checked)
            }
        )

        disableGlobalFilters.isChecked = model.disableGlobalFiltersEnabled

        bindBedTypeFilterViewModel(model.bedTypeFilterViewModel)
    }

    private fun bindBedTypeFilterViewModel(model: BedTypeFilterViewModel) {
        // An empty list hides the divider, title and toggles together, yet still assigns the empty
        // list to the toggles.
        val isVisible = model.items.isNotEmpty()

        val visibility = if (isVisible) View.VISIBLE else View.GONE
        bedTypeFilterDivider.visibility = visibility
        bedTypeFilterTitle.visibility = visibility
        bedTypeFilterToggles.visibility = visibility

        bedTypeFilterToggles.items =
            model.items.map { (key, title, checked) ->
                ToggleItemModel.TextItem(key, checked, true, title)
            }
    }

    /**
     * For example, 3 of 10 offers picks the plural form for quantity 3 and formats it with 3 and
     * 10, while 0 matches turns the text red.
     */
    private fun showResult(viewModel: OffersFilterViewModel.OffersFilterResult) {
        offersCountSubtitle.text = offersCountSubtitle.getQuantityString(
            R.plurals.hl_filtered_offers_count,
            viewModel.numFilteredOffers,
            viewModel.numFilteredOffers,
            viewModel.numOffers
        )
        offersCountSubtitle.setTextColor(
            offersCountSubtitle.getColor(
                if (viewModel.numFilteredOffers > 0) R.color.gray_797A7C else R.color.red_DB2412
            )
        )

        // Done is enabled only when at least one offer matches.
        doneButton.isEnabled = viewModel.numFilteredOffers > 0
    }

    /**
     * Only the component is kept, so restoreStateFromSnapshot can reassign it after recreation.
     */
    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: OffersFilterComponent)

    companion object {

        /**
         * Assigns the component before returning, so createPresenter can read it.
         */
        fun create(component: OffersFilterComponent): OffersFilterFragment =
            OffersFilterFragment().also { fragment ->
                fragment.component = component
            }
    }
}
