/*
 * Renders one point-of-interest row of the distance target picker and forwards taps on it. create
 * inflates the row and stores the shared relay. bindTo shows the target's title and an icon chosen
 * from the target and the model's locationId, then wires a click that pushes OnPoiClick, carrying
 * the bound model, into the relay.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView
import com.calbelor.ui.utils.kotlin.icon
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class PoiView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    ItemView<DistanceTargetPickerItemModel.Poi> {

    override fun bindTo(model: DistanceTargetPickerItemModel.Poi) {
        findViewById<TextView>(R.id.name).text = model.target.title(resources)
        findViewById<AppCompatImageView>(R.id.categoryIcon).setImageResource(
            model.target.icon(model.locationId)
        )

        // Rebinding a reused row replaces this listener, so each tap carries the model bound most
        // recently.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(DistanceTargetPickerView.ViewAction.OnPoiClick(model))
            }
        })
    }

    /**
     * Assigned only in create; a row made any other way throws
     * UninitializedPropertyAccessException on its first tap.
     */
    private lateinit var viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>
        ): PoiView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast requires this class as the layout's root element.
            val view = inflater.inflate(
                R.layout.hl_item_distance_target_picker_poi, parent, false
            ) as PoiView
            view.viewActions = viewActions

            return view
        }
    }
}
