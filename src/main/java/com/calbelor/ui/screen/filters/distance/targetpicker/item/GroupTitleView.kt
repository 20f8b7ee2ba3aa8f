/*
 * Renders a group header row in the distance target picker by showing the model's title text. It
 * takes no clicks, so unlike the other rows it needs no action relay.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel
import com.calbelor.ui.view.recycler.ItemView

class GroupTitleView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    ItemView<DistanceTargetPickerItemModel.GroupTitle> {

    override fun bindTo(model: DistanceTargetPickerItemModel.GroupTitle) {
        findViewById<TextView>(R.id.title).text = model.title
    }

    companion object {
        fun create(parent: ViewGroup): GroupTitleView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Passing parent with attachToRoot false gives the row layout params without attaching
            // it, and the cast fails unless the layout's root is this class.
            return inflater.inflate(
                R.layout.hl_item_distance_target_picker_group_title, parent, false
            ) as GroupTitleView
        }
    }
}
