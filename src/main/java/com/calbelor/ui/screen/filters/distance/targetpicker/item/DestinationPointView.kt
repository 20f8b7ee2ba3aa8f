/*
 * Renders one destination-point row of the distance target picker and forwards taps on it. create
 * inflates the row and hands it the shared relay. bindTo then shows the target's title and wires a
 * click that pushes OnSearchPointClick, carrying the bound model, into that relay.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class DestinationPointView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    ItemView<DistanceTargetPickerItemModel.DestinationPoint> {

    /**
     * Runs again whenever a reused row shows another model; the new listener replaces the old one,
     * so a tap reports the model bound last.
     */
    override fun bindTo(model: DistanceTargetPickerItemModel.DestinationPoint) {
        findViewById<TextView>(R.id.name).text = model.target.title(resources)

        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(DistanceTargetPickerView.ViewAction.OnSearchPointClick(model))
            }
        })
    }

    /**
     * Assigned only in create; if it is unset, a tap throws UninitializedPropertyAccessException.
     */
    private lateinit var viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>
        ): DestinationPointView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast needs this class as the layout's root; parent only supplies layout params
            // because attachToRoot is false.
            val view = inflater.inflate(
                R.layout.hl_item_distance_target_picker_destination_point, parent, false
            ) as DestinationPointView
            view.viewActions = viewActions

            return view
        }
    }
}
