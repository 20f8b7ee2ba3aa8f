/*
 * A text view that serves as the recycler row for DestinationPickerAdapter.Item.GroupTitleItem
 * entries, passing Context and optional AttributeSet straight to AppCompatTextView.
 */
package com.calbelor.ui.screen.searchform.nested.destination.item

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerAdapter
import com.calbelor.ui.view.recycler.ItemView

class GroupTitleItemView(
	context: Context,
	attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs), ItemView<DestinationPickerAdapter.Item.GroupTitleItem>
