/*
 * Adds a row with a centred ProgressBar to the flight info list for the FlightInfoLoading item.
 * Everything is built in onCreateViewHolder and the holder keeps no state, so binding does
 * nothing.
 */
package ru.cyvatix.screen.flightinfo.experemental.delegates

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoViewModelExperemental

/**
 * The row shown while the flight information loads: a progress spinner.
 */
class FlightInfoLoadingDelegate :
    AbsListItemAdapterDelegate<FlightInfoViewModelExperemental.FlightInfoLoading, FlightInfoViewModelExperemental, FlightInfoLoadingDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // 24 dp converted to pixels and truncated toward zero; for example, density 2.75 gives 66
        // px.
        val padding = (24 * parent.resources.displayMetrics.density).toInt()
        val container = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            // The spinner wraps its own size and is centred inside the full-width, padded frame.
            addView(ProgressBar(context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            ))
        }
        return ViewHolder(container)
    }

    override fun isForViewType(
        item: FlightInfoViewModelExperemental,
        items: MutableList<FlightInfoViewModelExperemental>,
        position: Int
    ) = item is FlightInfoViewModelExperemental.FlightInfoLoading

    /**
     * Nothing to bind: every loading row is identical, since all of its content is created with
     * the view.
     */
    override fun onBindViewHolder(
        item: FlightInfoViewModelExperemental.FlightInfoLoading,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
