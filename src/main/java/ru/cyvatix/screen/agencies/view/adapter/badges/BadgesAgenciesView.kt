/*
 * Shows one view group for each badge type found in the given list.
 */
package ru.cyvatix.screen.agencies.view.adapter.badges

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.model.Badge

class BadgesAgenciesView(context: Context, attrSet: AttributeSet) : ConstraintLayout(context, attrSet) {

    fun bindView(badges: List<Badge>) {
        // Each of the four groups is visible only when its badge is in the list. An empty list
        // hides all four, and a repeated badge has no extra effect.
        with(badges) {
            // The groups are looked up again by id on every bind.
            findViewById<Group>(R.id.groupMobileVersion).isVisible = contains(Badge.MOBILE_VERSION)
            findViewById<Group>(R.id.groupAirlineOTA).isVisible = contains(Badge.AIRLINE)
            findViewById<Group>(R.id.groupInstantBooking).isVisible = contains(Badge.INSTANT_BOOKING)
            findViewById<Group>(R.id.groupAutofill).isVisible = contains(Badge.AUTOFILL)
        }
    }
}
