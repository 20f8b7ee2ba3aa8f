/*
 * Shows a horizontal, start-snapping list of tariffs and, above it, a line whose agency-name part
 * is a tappable help link. setData pushes the models and then restores the saved scroll state and
 * scrolls to the selected tariff, doing either at once if the view has been measured or deferring
 * it to onMeasure through savedState and scrollToSelectedOnMeasured. On tablets, onMeasure pads
 * the list so one item sits centred. On detach, the layout manager's state is handed back through
 * the onSaveState callback, and the owner can later pass it back in as recyclerSavedState.
 */
package ru.cyvatix.screen.assistedbooking.firststep.tariff

import android.content.Context
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import ru.cyvatix.base.R
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.Hacks

class TariffGroupView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    val adapter: TariffAdapter = TariffAdapter()
    /**
     * Stays null until setData runs, so a detach before then saves nothing.
     */
    private var onSaveState: ((Parcelable?) -> Unit)? = null
    private var scrollToSelectedOnMeasured: Boolean = false
    /**
     * Set on the first onMeasure and never cleared; it decides whether list work runs now or waits
     * for a measure.
     */
    private var measured: Boolean = false
    /**
     * Pending layout state; only the tablet branch of onMeasure applies and clears it.
     */
    private var savedState: Parcelable? = null
    private var recyclerViewPadding: Int = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        isSaveEnabled = true
        with(findViewById<RecyclerView>(R.id.rvTariffGroup)) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            if (AndroidUtils.isTablet(context)) {
                setPadding(recyclerViewPadding, 0, recyclerViewPadding, 0)
            }
            // START gravity makes a fling come to rest with an item aligned to the start edge.
            val snapHelper = GravitySnapHelper(Gravity.START)
            snapHelper.attachToRecyclerView(this)
            adapter = this@TariffGroupView.adapter
        }
    }

    fun setData(
        viewModel: TariffGroupViewModel,
        onTariffSelected: (String) -> Unit,
        onHelpLinkClicked: (String) -> Unit,
        onSaveState: (Parcelable?) -> Unit
    ) {
        this.onSaveState = onSaveState

        setUpFullInfo(viewModel, onHelpLinkClicked)
        adapter.models = viewModel.tariffList
        // A full refresh is needed because assigning models does not notify the list.
        adapter.notifyDataSetChanged()
        adapter.onSelected = onTariffSelected

        // Runs before the scroll below, so when both apply, the scroll to the selected tariff
        // moves the list away from the restored position.
        restoreRecyclerViewState(viewModel)

        if (viewModel.scrollToSelectedTariff) {
            scrollToSelectedTariff(viewModel.recyclerSavedState != null)
            // Cleared so that binding the same view model again does not scroll again.
            viewModel.scrollToSelectedTariff = false
        }
    }

    private fun scrollToSelectedTariff(hasSavedState: Boolean) {
        val selectedTariffPosition = adapter.models.indexOfFirst { it.isSelected }
        if (measured) {
            // With restored state, the list animates from the restored position to the selection,
            // and its alpha is set to 1 through a 1 ms animation.
            if (hasSavedState) {
                findViewById<RecyclerView>(R.id.rvTariffGroup).smoothScrollToPosition(selectedTariffPosition)
                findViewById<RecyclerView>(R.id.rvTariffGroup).animate().setDuration(1L).alpha(1F).start()
            } else {
                findViewById<RecyclerView>(R.id.rvTariffGroup).scrollToPosition(selectedTariffPosition)
            }
        } else {
            // The deferred path in onMeasure always jumps without animation; hasSavedState is not
            // kept.
            scrollToSelectedOnMeasured = true
        }
    }

    private fun restoreRecyclerViewState(viewModel: TariffGroupViewModel) {
        viewModel.recyclerSavedState?.let {
            val layoutManager = findViewById<RecyclerView>(R.id.rvTariffGroup).layoutManager
            if (measured) {
                layoutManager?.onRestoreInstanceState(it)
            } else {
                savedState = viewModel.recyclerSavedState
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measured = true

        if (AndroidUtils.isTablet(context)) {
            val marginEnd = resources.getDimensionPixelSize(R.dimen.assisted_tariff_item_margin)
            val tariffItemWidth = resources.getDimensionPixelSize(R.dimen.assisted_tablet_item_width)

            // Integer maths; for example, a width of 1200, an item width of 600 and a margin of 16
            // give (1200 - 600) / 2 - 16 = 284 px on each side.
            recyclerViewPadding = ((measuredWidth - tariffItemWidth) / 2) - marginEnd
            findViewById<RecyclerView>(R.id.rvTariffGroup)?.let {
                it.setPadding(recyclerViewPadding, 0, recyclerViewPadding, 0)
                val snapHelper = GravitySnapHelper(Gravity.START)
                snapHelper.attachToRecyclerView(it)
                savedState?.let { state ->
                    it.layoutManager?.onRestoreInstanceState(state)
                    savedState = null
                    // Passing null tells the owner its stored state has been used, so it is not
                    // restored a second time.
                    onSaveState?.invoke(null)
                }
            }
        }

        // Runs at most once per request, on the first measure after the scroll was deferred.
        if (scrollToSelectedOnMeasured) {
            findViewById<RecyclerView>(R.id.rvTariffGroup)?.let {
                val selectedTariffPosition = adapter.models.indexOfFirst { it.isSelected }
                it.scrollToPosition(selectedTariffPosition)
            }
            scrollToSelectedOnMeasured = false
        }
    }

    override fun onDetachedFromWindow() {
        // Hands the current scroll state to the owner on every detach, so a rebind through setData
        // can bring it back.
        onSaveState?.let {
            val layoutManager = findViewById<RecyclerView>(R.id.rvTariffGroup).layoutManager
            it.invoke(layoutManager?.onSaveInstanceState())
        }
        super.onDetachedFromWindow()
    }

    private fun setUpFullInfo(viewModel: TariffGroupViewModel, onHelpLinkClicked: (String) -> Unit) {
        // first throws NoSuchElementException when no tariff is selected, so setData needs exactly
        // one selected model; a null link hides the line and returns early.
        val link = viewModel.tariffList.first { it.isSelected }.link ?: run {
            findViewById<TextView>(R.id.tvFullInfo).visibility = View.GONE
            return
        }
        findViewById<TextView>(R.id.tvFullInfo).visibility = View.VISIBLE
        val fullInfoText = resources.getString(R.string.tariff_full_info, viewModel.agencyName)
        val fullInfoSpannableString = SpannableString(fullInfoText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!Hacks.needToPreventDoubleClick(700)) {
                    onHelpLinkClicked(link)
                }
            }
        }
        // The formatted text must contain agencyName, or indexOf gives -1 and setSpan throws; for
        // example, text "More at XY" with name "XY" gives a span from 8 to 10.
        val startTargetSpan = fullInfoText.indexOf(viewModel.agencyName)
        val endTargetSpan = startTargetSpan + viewModel.agencyName.length
        fullInfoSpannableString.setSpan(
            clickableSpan,
            startTargetSpan,
            endTargetSpan,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        with(findViewById<TextView>(R.id.tvFullInfo)) {
            text = fullInfoSpannableString
            // Without this movement method, the ClickableSpan never receives taps.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ContextCompat.getColor(context, R.color.brand_primary_500)
        }
    }
}
