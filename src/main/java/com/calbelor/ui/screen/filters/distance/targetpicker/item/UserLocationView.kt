/*
 * Renders the user-location row of the distance target picker. create inflates the row and stores
 * the shared relay. bindTo hooks the embedded CurrentLocationView so that each location it reports
 * is converted to coordinates and pushed into the relay as OnUserLocationClick.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.core.R
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView
import com.calbelor.ui.view.CurrentLocationView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class UserLocationView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    ItemView<DistanceTargetPickerItemModel.UserLocation> {

    /**
     * This row reads nothing from the model; binding only reinstalls the listener, replacing any
     * listener set on an earlier bind.
     */
    override fun bindTo(model: DistanceTargetPickerItemModel.UserLocation) {
        findViewById<CurrentLocationView>(R.id.locationView)
            .locationListener = { location ->
                viewActions.accept(
                    DistanceTargetPickerView.ViewAction.OnUserLocationClick(location.toCoordinates())
                )
            }
    }

    /**
     * Assigned only in create; if a location arrives while it is unset, the listener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>
        ): UserLocationView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(
                R.layout.hl_item_distance_target_picker_user_location, parent, false
            ) as UserLocationView
            view.viewActions = viewActions

            return view
        }
    }
}
