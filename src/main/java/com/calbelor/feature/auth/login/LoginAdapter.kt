/*
 * A RecyclerView adapter for the login screen that shows a mixed list of title, network button,
 * loading and rules rows, with one adapter delegate per view model type. bindTo swaps in a new
 * list and lets DiffUtil dispatch the minimal updates, and the stable ids from getItemId let rows
 * be tracked across those updates. The button and rules delegates pass one shared relay into each
 * view they create, so clicks from any row reach the screen through observeViewActions.
 */
package com.calbelor.feature.auth.login

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.feature.auth.login.item.LoginButton
import com.calbelor.feature.auth.login.item.LoginDescriptionView
import com.calbelor.feature.auth.login.item.LoginLoadingView
import com.calbelor.feature.auth.login.item.LoginRulesView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

class LoginAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * A relay cannot be completed or errored, so subscribers keep receiving actions for as long as
     * the adapter lives.
     */
    private val viewActions: PublishRelay<LoginMvpView.ViewAction> = PublishRelay.create()

    init {
        // This must run before the adapter is attached, because setHasStableIds throws once the
        // adapter has observers.
        setHasStableIds(true)
        with(delegatesManager) {
            addDelegate(AuthButtonDelegate(viewActions))
            addDelegate(AuthDescriptionDelegate())
            addDelegate(AuthLoadingDelegate())
            addDelegate(AuthRulesDelegate(viewActions))
        }

        // Starting with an empty list means the first bindTo diffs against nothing, so that first
        // update is dispatched as inserts only.
        items = emptyList()
    }

    fun bindTo(items: List<LoginMvpView.ViewModel>) {
        // The old list is captured before it is replaced because the diff callback compares the
        // old list against the new one.
        val oldItems = this.items
        // The new list is assigned before dispatchUpdatesTo, so rebinding triggered by the notify
        // calls already reads the new items.
        this.items = items

        DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = items.size

            // Here items is the parameter, meaning the new list. Identity is plain equality, so a
            // model whose fields change is treated as one removal plus one insertion, not as an
            // in-place change.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == items[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == items[newItemPosition]
            }
        }).dispatchUpdatesTo(this)
    }

    fun observeViewActions(): Observable<LoginMvpView.ViewAction> {
        return viewActions
    }

    // Fixed ids for the single rows, the network code's hash for each login button
    override fun getItemId(position: Int): Long {
        // For example, the title row always gets id 0 and a network button gets the hash of its
        // code. Any item outside these four model types throws IllegalArgumentException.
        return when (val item = items[position]) {
            is LoginMvpView.ViewModel.NetworkModel -> item.code.hashCode().toLong()
            is LoginMvpView.ViewModel.TitleModel -> 0
            is LoginMvpView.ViewModel.LoadingModel -> 2
            is LoginMvpView.ViewModel.RulesModel -> 1
            else -> throw IllegalArgumentException("unsupported item type")
        }
    }

    /**
     * Creates a LoginButton for each network model and hands it the shared relay, so its taps come
     * out of observeViewActions.
     */
    class AuthButtonDelegate(
            private val viewActions: PublishRelay<LoginMvpView.ViewAction>
    ) : BaseAdapterDelegate<LoginMvpView.ViewModel.NetworkModel, LoginButton>() {

        override fun isForViewType(item: Any): Boolean {
            return item is LoginMvpView.ViewModel.NetworkModel
        }

        override fun createView(parent: ViewGroup): LoginButton {
            return LoginButton.create(parent, viewActions)
        }
    }

    /**
     * The description and loading delegates receive no relay, so their rows never emit view
     * actions.
     */
    class AuthDescriptionDelegate : BaseAdapterDelegate<LoginMvpView.ViewModel.TitleModel, LoginDescriptionView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is LoginMvpView.ViewModel.TitleModel
        }

        override fun createView(parent: ViewGroup): LoginDescriptionView {
            return LoginDescriptionView.create(parent)
        }
    }

    class AuthLoadingDelegate : BaseAdapterDelegate<LoginMvpView.ViewModel.LoadingModel, LoginLoadingView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is LoginMvpView.ViewModel.LoadingModel
        }

        override fun createView(parent: ViewGroup): LoginLoadingView {
            return LoginLoadingView.create(parent)
        }
    }

    /**
     * Gives the rules view the same relay as the buttons, so its actions are merged into the same
     * stream.
     */
    class AuthRulesDelegate(
            private val viewActions: PublishRelay<LoginMvpView.ViewAction>
    ) : BaseAdapterDelegate<LoginMvpView.ViewModel.RulesModel, LoginRulesView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is LoginMvpView.ViewModel.RulesModel
        }

        override fun createView(parent: ViewGroup): LoginRulesView {
            return LoginRulesView.create(parent, viewActions)
        }
    }
}
