/*
 * Defines the closed set of row models for the profile list, grouped into sealed branches that the
 * delegates match on. Data classes carry row values and compare by them, while the objects are
 * single instances with no data.
 */
package com.calbelor.feature.profile.main

import com.calbelor.ui.view.avatar.ProfileAvatarViewModel

sealed class ProfileItemModel {
    /**
     * value is open and each subclass overrides it in its own constructor, so equals and copy in
     * each data class include it.
     */
    sealed class PreferenceItemModel(
        open val value: String
    ) : ProfileItemModel() {
        data class TotalPricePerNightItemModel(override val value: String) : PreferenceItemModel(value)
        data class CurrencyItemModel(override val value: String) : PreferenceItemModel(value)
        data class UnitSystemItemModel(override val value: String) : PreferenceItemModel(value)
    }

    sealed class CheckablePreferenceItemModel(open val isEnabled: Boolean) : ProfileItemModel() {
        data class ShowDormitoryRoomsAndSharedBathroomsItemModel(
            override val isEnabled: Boolean
        ) : CheckablePreferenceItemModel(isEnabled)
    }

    sealed class AuthStateItemModel : ProfileItemModel() {
        /**
         * A singleton, so every unauthorized row is the same instance and always equal to any
         * other.
         */
        object UnauthorizedItemModel : AuthStateItemModel()
        data class AuthorizedItemModel(val avatarViewModel: ProfileAvatarViewModel) : AuthStateItemModel()
    }

    sealed class ActionButtonItemModel : ProfileItemModel() {
        object OpenRateUsItemModel : ActionButtonItemModel()
        object OpenFeedbackItemModel : ActionButtonItemModel()
        object OpenAboutUsItemModel : ActionButtonItemModel()
        object OpenDevSettingsItemModel : ActionButtonItemModel()
    }

    data class AppVersionItemModel(val value: String) : ProfileItemModel()
    /**
     * Holds no data, so any two space rows are the same object.
     */
    object SpaceItemModel : ProfileItemModel()
}
