/*
 * Hosts the profile screen as an MVP view. create builds the feature's Dagger component, and
 * createPresenter takes the presenter from that component. The presenter pushes view models into
 * bindTo and listens on viewActions, which is fed by the adapter's delegates and by the
 * search-prefs dialog. Snapshot carries the same component instance across fragment recreation.
 */
package com.calbelor.feature.profile.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.di.DaggerProfileFeatureComponent
import com.calbelor.feature.profile.di.ProfileFeatureComponent
import com.calbelor.feature.profile.di.ProfileFeatureDependencies
import com.calbelor.ui.Dialogs
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.utils.GooglePlayPage
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

internal class ProfileFragment :
    BaseMvpFragment<ProfileMvpView, ProfilePresenter, ProfileFragment.Snapshot>(),
    ProfileMvpView {

    /**
     * Set either by create or by restoreStateFromSnapshot. Reading it before either has run, for
     * example in createPresenter, throws UninitializedPropertyAccessException.
     */
    private lateinit var component: ProfileFeatureComponent
    /**
     * A PublishRelay replays nothing, so actions sent before the presenter subscribes are lost.
     * Relays never emit errors or complete, so the stream outlives any single action.
     */
    private val viewActions = PublishRelay.create<ProfileMvpView.ViewAction>()

    /**
     * Held as a field, so the same adapter and its current items are reattached each time
     * onViewCreated runs.
     */
    private val profileAdapter = ProfileAdapter(viewActions)

    override fun getLayoutId(): Int = R.layout.hl_fragment_profile

    override fun createPresenter(): ProfilePresenter {
        return component.profilePresenter()
    }

    override fun bindTo(viewModel: ProfileMvpView.ProfileViewModel) {
        profileAdapter.bindTo(viewModel.items)
    }

    override fun viewActions(): Observable<ProfileMvpView.ViewAction> {
        return viewActions
    }

    override fun toGooglePlay() {
        // checkNotNull throws IllegalStateException if the fragment is not attached to a context.
        GooglePlayPage.open(checkNotNull(context))
    }

    override fun sendFeedbackEmail(intent: Intent) {
        startActivity(intent)
    }

    override fun showSearchPrefsChangedNotification() {
        Dialogs.showSearchPrefsChangedDialog(requireActivity(), OnDismissDialogListener {
            // Dismissing the dialog is reported as an action, leaving the restart decision to the
            // presenter.
            viewActions.accept(ProfileMvpView.ViewAction.OnRestartSearchRequested)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = profileAdapter
    }

    /**
     * The snapshot keeps the component, so a recreated fragment gets its presenter from the same
     * component instance.
     */
    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: ProfileFeatureComponent)

    companion object {
        /**
         * Use this instead of the constructor. A bare ProfileFragment() has no component until a
         * snapshot restores one.
         */
        fun create(dependencies: ProfileFeatureDependencies): ProfileFragment {
            return ProfileFragment().also { fragment ->
                fragment.component = DaggerProfileFeatureComponent.factory()
                    .create(dependencies)
            }
        }
    }
}
