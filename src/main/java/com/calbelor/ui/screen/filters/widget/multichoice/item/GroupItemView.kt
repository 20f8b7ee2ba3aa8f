/*
 * A bare View used as the list row type for MultiChoiceFilterModel.Group entries; all of its
 * behavior comes from View and the ItemView defaults.
 */
package com.calbelor.ui.screen.filters.widget.multichoice.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.view.recycler.ItemView

class GroupItemView(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs), ItemView<MultiChoiceFilterModel.Group>
