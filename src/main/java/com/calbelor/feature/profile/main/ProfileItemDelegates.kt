/*
 * Maps each profile list model to the view that shows it. Each delegate answers isForViewType with
 * an `is` check against one branch of the sealed ProfileItemModel hierarchy, and builds its view
 * in createView. Delegates that take a viewActions relay hand that same relay to every view they
 * create, so rows of different kinds can push ProfileMvpView.ViewAction values into one shared
 * stream. The checked branches do not overlap, so any model matches at most one of these
 * delegates.
 */
package com.calbelor.feature.profile.main

import android.view.ViewGroup
import com.calbelor.feature.profile.main.ProfileItemModel.ActionButtonItemModel
import com.calbelor.feature.profile.main.ProfileItemModel.AppVersionItemModel
import com.calbelor.feature.profile.main.ProfileItemModel.AuthStateItemModel.AuthorizedItemModel
import com.calbelor.feature.profile.main.ProfileItemModel.AuthStateItemModel.UnauthorizedItemModel
import com.calbelor.feature.profile.main.ProfileItemModel.CheckablePreferenceItemModel
import com.calbelor.feature.profile.main.ProfileItemModel.PreferenceItemModel
import com.calbelor.feature.profile.main.ProfileItemModel.SpaceItemModel
import com.calbelor.feature.profile.main.item.ProfileActionButtonItemView
import com.calbelor.feature.profile.main.item.ProfileAppVersionItemView
import com.calbelor.feature.profile.main.item.ProfileSpaceItemView
import com.calbelor.feature.profile.main.item.auth.ProfileAuthorizedItemView
import com.calbelor.feature.profile.main.item.auth.ProfileUnauthorizedItemView
import com.calbelor.feature.profile.main.item.preference.ProfileCheckablePreferenceItemView
import com.calbelor.feature.profile.main.item.preference.ProfilePreferenceItemView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.Relay

/**
 * The object only groups the delegate classes and holds no state; each delegate is built on its
 * own with its own relay reference.
 */
object ProfileItemDelegates {

    /**
     * One view type serves all three preference subclasses because the check is against the sealed
     * parent. For example, CurrencyItemModel("EUR") passes `is PreferenceItemModel` and fails
     * every other delegate's check.
     */
    class PreferenceItemDelegate(
        private val viewActions: Relay<ProfileMvpView.ViewAction>
    ) : BaseAdapterDelegate<PreferenceItemModel, ProfilePreferenceItemView>() {
        override fun createView(parent: ViewGroup): ProfilePreferenceItemView {
            return ProfilePreferenceItemView.create(parent, viewActions)
        }

        override fun isForViewType(item: Any): Boolean {
            return item is PreferenceItemModel
        }
    }

    /**
     * Kept apart from PreferenceItemDelegate because CheckablePreferenceItemModel is a sibling
     * branch of PreferenceItemModel, not a subtype, so neither check catches the other's items.
     */
    class CheckablePreferenceItemDelegate(
        private val viewActions: Relay<ProfileMvpView.ViewAction>
    ) : BaseAdapterDelegate<CheckablePreferenceItemModel, ProfileCheckablePreferenceItemView>() {
        override fun createView(parent: ViewGroup): ProfileCheckablePreferenceItemView {
            return ProfileCheckablePreferenceItemView.create(parent, viewActions)
        }

        override fun isForViewType(item: Any): Boolean {
            return item is CheckablePreferenceItemModel
        }
    }

    /**
     * Takes no relay, so its views are created without access to the view action stream;
     * AppVersionItemDelegate below is the same.
     */
    class SpaceItemDelegate :
        BaseAdapterDelegate<SpaceItemModel, ProfileSpaceItemView>() {
        override fun createView(parent: ViewGroup): ProfileSpaceItemView {
            return ProfileSpaceItemView.create(parent)
        }

        override fun isForViewType(item: Any): Boolean {
            return item is SpaceItemModel
        }
    }

    class AppVersionItemDelegate :
        BaseAdapterDelegate<AppVersionItemModel, ProfileAppVersionItemView>() {
        override fun createView(parent: ViewGroup): ProfileAppVersionItemView {
            return ProfileAppVersionItemView.create(parent)
        }

        override fun isForViewType(item: Any): Boolean {
            return item is AppVersionItemModel
        }
    }

    /**
     * The two auth states each get their own delegate and view. AuthStateItemModel has no delegate
     * of its own, so a row always holds one of its two concrete states.
     */
    class UnauthorizedItemDelegate(
        private val viewActions: Relay<ProfileMvpView.ViewAction>
    ) : BaseAdapterDelegate<UnauthorizedItemModel, ProfileUnauthorizedItemView>() {
        override fun createView(parent: ViewGroup): ProfileUnauthorizedItemView {
            return ProfileUnauthorizedItemView.create(parent, viewActions)
        }

        override fun isForViewType(item: Any): Boolean {
            return item is UnauthorizedItemModel
        }
    }

    /**
     * AuthorizedItemModel is a data class that carries the avatar model, while
     * UnauthorizedItemModel is a singleton, so only this auth row brings per-item data to its
     * view.
     */
    class AuthorizedItemDelegate(
        private val viewActions: Relay<ProfileMvpView.ViewAction>
    ) : BaseAdapterDelegate<AuthorizedItemModel, ProfileAuthorizedItemView>() {
        override fun createView(parent: ViewGroup): ProfileAuthorizedItemView {
            return ProfileAuthorizedItemView.create(parent, viewActions)
        }

        override fun isForViewType(item: Any): Boolean {
            return item is AuthorizedItemModel
        }
    }

    /**
     * Matches all four ActionButtonItemModel objects, from OpenRateUsItemModel to
     * OpenDevSettingsItemModel, with one ProfileActionButtonItemView type; this delegate does not
     * tell them apart.
     */
    class ActionItemDelegate(
        private val viewActions: Relay<ProfileMvpView.ViewAction>
    ) : BaseAdapterDelegate<ActionButtonItemModel, ProfileActionButtonItemView>() {
        override fun createView(parent: ViewGroup): ProfileActionButtonItemView {
            return ProfileActionButtonItemView.create(parent, viewActions)
        }

        override fun isForViewType(item: Any): Boolean {
            return item is ActionButtonItemModel
        }
    }
}
