/*
 * Turns the model streamed by poiScoresInteractor into one flat, mixed-type list for the view:
 * section headers, point rows and show-more rows. Every new model and every expand toggle rebuilds
 * the whole list in setUpData and rebinds it. Expansion state lives in expandedIds, so it survives
 * model refreshes. Item clicks go to hotelMapInteractor, and then the view is collapsed.
 */
package com.calbelor.ui.screen.hotel.map.poi

import cyvatix.common.mvp.presenter.BasePresenter

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.HotelMapInteractor
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

import javax.inject.Inject

import timber.log.Timber

class PoiScoresPresenter @Inject constructor(
    private val poiScoresInteractor: PoiScoresInteractor,
    private val hotelMapInteractor: HotelMapInteractor,
    private val rxSchedulers: RxSchedulers,
    private val strings: StringProvider
) : BasePresenter<PoiScoresView>() {

    /**
     * Set only by the model stream. setUpData reads it, so a toggle that arrives before the first
     * model has no model to build from.
     */
    private lateinit var model: PoiScoresViewModel
    /**
     * Poi ids of groups the user expanded. They are kept across model emissions.
     */
    private val expandedIds = mutableSetOf<String>()

    override fun attachView(view: PoiScoresView) {
        super.attachView(view)

        // The model is computed on the computation scheduler and delivered on the UI scheduler, so
        // bindTo runs there.
        val viewModel = poiScoresInteractor.viewModel()
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())

        subscribeUntilDetach(viewModel, {
            model = it
            setUpData()
        }, {
            Timber.w(it)
        })

        subscribeUntilDetach(view.viewActions, ::handleAction)
    }

    private fun setUpData() {
        // Counts every candidate, including rows hidden in collapsed groups. For example, 2
        // primary points plus groups of 7 and 3 give 12.
        val count = model.primaryPois.size + model.pois.values.sumBy { it.size }

        val data = arrayListOf<Any>()
        data += HeaderListItem(strings.getString(R.string.hl_primary_points), isFirst = true)
        data.addAll(model.primaryPois.markerLastItem())

        if (model.pois.isNotEmpty()) {
            data += HeaderListItem(strings.getString(R.string.hl_interesting_places), isFirst = false)

            for ((poi, poiCandidates) in model.pois) {
                data += poi

                // With a limit of 5, a group of 7 shows 5 rows when collapsed and all 7 when
                // expanded. In both cases it ends with a row carrying 2.
                if (poiCandidates.size > MAX_VISIBLE_LOCATIONS_IN_GROUP) {
                    if (poi.id in expandedIds) {
                        data.addAll(poiCandidates.markerLastItem())
                        data += ShowMoreListItem(poi.id, strings.getString(R.string.hl_hide, poiCandidates.size - MAX_VISIBLE_LOCATIONS_IN_GROUP))
                    } else {
                        data.addAll(poiCandidates.take(MAX_VISIBLE_LOCATIONS_IN_GROUP).markerLastItem())
                        data += ShowMoreListItem(poi.id, strings.getString(R.string.hl_show_more, poiCandidates.size - MAX_VISIBLE_LOCATIONS_IN_GROUP))
                    }
                } else {
                    data.addAll(poiCandidates.markerLastItem())
                }
            }
        }

        view?.bindTo(data, count)
    }

    /**
     * Returns an empty list unchanged. Otherwise it returns a copy whose final element has
     * lastInSegment set. It is called after take, so the last visible row is the one marked.
     */
    private fun List<DistanceMapPoiItemViewModel>.markerLastItem(): List<DistanceMapPoiItemViewModel> {
        if (this.isEmpty()) {
            return this
        }

        val list = this.toMutableList()
        list[list.size - 1] = list.last().copy(lastInSegment = true)

        return list.toList()
    }

    private fun handleAction(action: Any) {
        when (action) {
            is PoiScoresView.Action.OnToggleExpandClick -> handleRoomExpand(action.poiScoreId)
            is PoiScoresView.Action.OnItemClick -> handleItemClick(action.item)
        }
    }

    private fun handleRoomExpand(id: String) {
        if (id in expandedIds) {
            expandedIds.remove(id)
        } else {
            expandedIds.add(id)
        }

        // Rebuilds from the stored model so the new expansion state shows at once.
        setUpData()
    }

    private fun handleItemClick(item: DistanceMapPoiItemViewModel) {
        hotelMapInteractor.onItemSelect(item)
        view?.collapse()
    }

    private companion object {
        const val MAX_VISIBLE_LOCATIONS_IN_GROUP = 5
    }
}
