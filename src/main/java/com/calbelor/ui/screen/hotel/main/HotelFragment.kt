/*
 * Shows a hotel detail screen as an MVP fragment. Clicks from the list adapter, buttons, app bar
 * and hotel card all go into one relay, which the presenter reads through observeViewActions. The
 * presenter sends results back through bindTo and the show methods. A snapshot carries the relay,
 * component, current model and scroll state across view recreation. The component must be set by
 * create or by restoreStateFromSnapshot before the presenter is created. The collapsing layout's
 * progress stream drives icon tinting and the cross-fade between the two favorites buttons.
 */
package com.calbelor.ui.screen.hotel.main

import android.animation.ArgbEvaluator
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.navigation.OnBackPressHandler
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.google.android.material.appbar.AppBarLayout
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.dependencies.hotelFeatureDependencies
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.kotlin.showDialog
import com.calbelor.ui.screen.hotel.di.DaggerHotelComponent
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.main.adapter.HotelDividerDecoration
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenAdapter
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenOffsetDecoration
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarView
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import com.calbelor.ui.screen.hotel.main.sharing.SharingDelegate
import com.calbelor.ui.screen.hotel.main.sharing.SharingViewModel
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.recycler.animator.BaseListItemAnimator
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.Clipboard
import com.calbelor.utils.kotlin.showInstallPrompt
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.BuildInfo
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.hl_fragment_hotel.view.*
import timber.log.Timber

