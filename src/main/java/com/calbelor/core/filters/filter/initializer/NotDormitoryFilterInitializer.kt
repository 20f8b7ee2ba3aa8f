/*
 * Marks the not-dormitory filter available when it gives a nonzero match for at least one offer.
 * It is turned on only when the profile preference to show dormitory rooms and shared bathrooms is
 * off.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.NotDormitoryFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.filters.base.Filter

object NotDormitoryFilterInitializer {

    fun init(filter: NotDormitoryFilter, profilePreferences: ProfilePreferences, offers: List<Proposal>) {
        filter.state = if (offers.any { filter.match(it) != 0.0 }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
        filter.isEnabled = !profilePreferences.showDormitoryRoomsAndSharedBathrooms.get()
    }
}
