/*
 * Shows direct-flight suggestions as rows, each with a carrier logo, an alias, a price, dates and
 * a nested horizontal schedule list. Each holder sets up its schedule list and touch routing once,
 * in init. bind then swaps in the model's data, a new schedule adapter and a click listener that
 * reports the model's proposalId. Touches on the schedule area are split: drags scroll the nested
 * list, and single taps become clicks on clickSpace. Fading gradients at both ends of the schedule
 * are recalculated on each bind and each scroll.
 */
package ru.cyvatix.screen.results.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_result_direct_flights_suggestion_item.view.*
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.utils.PriceUtil

class DirectFlightsSuggestionItemsAdapter(
    private val listener: OnSuggestionItemClickListener,
    private val items: List<ResultItem.DirectFlightsSuggestionViewModel.SuggestionItemViewModel>,
    private val roundBottomCorners: Boolean,
    private val recycledViewPool: RecyclerView.RecycledViewPool
) : RecyclerView.Adapter<DirectFlightsSuggestionItemsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(
            inflater.inflate(R.layout.item_result_direct_flights_suggestion_item, parent, false),
            listener,
            recycledViewPool
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the last row gets rounded bottom corners, and only when the flag is set. For
        // example, with 3 items only adapterPosition 2 is rounded.
        holder.bind(items[position], roundBottomCorners && holder.adapterPosition == items.size - 1)
    }

    override fun getItemViewType(position: Int): Int = 10001

    class ViewHolder(
        override val containerView: View,
        private val listener: OnSuggestionItemClickListener,
        private val recycledViewPool: RecyclerView.RecycledViewPool
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * The dimension is divided by 3, so the fade finishes in a third of that width. For
         * example, a 30px dimension gives 10px, and a 5px scroll sets the start alpha to 0.5.
         */
        private val startGradientWidth: Float =
            itemView.resources.getDimensionPixelSize(R.dimen.direct_flights_schedule_start_gradient_width) / GRADIENT_ANIMATION_ACCELERATION

        private val endGradientWidth: Float =
            itemView.resources.getDimensionPixelSize(R.dimen.direct_flights_schedule_end_gradient_width) / GRADIENT_ANIMATION_ACCELERATION

        /**
         * There is one layout manager per holder, created once and installed in
         * setUpScheduleRecycler. bind later changes its prefetch count.
         */
        private val layoutManager: LinearLayoutManager = LinearLayoutManager(
            itemView.context,
            RecyclerView.HORIZONTAL,
            false
        )

        /**
         * Both setups run once per holder, not per bind, so listeners and decorations are not
         * added again on reuse.
         */
        init {
            setUpScheduleRecycler()
            setUpClickableSpaces()
        }

        fun bind(
            model: ResultItem.DirectFlightsSuggestionViewModel.SuggestionItemViewModel,
            roundBottomCorners: Boolean
        ) = with(containerView) {
            carrierLogo.setData(listOf(model.flight), true)
            carrierAlias.text = model.carrierAlias
            price.text = PriceUtil.formatPriceWithCurrency(model.price)
            departureDate.visibility = if (model.returnDate == null) View.GONE else View.VISIBLE
            departureDate.text = formatDate(model.departureDate)

            returnDate.visibility = if (model.returnDate == null) View.GONE else View.VISIBLE
            returnDate.text = model.returnDate?.let { formatDate(it) }

            // A new schedule adapter is made for every bind. The prefetch count equals the
            // schedule size, so nested prefetch can lay out every entry.
            scheduleRecycler.adapter = DirectFlightsSuggestionItemScheduleAdapter(model.schedule)
            layoutManager.initialPrefetchItemCount = model.schedule.size
            updateGradients()

            // The listener is replaced on each bind so that a click reports the proposalId of the
            // model currently bound.
            clickSpace.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onDirectFlightsSuggestionItemClick(model.proposalId)
                }
            })

            setRoundBottomCorners(roundBottomCorners)
        }

        /**
         * A trailing period from an abbreviated month is dropped; for example, "12 Mar." becomes
         * "12 Mar".
         */
        private fun formatDate(date: LocalDate): String = date.format(DateTimeFormatter.ofPattern("d MMM")).replaceFirst(".", "")

        @SuppressLint("ClickableViewAccessibility")
        private fun setUpClickableSpaces() {
            // Touches inside the schedule list's bounds are handed to the list first. They are
            // consumed only if the list handles them and the event is not ACTION_UP. An ACTION_UP,
            // or any unhandled event, returns false, so clickSpace still processes it.
            containerView.clickSpace.setOnTouchListener { _, event ->
                if (containerView.scheduleRecycler.contains(event)) {
                    if (containerView.scheduleRecycler.dispatchTouchEvent(event) && event.action != MotionEvent.ACTION_UP) {
                        return@setOnTouchListener true
                    }
                }
                return@setOnTouchListener false
            }

            // Одиночные касания по расписанию передаём кликабельному пространству через определитель жестов
            val gestureDetector = GestureDetector(
                itemView.context,
                object : SimpleOnGestureListener() {
                    // A single tap on the schedule calls performClick on clickSpace, which runs
                    // the proposalId listener set in bind.
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        containerView.clickSpace.isPressed = true
                        containerView.clickSpace.isPressed = false
                        containerView.clickSpace.performClick()
                        return false
                    }
                })

            // The detector only observes these events. Returning false leaves scrolling and
            // snapping to the list.
            containerView.scheduleRecycler.setOnTouchListener { _, motionEvent ->
                gestureDetector.onTouchEvent(motionEvent)
                false
            }
        }

        /**
         * Both bounds are inclusive, so with left 0 and right 100, x = 100 counts as inside.
         */
        private fun View.contains(e: MotionEvent): Boolean =
            e.x.toInt() in left..right && e.y.toInt() in top..bottom

        /**
         * The nested list shares the pool passed to the adapter, snaps items to the start edge and
         * refreshes the gradients on every scroll. A divider drawable is applied only if it
         * resolves.
         */
        private fun setUpScheduleRecycler() = containerView.scheduleRecycler.run {
            setRecycledViewPool(recycledViewPool)
            layoutManager = this@ViewHolder.layoutManager
            setHasFixedSize(true)
            GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateGradients()
                }
            })

            addItemDecoration(
                DividerItemDecoration(itemView.context, RecyclerView.HORIZONTAL).apply {
                    ContextCompat.getDrawable(itemView.context, R.drawable.divider_direct_flights_schedule)?.let { setDrawable(it) }
                }
            )
        }

        /**
         * The end alpha uses the distance still left to scroll. For example, with range 500,
         * paddingEnd 16, scrollX 0 and width 300, 516 − 300 = 216px remain, which is divided by
         * endGradientWidth.
         */
        private fun updateGradients() {
            val scrollX = containerView.scheduleRecycler.computeHorizontalScrollOffset().toFloat()
            containerView.startGradient.alpha = scrollX / startGradientWidth
            val currentEnd = scrollX + containerView.scheduleRecycler.width
            val rangeEnd = containerView.scheduleRecycler.computeHorizontalScrollRange() + containerView.scheduleRecycler.paddingEnd.toFloat()
            containerView.endGradient.alpha = (rangeEnd - currentEnd) / endGradientWidth
        }

        private fun setRoundBottomCorners(isRoundCorners: Boolean) {
            if (isRoundCorners) {
                containerView.clickSpace.setBackgroundResource(R.drawable.bg_selectable_item_rounded_bottom_corners)
            } else {
                // The theme's selectableItemBackground attribute is resolved to a resource id so
                // that rows without rounded corners use the standard pressed feedback.
                val tv = TypedValue()
                containerView.clickSpace.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, tv, true)
                val resId = tv.resourceId
                containerView.clickSpace.setBackgroundResource(resId)
            }
        }

        companion object {
            private const val GRADIENT_ANIMATION_ACCELERATION = 3f
        }
    }

    interface OnSuggestionItemClickListener {
        /**
         * Receives the proposalId of the suggestion row that was clicked.
         */
        fun onDirectFlightsSuggestionItemClick(proposalId: String)
    }
}
