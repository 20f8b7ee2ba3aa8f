/*
 * A distance sort option that also shows the current distance target and lets the user change it.
 * The target is read from the filters repository at construction, and checkNotNull throws if the
 * filters or their distance params are missing. onFinishInflate writes the target's title into the
 * distanceToView child and hooks its click. That click closes the modal bottom sheet and opens the
 * target picker overlay, tagged as opened from sorting. Edit mode skips all of this, so layout
 * previews never touch the DI components.
 */
package com.calbelor.ui.screen.filters.widget.sortchoice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerFragment
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerOpenSource
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.ui.view.choice.SingleChoiceRadioButton
import com.ixdelia.utils.resources.ResourcesStringProvider

class SortChoiceDistanceRadioButton(
    context: Context, attrs: AttributeSet
) : SingleChoiceRadioButton(context, attrs) {

    /**
     * Stays uninitialized in edit mode; onFinishInflate reads it only under the same isInEditMode
     * check.
     */
    private lateinit var distanceTarget: DistanceTarget

    init {
        if (!isInEditMode) {
            val coreFiltersComponent = CoreFiltersComponent.get()
            distanceTarget = checkNotNull(checkNotNull(coreFiltersComponent.filtersRepository().filters)
                .distanceFilter.params).distanceTarget
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            findViewById<TextView>(R.id.distanceToView).text = distanceTarget.title(ResourcesStringProvider(resources))
            findViewById<TextView>(R.id.distanceToView).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onDistanceTargetClick()
                }
            })
        }
    }

    private fun onDistanceTargetClick() {
        val appRouter = ApplicationComponent.get().appRouter()
        appRouter.closeModalBottomSheet()
        appRouter.openOverlay(DistanceTargetPickerFragment.create(DistanceTargetPickerOpenSource.SORT))
    }
}