class HotelFragment : BaseMvpFragment<HotelScreenView, HotelScreenPresenter, HotelFragment.HotelScreenSnapshot>(),
    HotelScreenView, OnBackPressHandler {

    /**
     * Shared event bus: the adapter, buttons, app bar and card push into it, the presenter
     * subscribes to it, and handleAction listens to it too.
     */
    private lateinit var screenActions: PublishRelay<Any>

    /**
     * Lazy because a context exists only once the fragment is attached; checkNotNull throws if
     * either colour is read before that.
     */
    private val iconColorExpanded by lazy { ContextCompat.getColor(checkNotNull(context), android.R.color.white) }
    private val iconColorCollapsed by lazy { ContextCompat.getColor(checkNotNull(context), R.color.gray_797A7C) }
    private val colorEvaluator = ArgbEvaluator()

    /**
     * Kept up to date by the offset listener and saved in the snapshot so the app bar reopens in
     * the same expanded or collapsed state.
     */
    private var appBarExpanded: Boolean = false

    /**
     * Starts as Loading and is replaced on every bindTo; takeSnapshot and handleAction read it.
     */
    private var currentModel: HotelScreenModel = HotelScreenModel.Loading
    private var waitingDialog: DialogFragment? = null

    /**
     * Filled only from a restored snapshot and applied to the list at the end of onViewCreated.
     */
    private var layoutManagerState: Parcelable? = null

    private lateinit var hotelScreenAdapter: HotelScreenAdapter
    private lateinit var sharingDelegate: SharingDelegate

    private lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * Must be assigned before createPresenter or onViewCreated run, or the lateinit access throws.
     */
    lateinit var component: HotelComponent

    override fun getLayoutId() = R.layout.hl_fragment_hotel

    override fun injectDependencies() {
        screenActions = PublishRelay.create()
        hotelScreenAdapter = HotelScreenAdapter(screenActions)
    }

    override fun createPresenter(): HotelScreenPresenter = component.hotelPresenter()
    override fun observeViewActions(): Observable<Any> = screenActions

    /**
     * Reads layoutManager, which is assigned only in onViewCreated, so a snapshot can only be
     * taken after the view exists.
     */
    override fun takeSnapshot(): HotelScreenSnapshot =
            HotelScreenSnapshot(screenActions, component, currentModel,
                    HotelScreenSnapshot.ScrollState(appBarExpanded, layoutManager.onSaveInstanceState()))

    override fun restoreStateFromSnapshot(snapshot: HotelScreenSnapshot) {
        screenActions = snapshot.screenActions
        component = snapshot.component
        appBarExpanded = snapshot.scrollState.appBarExpanded
        // The adapter is rebuilt on the restored relay so list clicks reach the stream the
        // presenter already observes.
        hotelScreenAdapter = HotelScreenAdapter(screenActions)
        layoutManagerState = snapshot.scrollState.layoutManagerState
    }

    override fun showInstantAppInstallPrompt() {
        showInstallPrompt(requireActivity())
    }

    override fun hasSupportActionBar(): Boolean = AndroidUtils.isPhone(context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharingDelegate = component.sharingDelegate()

        // Restores expansion without animation so the header does not visibly jump, then rebinds
        // the saved model.
        snapshot?.let { snapshot ->
            val appBarExpanded = snapshot.scrollState.appBarExpanded
            requireView().appBarLayout.setExpanded(appBarExpanded, false)
            requireView().collapsingLayout.setExpanded(appBarExpanded, false)
            bindTo(snapshot.model)
        }

        requireView().recyclerView.apply {
            // Also stored in the field so takeSnapshot and scroll restoration can reach it.
            layoutManager = LinearLayoutManager(context).also { this@HotelFragment.layoutManager = it }
            itemAnimator = BaseListItemAnimator()
            adapter = hotelScreenAdapter
            addItemDecoration(HotelScreenOffsetDecoration(resources))
            addItemDecoration(HotelDividerDecoration(context))
        }

        val buildInfo = ApplicationComponent.get().buildInfo()

        // Both favorites buttons exist only in the CALBELOR app type; setCollapsingProgress keeps
        // this rule.
        requireView().favoritesBtn.visibility =
            if (buildInfo.appType == BuildInfo.AppType.CALBELOR) View.VISIBLE else View.GONE
        requireView().addToFavoritesBtn.visibility =
            if (buildInfo.appType == BuildInfo.AppType.CALBELOR) View.VISIBLE else View.GONE

        requireView().addToFavoritesBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                screenActions.accept(HotelScreenActions.OnFavoriteClick)
            }
        })

        // Paired with onActivityDestroyed in onDestroyView.
        component.hotelScreenRouter().onActivityCreated(activity)

        (appBar as HotelAppBarView).setNavigationMode(if (AndroidUtils.isPhone(context)) 1 else 0)

        requireView().closeHotelBtn.apply {
            // Shown only on tablets when the screen was opened from a results source.
            visibility = if (AndroidUtils.isTablet(this@HotelFragment.context) &&
                component.initialData().source is HotelSource.Results) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    screenActions.accept(HotelScreenActions.OnCloseClick)
                }
            })
        }

        // Offset 0 means fully expanded; any scroll away from it marks the bar as collapsed.
        requireView().appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset -> appBarExpanded = verticalOffset == 0 }
        )

        // Forwards app bar and hotel card actions into the shared relay so the presenter receives
        // them like adapter actions; errors are only logged.
        keepUntilDestroy(
            (appBar as HotelAppBarView).observeUiActions()
                .mergeWith(requireView().hotelCardView.observeUiActions())
                .subscribeBy(
                    onNext = screenActions::accept,
                    onError = Timber::w
                )
        )

        // Each progress value re-tints icons and re-scales the favorites buttons.
        keepUntilDestroy(
            requireView().collapsingLayout.collapsingProgressStream
                .subscribeBy(
                    onNext = this::setCollapsingProgress,
                    onError = Timber::w
                )
        )

        // Records orientation and multi-window mode for analytics each time the view is created.
        AppAnalyticsComponent
            .get()
            .appAnalyticsData()
            .screenOrientation
            .setData(AndroidUtils.isPortrait(activity))
        AppAnalyticsComponent
            .get()
            .appAnalyticsData()
            .splitView
            .set(AndroidUtils.isInMultiWindowMode(activity))

        keepUntilDestroy(
            observeViewActions()
                .subscribeBy(
                    onNext = this::handleAction,
                    onError = Timber::w
                )
        )

        // Scroll position is restored with a 25 ms delay rather than inside this call.
        val state = layoutManagerState
        if (state != null) {
            requireView().recyclerView.postDelayed({ layoutManager.onRestoreInstanceState(state) }, 25)
        }
    }

    /**
     * Progress 0 gives the expanded look and 1 the collapsed one. At 0.5 the icon tint is halfway
     * between white and the gray, and both favorites buttons sit at half alpha and half scale.
     */
    private fun setCollapsingProgress(progress: Float) {
        (appBar as HotelAppBarView).setCollapsingProgress(progress)

        val color = colorEvaluator.evaluate(progress, iconColorExpanded, iconColorCollapsed) as Int
        requireView().shareHotelBtn.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        requireView().closeHotelBtn.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        appBar?.navigationIcon?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        requireView().favoritesBtn.apply {
            alpha = progress
            scaleX = progress
            scaleY = progress
        }
        appBarShadow?.alpha = progress

        (1 - progress).let {
            requireView().addToFavoritesBtn.apply {
                alpha = it
                scaleX = it
                scaleY = it

                // At full collapse the button is also set GONE, and it stays hidden in every app
                // type other than CALBELOR, matching the visibility chosen in onViewCreated.
                visibility =
                    if (progress == 1f || ApplicationComponent.get().buildInfo().appType != BuildInfo.AppType.CALBELOR) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
        }
    }

    /**
     * Only list item clicks matter here; all other actions are left to the presenter.
     */
    private fun handleAction(action: Any) {
        when (action) {
            is HotelListItemViewAction.Clicked -> {
                val model = currentModel
                // The opened hotel id is recorded only when full content has loaded suggestions;
                // otherwise the click changes nothing here.
                if (model is HotelScreenModel.FullContent) {
                    (model.suggestionsModel as? SuggestionsModel.SuggestionsLoaded)
                        ?.lastOpenedHotel = action.model.hotel.hotel.id
                }
            }
        }
    }

    /**
     * Releases sharing, router and dialog before the base class tears down the view.
     */
    override fun onDestroyView() {
        sharingDelegate.reset()
        component.hotelScreenRouter().onActivityDestroyed()
        waitingDialog?.dismiss()
        super.onDestroyView()
    }

    override fun bindTo(model: HotelScreenModel) {
        // Stored before rendering so a snapshot taken afterwards holds the latest model, including
        // Loading.
        this.currentModel = model
        when (model) {
            is HotelScreenModel.Loading -> showLoadingBasicData()
            is HotelScreenModel.BasicContent -> showBasicContent(model)
            is HotelScreenModel.FullContent -> showFullContent(model)
        }
    }

    /**
     * The hotel name fills the message's format placeholder. Only the remove button sends an
     * action; cancel just closes the dialog.
     */
    override fun showDeleteFromFavoritesDialog(hotelName: String) {
        showDialog {
            setTitle(R.string.hl_favorites_remove_hotel_dialog_title)
            setMessage(getString(R.string.hl_favorites_remove_hotel_dialog_message).format(hotelName))
            firstButton { setText(R.string.hl_dialog_cancel) }
            secondButton {
                setText(R.string.hl_dialog_remove)
                listener {
                    screenActions.accept(HotelScreenActions.OnRemoveFromFavoritesConfirm)
                }
            }
        }
    }

    override fun showShareChooser(model: SharingViewModel) {
        sharingDelegate.showSharing(requireActivity(), Constants.ShareReferrer.HOTEL, model)
    }

    override fun showShareError() {
        Toasts.showErrorWhileSharing(requireContext())
    }

    /**
     * Showing stores the new dialog; hiding dismisses the last stored one, and onDestroyView
     * dismisses it again.
     */
    override fun showWaiting(show: Boolean) {
        if (show) {
            waitingDialog = Dialogs.showShareWaitingDialog(checkNotNull(activity))
        } else {
            waitingDialog?.dismiss()
        }
    }

    override fun showAllOffersLiveMessage() {
        Toasts.showAllOffersLiveMessage(requireContext())
    }

    override fun showUnableBookOfferMessage() {
        Toasts.showUnableBookOfferMessage(requireContext())
    }

    override fun copyHotelAddressToClipboardAndShowToast(address: String) {
        Clipboard.copyAddress(requireContext(), address)
        Toasts.showHotelAddressCopiedToClipboardToast(requireContext())
    }

    override fun showError(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
    }

    /**
     * Renders the same views as showFullContent but takes the app bar data from hotelAppBarModel.
     */
    private fun showBasicContent(model: HotelScreenModel.BasicContent) {
        showContentViews()
        hotelScreenAdapter.setData(model)
        requireView().hotelCardView.bindTo(model.hotelCardModel)
        requireView().addToFavoritesBtn.isSelected = model.favoriteModel.isInFavorites
        (appBar as HotelAppBarView).bindTo(model.hotelAppBarModel)
    }

    /**
     * Full content also carries suggestions, which handleAction reads from currentModel.
     */
    private fun showFullContent(model: HotelScreenModel.FullContent) {
        showContentViews()
        hotelScreenAdapter.setData(model)
        requireView().hotelCardView.bindTo(model.hotelCardModel)
        requireView().addToFavoritesBtn.isSelected = model.favoriteModel.isInFavorites
        (appBar as HotelAppBarView).bindTo(model.appBarModel)
    }

    private fun showContentViews() {
        requireView().recyclerView.visibility = View.VISIBLE
    }

    /**
     * Only the list is hidden; the card and app bar keep whatever they last showed.
     */
    private fun showLoadingBasicData() {
        requireView().recyclerView.visibility = View.GONE
    }

    /**
     * Notifies the presenter through the relay and returns false.
     */
    override fun onBackPressedHandled(): Boolean {
        screenActions.accept(HotelScreenActions.OnCloseWithBackPressed)
        return false
    }

    /**
     * Holds live objects, the relay and component, rather than parcelable data, so the presenter's
     * stream and dependencies outlive view recreation.
     */
    class HotelScreenSnapshot(
        val screenActions: PublishRelay<Any>,
        val component: HotelComponent,
        val model: HotelScreenModel,
        val scrollState: ScrollState
    ) {

        class ScrollState(
            val appBarExpanded: Boolean,
            val layoutManagerState: Parcelable?
        )
    }

    companion object {
        /**
         * Builds the component from the initial data, external router and feature dependencies
         * before the fragment is attached, so createPresenter can use it.
         */
        fun create(initialData: HotelScreenInitialData, externalRouter: HotelExternalRouter) =
            HotelFragment().apply {
                component = DaggerHotelComponent.factory().create(
                    initialData,
                    externalRouter,
                    hotelFeatureDependencies()
                )
            }
    }
}
