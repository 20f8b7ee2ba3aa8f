/*
 * A side panel for the search results screen. It turns clicks on its inflated child views into
 * event bus posts and offers setters that callers use to drive what it shows. setType records the
 * searching or results mode, which hides one of two sections and picks the source tag sent with
 * the price calendar event. onFinishInflate must run before any setter, because it sets the
 * starting state of the texts, icon and dots animation.
 */
package ru.cyvatix.ui

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getColor
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.DirectionSubscribeEvent
import ru.cyvatix.otto_events.FiltersOpenEvent
import ru.cyvatix.otto_events.FiltersResetClickedEvent
import ru.cyvatix.otto_events.PriceCalendarShowEvent
import ru.cyvatix.screen.results.utils.ResultsMenuType
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.ui.views.AsProgressBar
import ru.cyvatix.ui.views.RobotoSwitchCompat

@Suppress("TooManyFunctions")
class ResultsSideMenu(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Defaults to SEARCHING until setType is called, and priceCalendarSource reads it at click
     * time.
     */
    private var type: ResultsMenuType = ResultsMenuType.SEARCHING

    /**
     * User actions leave this view only as events on this bus, so callers subscribe to the bus
     * rather than set listeners on the view.
     */
    private val eventBus = BusProvider.getInstance()

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Child views exist only once inflation finishes, so the starting searching text, running
        // dots animation and default subscribe icon and title are set here rather than in the
        // constructor.
        findViewById<TextView>(R.id.ticketsFound).setText(R.string.results_progress_search)
        findViewById<AsProgressBar>(R.id.progressBar).startDotsAnimation()
        findViewById<RelativeLayout>(R.id.subscribe).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                eventBus.post(DirectionSubscribeEvent("searchbar"))
            }
        })
        findViewById<ImageView>(R.id.subscribeIcon).setImageResource(R.drawable.ic_bell)
        findViewById<TextView>(R.id.tvTitle).setText(R.string.ticket_details_saved_new)
        findViewById<TextView>(R.id.filterButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                eventBus.post(FiltersOpenEvent())
            }
        })
        findViewById<TextView>(R.id.resetFilters).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                eventBus.post(FiltersResetClickedEvent())
            }
        })
        findViewById<FrameLayout>(R.id.priceCalendarButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // The source is worked out on each click, so it follows the latest setType; for
                // example, after setType(RESULTS) it sends results_menu.
                eventBus.post(PriceCalendarShowEvent(priceCalendarSource()))
            }
        })
        // The switch only mirrors the state set by setSubscribeButtonState, and taps are handled
        // by the subscribe row's listener.
        findViewById<RobotoSwitchCompat>(R.id.toggle).isClickable = false
        // SRC_IN keeps the spinner's shape and replaces its colour with the brand colour.
        findViewById<ProgressBar>(R.id.subscribeProgress).indeterminateDrawable
            .setColorFilter(getColor(R.color.brand_primary_500), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Each mode only hides a section and never shows one again: SEARCHING hides filterView and
     * RESULTS hides progressViewWrapper, so after calling both, both sections stay GONE.
     */
    fun setType(type: ResultsMenuType) {
        this.type = type
        when (type) {
            ResultsMenuType.SEARCHING -> setUpSearchingState()
            ResultsMenuType.RESULTS -> setUpResultsState()
        }
    }

    fun setSubscribeButtonState(state: SubscribeButtonState) {
        when (state) {
            // HIDDEN only hides the row. The toggle, icon tint and progress keep whatever an
            // earlier state set and show that way again on the next visible state.
            SubscribeButtonState.HIDDEN -> findViewById<RelativeLayout>(R.id.subscribe).visibility = View.GONE
            // SUBSCRIBED and UNSUBSCRIBED differ only in the toggle's check and the icon tint.
            // Both undo the progress spinner, hidden toggle and blocked clicks left by PROGRESS.
            SubscribeButtonState.SUBSCRIBED -> {
                findViewById<RelativeLayout>(R.id.subscribe).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.subscribeProgress).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.subscribe).isClickable = true
                findViewById<RobotoSwitchCompat>(R.id.toggle).visibility = View.VISIBLE
                findViewById<RobotoSwitchCompat>(R.id.toggle).isChecked = true
                findViewById<ImageView>(R.id.subscribeIcon).setColorFilter(getColor(R.color.brand_primary_500))
                findViewById<TextView>(R.id.tvTitle).setText(R.string.ticket_details_saved_new)
            }
            SubscribeButtonState.UNSUBSCRIBED -> {
                findViewById<RelativeLayout>(R.id.subscribe).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.subscribeProgress).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.subscribe).isClickable = true
                findViewById<RobotoSwitchCompat>(R.id.toggle).visibility = View.VISIBLE
                findViewById<RobotoSwitchCompat>(R.id.toggle).isChecked = false
                findViewById<ImageView>(R.id.subscribeIcon).setColorFilter(getColor(R.color.gray_9BA9BC))
                findViewById<TextView>(R.id.tvTitle).setText(R.string.ticket_details_saved_new)
            }
            // While in progress the row is not clickable, so no further subscribe events are
            // posted. The toggle is hidden but keeps its checked value.
            SubscribeButtonState.PROGRESS -> {
                findViewById<RelativeLayout>(R.id.subscribe).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.subscribeProgress).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.subscribe).isClickable = false
                findViewById<RobotoSwitchCompat>(R.id.toggle).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * There is no matching show method, so once hidden the price calendar stays hidden for this
     * view.
     */
    fun hidePriceCalendar() {
        findViewById<ConstraintLayout>(R.id.priceCalendarWrapper).visibility = View.GONE
    }

    fun setFoundTicketsCount(foundTicketsCount: Int) {
        // The found and filtered counts use the same tickets_found format, each filling in its own
        // number.
        findViewById<TextView>(R.id.ticketsFound).text =
            resources.getString(R.string.tickets_found, foundTicketsCount)
    }

    fun setFilteredTicketsCount(filteredTicketsCount: Int) {
        findViewById<TextView>(R.id.ticketsFiltered).text =
            resources.getString(R.string.tickets_found, filteredTicketsCount)
    }

    fun setClearFiltersButtonEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.resetFilters).apply {
            isEnabled = enabled
            // The disabled state is also shown by half opacity.
            alpha = if (enabled) 1f else 0.5f
        }
    }

    fun stopProgressBar() {
        // The animation is stopped before the bar is hidden, and startProgressBar restarts it
        // before showing the bar again.
        findViewById<AsProgressBar>(R.id.progressBar).stopDotsAnimation()
        findViewById<AsProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    fun startProgressBar() {
        findViewById<AsProgressBar>(R.id.progressBar).startDotsAnimation()
        findViewById<AsProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    private fun setUpSearchingState() {
        findViewById<LinearLayout>(R.id.filterView).visibility = View.GONE
    }

    private fun setUpResultsState() {
        findViewById<LinearLayout>(R.id.progressViewWrapper).visibility = View.GONE
    }

    /**
     * A tag sent with PriceCalendarShowEvent that tells which mode the menu was in when the button
     * was tapped.
     */
    private fun priceCalendarSource(): String {
        return when (type) {
            ResultsMenuType.SEARCHING -> "searching_menu"
            ResultsMenuType.RESULTS -> "results_menu"
        }
    }
}
