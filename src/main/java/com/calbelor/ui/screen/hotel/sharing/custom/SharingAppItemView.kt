/*
 * Shows one app row in the sharing sheet, with that app's icon and name. create inflates the row
 * layout, and bindTo fills it from an AppInfo.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetMvpView.AppInfo
import com.calbelor.ui.view.recycler.ItemView

class SharingAppItemView(context: Context, attrs: AttributeSet)
    : LinearLayout(context, attrs), ItemView<AppInfo> {

    /**
     * Child views are looked up by id on every bind, so the inflated layout must contain
     * appIconView and appNameView.
     */
    override fun bindTo(model: AppInfo) {
        findViewById<ImageView>(R.id.appIconView).setImageDrawable(model.icon)
        findViewById<TextView>(R.id.appNameView).text = model.name
    }

    companion object {
        /**
         * The cast only works if the root of the layout is this class. The view is inflated with
         * attachToRoot = false, so the caller must add it to the parent itself.
         */
        fun create(parent: ViewGroup): SharingAppItemView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_view_hotel_sharing_item,
                parent,
                false
            ) as SharingAppItemView
    }
}
