/*
 * Exposes the profile module's preferences store to other modules.
 */
package com.calbelor.core.profile

import com.calbelor.core.profile.preferences.ProfilePreferences

interface CoreProfileApi {

    fun profilePreferences(): ProfilePreferences
}
