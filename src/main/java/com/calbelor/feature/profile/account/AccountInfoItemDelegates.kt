/*
 * Maps each account-row view model to the view that shows it. Each delegate claims one ViewModel
 * type in isForViewType and builds its item view in createView. The delegates for rows the user
 * can act on are the three GDPR states, account deletion and logout. They take the adapter's
 * shared PublishRelay and hand it to their item view, so actions from any of these rows arrive on
 * one stream. The avatar and section title delegates build their views without a relay.
 */
package com.calbelor.feature.profile.account

import android.view.ViewGroup
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel
import com.calbelor.feature.profile.account.item.AccountAvatarItemView
import com.calbelor.feature.profile.account.item.AccountLogoutItemView
import com.calbelor.feature.profile.account.item.AccountSectionTitleItemView
import com.calbelor.feature.profile.account.item.DeleteAccountItemView
import com.calbelor.feature.profile.account.item.GdprInitialItemView
import com.calbelor.feature.profile.account.item.GdprProgressItemView
import com.calbelor.feature.profile.account.item.GdprResultItemView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object AccountInfoItemDelegates {

    /**
     * Avatar row. Its view is created from the parent alone, with no relay.
     */
    class AvatarDelegate :
        BaseAdapterDelegate<ViewModel.AvatarModel, AccountAvatarItemView>() {

        override fun isForViewType(item: Any): Boolean =
            item is ViewModel.AvatarModel

        override fun createView(parent: ViewGroup): AccountAvatarItemView =
            AccountAvatarItemView.create(parent)
    }

    /**
     * Section headings. Their text is what the adapter hashes into the row id.
     */
    class SectionTitleDelegate :
        BaseAdapterDelegate<ViewModel.SectionTitleModel, AccountSectionTitleItemView>() {

        override fun isForViewType(item: Any): Boolean =
            item is ViewModel.SectionTitleModel

        override fun createView(parent: ViewGroup): AccountSectionTitleItemView =
            AccountSectionTitleItemView.create(parent)
    }

    /**
     * Each of the three GDPR delegates matches one GdprModel subtype. A change of state therefore
     * swaps the row to a different view type rather than rebinding the same view.
     */
    class GdprInitialDelegate(
        private val viewActions: PublishRelay<ViewAction>
    ) : BaseAdapterDelegate<ViewModel.GdprModel.Initial, GdprInitialItemView>() {

        override fun isForViewType(item: Any): Boolean =
            item is ViewModel.GdprModel.Initial

        /**
         * Every createView call passes the same relay, so each new view emits into the one stream.
         */
        override fun createView(parent: ViewGroup): GdprInitialItemView =
            GdprInitialItemView.create(parent, viewActions)
    }

    class GdprProgressDelegate(
        private val viewActions: PublishRelay<ViewAction>
    ) : BaseAdapterDelegate<ViewModel.GdprModel.Progress, GdprProgressItemView>() {

        override fun isForViewType(item: Any): Boolean =
            item is ViewModel.GdprModel.Progress

        override fun createView(parent: ViewGroup): GdprProgressItemView =
            GdprProgressItemView.create(parent, viewActions)
    }

    class GdprResultDelegate(
        private val viewActions: PublishRelay<ViewAction>
    ) : BaseAdapterDelegate<ViewModel.GdprModel.Result, GdprResultItemView>() {

        override fun isForViewType(item: Any): Boolean =
            item is ViewModel.GdprModel.Result

        override fun createView(parent: ViewGroup): GdprResultItemView =
            GdprResultItemView.create(parent, viewActions)
    }

    /**
     * Builds the delete-account row with the shared relay, so its actions reach the same stream as
     * the GDPR ones.
     */
    class DeleteAccountDelegate(
        private val viewActions: PublishRelay<ViewAction>
    ) : BaseAdapterDelegate<ViewModel.DeleteAccountModel, DeleteAccountItemView>() {

        override fun isForViewType(item: Any): Boolean =
            item is ViewModel.DeleteAccountModel

        override fun createView(parent: ViewGroup): DeleteAccountItemView =
            DeleteAccountItemView.create(parent, viewActions)
    }

    /**
     * Logout row. Its view receives the same relay instance the adapter created, so subscribers
     * see its actions too.
     */
    class LogoutDelegate(
        private val viewActions: PublishRelay<ViewAction>
    ) : BaseAdapterDelegate<ViewModel.LogoutModel, AccountLogoutItemView>() {

        override fun isForViewType(item: Any): Boolean =
            item is ViewModel.LogoutModel

        override fun createView(parent: ViewGroup): AccountLogoutItemView =
            AccountLogoutItemView.create(parent, viewActions)
    }
}
