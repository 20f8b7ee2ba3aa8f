/*
 * Shows the header row for one trip route as two texts: a line of airport codes and a line of
 * point names. onBindViewHolder passes the item to the holder. bind computes both strings in one
 * call to getIatasTitle and writes them to two TextViews. Complex routes list every point, joined
 * by separators that mark where a new segment starts. Other routes show only the first and last
 * points through string templates.
 */
package ru.cyvatix.screen.subscriptionsall.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.getString

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlin.collections.firstOrNull
import kotlin.collections.lastOrNull

import kotlinx.android.extensions.LayoutContainer

import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptionsall.model.TripRoute
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirectionHeader

class SubscriptionDirectionHeaderAdapterDelegate :
    AbsListItemAdapterDelegate<SubscriptionsDirectionHeader, AllSubscriptionsListItem, SubscriptionDirectionHeaderAdapterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_subscription_direction_header, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: AllSubscriptionsListItem, items: List<AllSubscriptionsListItem>, position: Int): Boolean {
        return item is SubscriptionsDirectionHeader
    }

    override fun onBindViewHolder(item: SubscriptionsDirectionHeader, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView: View = itemView

        // Reused between binds and cleared after each title is built
        private val sbIatas = StringBuilder()
        /**
         * Filled in the same loop as sbIatas, so the names line gets exactly the same separators
         * as the codes line.
         */
        private val sbDirections = StringBuilder()

        fun bind(item: SubscriptionsDirectionHeader) {
            // The first value of the Pair is the codes line and the second is the names line; both
            // come from the same route.
            val (iatasTitle: String, directionTitle: String) = getIatasTitle(item.tripRoute)
            containerView.findViewById<TextView>(R.id.tvIatas).text = iatasTitle
            containerView.findViewById<TextView>(R.id.tvDirection).text = directionTitle
        }

        private fun getIatasTitle(tripRoute: TripRoute): Pair<String, String> {
            if (tripRoute.isComplex) {
                // Example: points A, B with newStart, and C give "A, B · C". At A the next point
                // starts a segment, so a comma follows; at B the next point does not, so a middle
                // dot follows; C is last and gets nothing. The newStart flag of the first point is
                // never read.
                tripRoute.tripPoints.forEachIndexed { index, point ->
                    val isLast = index == tripRoute.tripPoints.size - 1
                    // A comma separates points where the next one starts a new segment
                    val isOpenJaw = !isLast && tripRoute.tripPoints[index + 1].newStart
                    val delimiter = when {
                        isLast -> ""
                        isOpenJaw -> ", "
                        !isOpenJaw -> " \u00b7 "
                        else -> ""
                    }
                    sbIatas.append(point.iata).append(delimiter)
                    sbDirections.append(point.name).append(delimiter)
                }
                // The text is read before the builder is cleared, so the returned strings keep
                // their content while the builders start empty on the next bind.
                return Pair(sbIatas.toString().also { sbIatas.clear() }, sbDirections.toString().also { sbDirections.clear() })
            } else {
                // Points in between are not shown. With a single point, the same code and name
                // appear on both sides. With no points, orEmpty passes empty strings to both
                // templates.
                return Pair(
                    itemView.getString(
                        R.string.direction_route_subtitle,
                        tripRoute.tripPoints.firstOrNull()?.iata.orEmpty(),
                        tripRoute.tripPoints.lastOrNull()?.iata.orEmpty()
                    ),
                    itemView.getString(
                        R.string.range_template_en_dash,
                        tripRoute.tripPoints.firstOrNull()?.name.orEmpty(),
                        tripRoute.tripPoints.lastOrNull()?.name.orEmpty()
                    )
                )
            }
        }
    }
}
