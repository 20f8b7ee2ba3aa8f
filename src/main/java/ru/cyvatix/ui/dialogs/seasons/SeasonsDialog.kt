/*
 * Shows a dialog that lists custom season periods grouped under headers and hands the chosen
 * interval to a callback. create stores the callback, onCreate injects the repository and builds
 * the row list, and onCreateView attaches the adapter to the list. A row click goes through the
 * adapter to onItemSelected, which reports the interval and closes the dialog.
 */
package ru.cyvatix.ui.dialogs.seasons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.pricemap.PriceMapDateInterval
import ru.cyvatix.repositories.pricemap.PriceMapSeasonsRepository
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class SeasonsDialog : AsAlertDialog() {

    @Inject
    lateinit var repository: PriceMapSeasonsRepository

    private lateinit var onPeriodSelected: (interval: PriceMapDateInterval) -> Unit
    private lateinit var adapter: SeasonsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Injection must come before makePeriods, which reads the lateinit repository.
        DaggerSeasonsDialogComponent.factory().create(AppComponent.get()).inject(this)

        adapter = SeasonsAdapter(makePeriods(), ::onItemSelected)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        val superView = super.onCreateView(inflater, container, savedState)
        val customView = inflater.inflate(R.layout.fragment_price_map_filters_seasons, container, false)
        setCustomView(customView)

        customView.findViewById<RecyclerView>(R.id.rvSeasons).apply {
            layoutManager = LinearLayoutManager(activity)
        }

        customView.findViewById<RecyclerView>(R.id.rvSeasons).apply {
            adapter = this@SeasonsDialog.adapter
        }

        setupRecyclerView(customView.findViewById(R.id.rvSeasons))

        setTitle(R.string.price_map_season_dialog_title)
        setMessage(R.string.season_dialog_message)
        setNegativeBtnText(R.string.label_close)

        return superView
    }

    private fun onItemSelected(item: SeasonItem.Content) {
        // The callback exists only when the dialog was built through create; otherwise a selection
        // just closes the dialog.
        if (::onPeriodSelected.isInitialized) onPeriodSelected.invoke(item.interval)
        dismiss()
    }

    /**
     * Flattens the grouped periods into rows, with each key giving a Title followed by that
     * group's intervals. For example, groups 1 and 2 holding two and one intervals give Title,
     * Content, Content, Title, Content, and an empty map gives no rows.
     */
    private fun makePeriods() = mutableListOf<SeasonItem>().apply {
        val customPeriods = repository.customPeriods
        customPeriods.keys.forEach { group ->

            val groupIndex = group.toInt()
            add(SeasonItem.Title(groupIndex))
            customPeriods[groupIndex]?.forEach { interval ->
                add(SeasonItem.Content(interval))
            }
        }
    }

    companion object {
        fun create(onPeriodSelected: (interval: PriceMapDateInterval) -> Unit): SeasonsDialog {
            return SeasonsDialog().apply { this.onPeriodSelected = onPeriodSelected }
        }
    }
}
