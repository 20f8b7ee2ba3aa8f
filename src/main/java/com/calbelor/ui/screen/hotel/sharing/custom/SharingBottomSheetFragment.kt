/*
 * A bottom sheet that lists apps to share with, plus copy and "more" actions. Each click becomes a
 * ViewAction pushed into viewActions for the presenter to handle. The presenter comes from the
 * injected component. The component must be set through create or restored from a Snapshot before
 * createPresenter runs.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetMvpView.AppInfo
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetMvpView.ViewAction
import com.jakewharton.rxrelay2.PublishRelay

class SharingBottomSheetFragment :
    BaseMvpFragment<SharingBottomSheetMvpView, SharingBottomSheetPresenter, SharingBottomSheetFragment.Snapshot>(),
    SharingBottomSheetMvpView {

    /**
     * Set only by create or restoreStateFromSnapshot. Reading it before either one has run throws.
     */
    private lateinit var component: SharingBottomSheetComponent

    /**
     * A PublishRelay keeps no history and never ends. Actions sent while nothing is subscribed are
     * lost.
     */
    override val viewActions: PublishRelay<ViewAction> = PublishRelay.create()

    override fun getLayoutId() = R.layout.hl_bottom_sheet_sharing_hotel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.copyShareUrl).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.CopyToClipboardClicked)
            }
        })
        requireView().findViewById<TextView>(R.id.moreApps).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.MoreClicked)
            }
        })
    }

    /**
     * Clearing the container first means each call replaces the list instead of adding to it. An
     * empty list leaves the container empty.
     */
    override fun bindTo(apps: List<AppInfo>) {
        requireView().findViewById<LinearLayout>(R.id.appsContainer).removeAllViews()
        for (appInfo in apps) {
            // The container is passed only for layout params. The item is added to it later, after
            // its listener is set.
            val item = SharingAppItemView.create(requireView().findViewById<LinearLayout>(R.id.appsContainer))
            item.bindTo(appInfo)
            item.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // Each listener captures its own appInfo, so a click reports the package of
                    // the row that was tapped.
                    viewActions.accept(ViewAction.AppClicked(appInfo.packageName))
                }
            })
            requireView().findViewById<LinearLayout>(R.id.appsContainer).addView(item)
        }
    }

    override fun showHotelLinkCopiedToClipboardToast() {
        Toasts.showHotelLinkCopiedToClipboardToast(requireContext())
    }

    override fun createPresenter(): SharingBottomSheetPresenter =
        component.presenter()

    /**
     * The snapshot keeps the component, so after a restore the fragment can still build its
     * presenter from it.
     */
    override fun takeSnapshot(): Snapshot =
        Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: SharingBottomSheetComponent)

    companion object {
        /**
         * The way to construct this fragment: it sets the component that createPresenter and
         * takeSnapshot depend on.
         */
        fun create(component: SharingBottomSheetComponent) =
            SharingBottomSheetFragment().apply { this.component = component }
    }
}
