/*
 * A blank row in the profile list: create() inflates it from its layout into a parent, and binding
 * does nothing because the row shows no data.
 */
package com.calbelor.feature.profile.main.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel.SpaceItemModel
import com.calbelor.ui.view.recycler.ItemView

/**
 * An empty row that separates groups of profile items; its height comes from the layout.
 */
class ProfileSpaceItemView(context: Context, attrs: AttributeSet) :
    View(context, attrs),
    ItemView<SpaceItemModel> {

    /**
     * The model carries nothing to display, so any space model can be bound to any instance of
     * this view.
     */
    override fun bindTo(model: SpaceItemModel) = Unit

    companion object {
        fun create(parent: ViewGroup): ProfileSpaceItemView {
            // With attachToRoot false the view is returned unattached for the caller to add; the
            // cast throws ClassCastException if the layout's root is not this class.
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_view_profile_item_space, parent, false) as ProfileSpaceItemView
        }
    }
}
