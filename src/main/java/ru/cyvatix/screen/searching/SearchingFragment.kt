/*
 * Runs the screen shown while a flight search is in progress: a map with a plane path, a progress
 * bar, the search summary toolbar and optional suggestion cards. The presenter drives it through
 * the SearchingView callbacks, and clicks are forwarded back to the presenter. Progress comes from
 * progressUpdater, which calls setPlaneProgress. That method moves the plane along the path and
 * maps the value through the current interpolator onto the bar. When the presenter calls
 * finishSearching, a ValueAnimator runs progress up to MAX_PROGRESS and then asks the presenter to
 * show results. Failure and empty results swap the map for a placeholder through a shared
 * AnimatorSet.
 */
package ru.cyvatix.screen.searching

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible

import cyvatix.common.navigation.OnRootReselectHandler
import cyvatix.common.navigation.Tab
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getString

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.calbelor.ui.navigation.HotelsTab
import com.ixdelia.core.featureflags.FeatureFlagsRepository

import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.repositories.plane.PlaneImageCacher
import ru.cyvatix.screen.results.utils.ResultsMenuType
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestion
import ru.cyvatix.screen.searching.view.SearchingPlaceHolder
import ru.cyvatix.screen.searching.view.TooltipView
import ru.cyvatix.ui.ResultsSideMenu
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.activity.TooltipOptions
import ru.cyvatix.ui.fragment.BaseMapMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.CardView
import ru.cyvatix.ui.views.IconizedButton
import ru.cyvatix.ui.views.ProgressButton
import ru.cyvatix.ui.views.SearchParamsToolbarView
import ru.cyvatix.ui.views.map.PlanePathDelegate
import ru.cyvatix.ui.views.map.PlanePathDelegateImpl
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.BackPressable
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.DensityUtil
import ru.cyvatix.utils.ViewCompatUtils
import ru.cyvatix.utils.extentions.animateHeight
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

import timber.log.Timber

class SearchingFragment @Deprecated("Use SearchingFragmentFactory instead") constructor() :
    BaseMapMvpFragment<SearchingView, SearchingPresenter>(), OnMapReadyCallback, SearchingView,
    OnRootReselectHandler, BackPressable, OnNewSearchHandler {

    /**
     * Assigned only in onCreate from the Dagger component and passed to each new
     * PlanePathDelegateImpl.
     */
    private lateinit var planeImageCacher: PlaneImageCacher

    /**
     * Built once in onCreate. It stays null only if building failed, in which case presenter and
     * the other injected fields are never set.
     */
    private var component: SearchingComponent? = null
    private var googleMap: GoogleMap? = null

    /**
     * Recreated on every buildPlanePath and cleared in onDestroyView. Null until the map is ready
     * and a path has been built, so progress updates before then only touch the bar.
     */
    private var planePathDelegate: PlanePathDelegate? = null
    /**
     * Shared by showErrorPlaceholderView and hideNoResultsView. Each cancels the previous set
     * before starting its own, so the two transitions never run at once.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Lazy, so the callback is bound to this instance on first use. Every progress tick the
     * updater emits reaches setPlaneProgress on the same 0..MAX_PROGRESS scale.
     */
    private val progressUpdater by lazy { SearchProgresUpdater(::setPlaneProgress) }
    /**
     * Starts as the hyperbolic curve and is reset to it in buildPlanePath. finishSearching swaps
     * in a line interpolator so the final animation continues from the bar's shown position.
     */
    private var progressBarInterpolator: Interpolator = SearchProgressHyperbolicInterpolator()

    private var featureFlagsRepo: FeatureFlagsRepository? = null
    /**
     * Holds the finishing animation only so onDestroyView can detach and cancel it.
     */
    private var progressAnimator: ValueAnimator? = null

    override fun onNewSearch() {
        presenter.onNewSearch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this instance, with its component and progress state, across configuration changes
        // instead of recreating it.
        retainInstance = true

        createComponent()
        // Injected fields are read from the component here, so createPresenter and every click
        // handler depend on onCreate having run first.
        component?.let {
            presenter = it.searchingPresenter
            planeImageCacher = it.planeImageCacher
            featureFlagsRepo = it.featureFlagsRepository
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.searching_fragment, container, false) as ViewGroup
        addMap(fragmentView, inflater, container, savedInstanceState)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Landscape tablets show progress in the side menu. Other layouts use the progress bar,
        // whose max must match MAX_PROGRESS for setPlaneProgress's scaling.
        if (isLandscapeTablet) {
            requireView().findViewById<ResultsSideMenu>(R.id.sideMenu).setType(ResultsMenuType.SEARCHING)
        } else {
            initProgressView()
        }
        requireView().findViewById<View>(R.id.searchParamsView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                presenter.onSearchFormButtonClicked()
            }
        })
        requireView().findViewById<ProgressButton>(R.id.btnToolbarSubscribe).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                presenter.onSubscribeClicked()
            }
        })
        requireView().findViewById<SearchingPlaceHolder>(R.id.noResults).setOnNewSearchClickListener {
            presenter.onSearchFormButtonClicked()
        }
        // Resumes from the state written by onSaveInstanceState when a bundle exists.
        // restartSearching passes null instead.
        progressUpdater.start(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Every resume is routed through onNewSearch, so the presenter is told of a new search
        // each time the screen becomes visible.
        onNewSearch()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        progressUpdater.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Map and plane path are cleared together because the delegate draws on this map.
        googleMap?.apply {
            clear()
            planePathDelegate?.clear()
            planePathDelegate = null
        }

        // Stopped before the view goes away, because setPlaneProgress calls requireView and would
        // fail on later ticks.
        progressUpdater.stop()

        progressAnimator?.apply {
            // Listeners are removed before cancel because ValueAnimator.cancel also calls
            // onAnimationEnd, which would otherwise call presenter.showResults during teardown.
            removeAllListeners()
            cancel()
            progressAnimator = null
        }

        getBaseActivity().dialogDelegate.dismissDialog()

        super.onDestroyView()
    }

    /**
     * Returns the instance injected in onCreate rather than building a new one.
     */
    override fun createPresenter(): SearchingPresenter {
        return presenter
    }

    override fun displayWaitingSuggestion(suggestion: WaitingSuggestion) {
        // Translation and alpha are reset in case a dismiss animation left the container shifted.
        // Any previous card is replaced, so at most one suggestion shows at a time.
        requireView().findViewById<FrameLayout>(R.id.flSuggestionContainer)?.apply {
            isVisible = true
            translationY = 0f
            alpha = 1f
            removeAllViews()
            addView(createSuggestionView(suggestion, this))
        }
    }

    private fun createSuggestionView(suggestion: WaitingSuggestion, parent: ViewGroup): View {
        // Exhaustive over the suggestion types, so adding a WaitingSuggestion subtype requires a
        // branch here.
        return when (suggestion) {
            is WaitingSuggestion.AppRate -> createAppRateSuggestionView(parent)
            is WaitingSuggestion.Hotels -> createHotelsSuggestionView(parent, suggestion)
            is WaitingSuggestion.Subscriptions -> createSubscriptionSuggestionView(parent)
            is WaitingSuggestion.PriceChart -> createPriceChartSuggestionView(parent)
        }
    }

    private fun createPriceChartSuggestionView(parent: ViewGroup) =
        ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(
                R.layout.view_waiting_suggestion_pricechart, parent, false
            ) as CardView).apply {
                findViewById<IconizedButton>(R.id.btnPriceChartSuggestion).setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(view: View) {
                        presenter.onPriceChartSuggestionClick()
                    }
                })

                findViewById<ImageView>(R.id.btnPriceChartSuggestionClose).setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(view: View) {
                        presenter.onPriceChartSuggestionDismiss()
                    }
                })
            }

    private fun createHotelsSuggestionView(parent: ViewGroup, suggestion: WaitingSuggestion.Hotels) =
        ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(
                R.layout.view_waiting_suggestion_hotels, parent, false
            ) as CardView).apply {

                // The title is filled with the city carried by the suggestion.
                findViewById<TextView>(R.id.tvSuggestionHotelTitle).text =
                    getString(
                        R.string.waiting_suggestion_hotels_title,
                        suggestion.cityName
                    )

                findViewById<TextView>(R.id.btnSuggestionHotelsYes)
                    .setOnClickListener(object : MonkeySafeClickListener() {
                        override fun onSafeClick(view: View) {
                            presenter.onHotelsNeedClick()
                        }
                    })

                // The "No" button and the close icon report the same dismissal to the presenter.
                findViewById<TextView>(R.id.btnSuggestionHotelsNo)
                    .setOnClickListener(object : MonkeySafeClickListener() {
                        override fun onSafeClick(view: View) {
                            presenter.onHotelsSuggestionDismissed()
                        }
                    })

                findViewById<ImageView>(R.id.btnSuggestionHotelsClose)
                    .setOnClickListener(object : MonkeySafeClickListener() {
                        override fun onSafeClick(view: View) {
                            presenter.onHotelsSuggestionDismissed()
                        }
                    })
            }

    private fun createSubscriptionSuggestionView(parent: ViewGroup) =
        ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_waiting_suggestion_subscriptions, parent, false) as CardView)
            .apply {
                findViewById<IconizedButton>(R.id.btnSuggestionSubscribe).setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(view: View) {
                        presenter.onSubscribeClicked()
                    }
                })
                // Closing this card is handled locally by hiding the container, not reported to
                // the presenter.
                findViewById<ImageView>(R.id.btnSuggestionSubscribeClose).setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(view: View) {
                        dismissSuggestions()
                    }
                })
            }

    private fun createAppRateSuggestionView(parent: ViewGroup) =
        ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_waiting_suggestion_app_rate, parent, false) as CardView).apply {
                // checkNotNull throws if the component was never built, because the title needs
                // the app name it provides.
                findViewById<TextView>(R.id.title).text = getString(R.string.app_rate_title, checkNotNull(component).appName())
                findViewById<TextView>(R.id.btnSuggestionAppRateDislike).setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(view: View) {
                        presenter.onAppRateDislikeClick()
                    }
                })
                findViewById<LinearLayout>(R.id.btnSuggestionAppRateLike).setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(view: View) {
                        presenter.onAppRateLikeClick()
                    }
                })
                findViewById<ImageView>(R.id.btnSuggestionAppRateClose).setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(view: View) {
                        presenter.onAppRateDismissed()
                    }
                })
            }

    override fun dismissSuggestions(animate: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.flSuggestionContainer)?.apply {
            // Slides the container down by its own height over 300 ms. Cleanup runs only in the
            // end action, so the views stay in place until the slide finishes.
            if (animate) {
                animate()
                    .setDuration(300)
                    .setInterpolator(AccelerateInterpolator(1.3f))
                    .translationY(height.toFloat())
                    .withEndAction { clearSuggestionsContainerState() }
                    .start()
            } else {
                clearSuggestionsContainerState()
            }
        }
    }

    /**
     * Restores the container to a hidden, unshifted, empty state so the next
     * displayWaitingSuggestion starts from a known position.
     */
    private fun clearSuggestionsContainerState() {
        requireView().findViewById<FrameLayout>(R.id.flSuggestionContainer)?.apply {
            clearAnimation()
            isVisible = false
            translationY = 0f
            alpha = 1f
            removeAllViews()
        }
    }

    private fun initProgressView() {
        requireView().findViewById<ProgressBar>(R.id.searchingProgressBar).max = MAX_PROGRESS
    }

    override fun changeTabBadgeVisibility(tab: Tab, visible: Boolean) {
        (activity as? MainActivity)?.changeTabBadgeVisibility(tab, visible)
    }

    override fun showNeedHotelTooltip() {
        (activity as? MainActivity)?.let {
            val tab = HotelsTab
            val tooltipView = TooltipView(requireContext())
            tooltipView.setTooltipTitle(
                tooltipView.getString(R.string.need_hotel_tooltip_title)
            )
            tooltipView.setTooltipSubtitle(
                tooltipView.getString(R.string.need_hotel_tooltip_subtitle)
            )
            // The margins are converted from dimension resources to pixels before they go into
            // TooltipOptions.
            val horizontalMargin = resources.getDimensionPixelSize(R.dimen.padding_16)
            val verticalMargin = resources.getDimensionPixelSize(R.dimen.padding_22)
            it.displayTooltip(tab, tooltipView, TooltipOptions(horizontalMargin, verticalMargin))
        }
    }

    override fun hideNeedHotelTooltip() {
        (activity as? MainActivity)?.hideTooltip()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // Setup and the presenter callback run only once a non-null map is stored, so the
        // presenter's follow-up calls can rely on googleMap.
        this.googleMap?.let {
            setUpMap()
            presenter.onMapReady()
        }
    }

    override fun buildPlanePath(searchParams: SearchParams, iataWithPositions: List<Pair<String, LatLng>>) {
        // Only positions drive the camera. The IATA codes are used later when looking up route
        // segments.
        val coords = iataWithPositions.map { it.second }
        animateCameraToMarkers(coords)

        // A new search starts again on the hyperbolic curve even if a previous finishSearching
        // switched to the line interpolator.
        progressBarInterpolator = SearchProgressHyperbolicInterpolator()
        planePathDelegate?.clear()
        googleMap?.let {
            // The new path starts at the updater's current progress, so a rebuilt path shows the
            // plane where the search already is. Nothing is drawn if the map is not ready yet.
            planePathDelegate = PlanePathDelegateImpl(
                requireActivity(), it, planeImageCacher,
                MAX_PROGRESS, searchParams.toRouteSegments(iataWithPositions.toMap()),
                progressUpdater.currentProgress
            )
        }
    }

    override fun setSubscribeButtonState(state: SubscribeButtonState, animate: Boolean) {
        requireView().findViewById<View>(R.id.sideMenu)?.let { (it as? ResultsSideMenu)?.setSubscribeButtonState(state) }
        requireView().findViewById<SearchParamsToolbarView>(R.id.searchParamsView).setUpSubscribeButton(state)
    }

    override fun setFoundTicketsCountAndPrice(
        ticketsCount: Int,
        fromPrice: String,
        passengers: Int,
        totalPricePerPassenger: Boolean
    ) {
        requireView().findViewById<View>(R.id.sideMenu)?.let { (it as? ResultsSideMenu)?.setFoundTicketsCount(ticketsCount) }
        requireView().findViewById<TextView>(R.id.tvTicketsFound)?.let {
            // Zero tickets shows the generic searching title instead of a price. For example, 5
            // tickets with 2 passengers and totalPricePerPassenger true gives the plural string
            // for 5 plus a space and the per-passenger label. With 1 passenger no suffix is added.
            val ticketsFoundString = if (ticketsCount == 0) {
                getString(R.string.waiting_title_searching)
            } else {
                val priceDisplayType = when {
                    passengers == 1 -> ""
                    totalPricePerPassenger -> " " + resources.getString(R.string.settings_price_display_per_passenger)
                    else -> " " + resources.getString(R.string.settings_price_display_per_all_passengers)
                }
                // ticketsCount is passed twice: once to choose the plural form and once as the
                // format argument.
                resources.getQuantityString(
                    R.plurals.waiting_label_tickets_found_from_price,
                    ticketsCount,
                    ticketsCount,
                    fromPrice
                ) + priceDisplayType
            }
            it.text = ticketsFoundString
        }
    }

    override fun setTitleData(
        from: String,
        to: String,
        isComplex: Boolean,
        departDate: String,
        returnDate: String?
    ) {
        requireView().findViewById<SearchParamsToolbarView>(R.id.searchParamsView)
            .setParamsText(buildTitleString(from, to, isComplex, departDate, returnDate))
    }

    override fun showNoInternetToast() = Toasts.showNoInternet(activity)

    override fun showSubscriptionNotAvailableForBusinessClassToast() {
        Toasts.Search.showSubscriptionNotAvailableForBusinessClass(activity)
    }

    override fun showSubscriptionErrorToast(throwable: Throwable) =
        Toasts.Subscriptions.showError(activity, throwable)

    override fun showSubscriptionsAddedToast() = Toasts.Subscriptions.showDirectionAdded(activity)

    override fun showSubscriptionsRemovedToast() = Toasts.Subscriptions.showDirectionRemoved(activity)

    override fun showErrorPlaceholder(message: String) {
        val errorTitle = getString(R.string.search_error_title)
        showErrorPlaceholderView(errorTitle, message)
    }

    override fun showNoResultsPlaceholder() {
        val nothingFound = getString(R.string.waiting_label_no_results)
        val noResultsText = getString(R.string.search_nothing_found_message)
        showErrorPlaceholderView(nothingFound, noResultsText)
    }

    override fun restartSearching() {
        // A null bundle makes the updater start fresh rather than resume.
        progressUpdater.start(null)
    }

    override fun finishSearching() {
        // Stopped first so the updater no longer drives setPlaneProgress while the finishing
        // animator takes over.
        progressUpdater.stop()
        val currentProgress = progressUpdater.currentProgress
        // Converts to a fraction and records where the bar currently appears. For example, 400
        // becomes 0.4, and the hyperbolic value at 0.4 is passed with it to the line interpolator.
        val oldProgress = currentProgress / MAX_PROGRESS.toFloat()
        val currentInterpolatedProgress = progressBarInterpolator.getInterpolation(oldProgress)
        progressBarInterpolator = SearchProgressLineInterpolator(
            oldProgress, currentInterpolatedProgress
        )
        planePathDelegate?.searchCompleted()
        animateSearchingFinished(currentProgress)
    }

    private fun showErrorPlaceholderView(title: String, text: String) {
        requireView().findViewById<SearchingPlaceHolder>(R.id.noResults).setData(title, text)

        // Cancels a running show or hide transition so only this one touches the views.
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        val builder = animatorSet
            ?.play(requireView().findViewById<View>(R.id.noResults)!!.fadeIn(false))
            ?.with(requireView().findViewById<View>(R.id.map)!!.fadeOut(View.INVISIBLE, false))
        // The toolbar collapses to 64 dp converted to pixels, for example 128 px at density 2.0.
        // Landscape tablets skip this because they use the side menu.
        if (!isLandscapeTablet) {
            builder?.with(
                requireView().findViewById<FrameLayout>(R.id.toolbarWrapper)!!.animateHeight(
                    (CLOSED_TOOLBAR_BG_HEIGHT_DP * resources.displayMetrics.density).toInt(),
                    false
                )
            )
        }
        // The ticket text and progress bar are optional in some layouts, so they join the set only
        // when present.
        requireView().findViewById<TextView>(R.id.tvTicketsFound)?.let {
            builder?.with(it.fadeOut(View.INVISIBLE, false))
        }
        requireView().findViewById<ProgressBar>(R.id.searchingProgressBar)?.let {
            builder?.with(it.fadeOut(View.INVISIBLE, false))
        }
        animatorSet?.start()
        requireView().findViewById<View>(R.id.sideMenu)?.let { (it as? ResultsSideMenu)?.stopProgressBar() }
    }

    override fun hideNoResultsView() {
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        // The reverse of showErrorPlaceholderView: the map fades in, the placeholder fades to GONE
        // and the toolbar grows back to 112 dp, for example 224 px at density 2.0.
        val builder = animatorSet?.play(requireView().findViewById<View>(R.id.map)!!.fadeIn(false))?.with(
            requireView().findViewById<View>(R.id.noResults)!!.fadeOut(
                View.GONE,
                false
            )
        )
        if (!isLandscapeTablet) {
            builder?.with(
                requireView().findViewById<FrameLayout>(R.id.toolbarWrapper)!!.animateHeight(
                    (FULL_TOOLBAR_BG_HEIGHT_DP * resources.displayMetrics.density).toInt(),
                    false
                )
            )
        }
        requireView().findViewById<TextView>(R.id.tvTicketsFound)?.let {
            builder?.with(it.fadeIn(false))
        }
        requireView().findViewById<ProgressBar>(R.id.searchingProgressBar)?.let {
            builder?.with(it.fadeIn(false))
        }
        animatorSet?.start()
        requireView().findViewById<View>(R.id.sideMenu)?.let { (it as? ResultsSideMenu)?.startProgressBar() }
    }

    override fun onSearchStarted() {
        hideNoResultsView()
    }

    override fun changeVisibilityPriceCalendarButton(isVisible: Boolean) {
        // Only hiding is handled. Passing true leaves the side menu unchanged.
        if (!isVisible) {
            requireView().findViewById<View>(R.id.sideMenu)?.let { (it as? ResultsSideMenu)?.hidePriceCalendar() }
        }
    }

    override fun onReselect(): Boolean = presenter.onTabReselect()

    override fun onBackPressed(): Boolean = presenter.onBackPressed()

    private fun createComponent() {
        component = DaggerSearchingComponent.builder()
            .appComponent(appComponent())
            .searchingDependencies(searchingDependencies())
            .fragmentModule(FragmentModule(this))
            .build()
    }

    private fun addMap(
        fragmentView: ViewGroup,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // With maps available, the base class's onCreateView supplies the map view, which is
        // nested inside this layout's map container. Any failure falls back to the map error
        // screen.
        if (canShowMap()) {
            try {
                val mapView = super.onCreateView(inflater, container, savedInstanceState)
                // Made non-clickable so touches do not reach the map.
                mapView?.isClickable = false
                val mapContainerView = fragmentView.findViewById<ViewGroup>(R.id.map)
                mapContainerView.addView(mapView)

                // getMapAsync is requested only after the container's first layout, with the
                // listener removed so it fires once. The map therefore has a size when onMapReady
                // leads to camera moves.
                mapContainerView.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        ViewCompatUtils.removeOnGlobalLayoutListener(mapContainerView, this)
                        getMapAsync(this@SearchingFragment)
                    }
                })
            } catch (e: Exception) {
                Timber.e(e)
                showMapErrorFragment()
            }
        } else {
            try {
                // Without maps the base onCreateView is still called, and only its
                // resource-missing and null errors are logged and ignored before showing the
                // no-maps screen.
                super.onCreateView(inflater, container, savedInstanceState)
            } catch (e: Resources.NotFoundException) {
                Timber.e(e)
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
            showNoMapsFragment()
        }
    }

    private fun setUpMap() {
        // Compass, zoom, rotation, tilt and the map toolbar are turned off.
        googleMap?.uiSettings?.let {
            it.isCompassEnabled = false
            it.isZoomControlsEnabled = false
            it.isRotateGesturesEnabled = false
            it.isTiltGesturesEnabled = false
            it.isMapToolbarEnabled = false
        }

        // Picks the dark style when the system UI mode is night, otherwise the default style.
        val mapStyle = if (context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        ) {
            R.raw.map_style_dark
        } else {
            R.raw.map_style
        }

        googleMap?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(context, mapStyle)
        )
    }

    private fun animateCameraToMarkers(coords: List<LatLng>) {
        // A single point only recentres the camera. Two or more are fitted into bounds. The list
        // must not be empty, because LatLngBounds.Builder.build throws when nothing was included.
        if (coords.size == 1) {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLng(coords[0]))
        } else {
            val boundsBuilder = LatLngBounds.Builder()
            for (coord in coords) {
                boundsBuilder.include(coord)
            }
            val bounds = boundsBuilder.build()

            // Padding is applied only for the bounds move and then reset to zero, so markers fit
            // inside the inset area without leaving padding on the map afterwards.
            addMapPadding()
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
            restoreMapPadding()
        }
    }

    private fun restoreMapPadding() {
        googleMap?.setPadding(0, 0, 0, 0)
    }

    private fun addMapPadding() {
        // Each side reserves the standard margin plus half a marker width so edge markers are not
        // cut off.
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.guides_standard_margin) +
                resources.getDimensionPixelSize(R.dimen.marker_iata_width) / 2

        val topPadding = resources.getDimensionPixelSize(R.dimen.map_marker_top_padding) +
                resources.getDimensionPixelSize(R.dimen.marker_iata_height) / 2

        // The bottom also reserves the suggestion container's height, or 0 without it, so markers
        // do not end up under a card.
        val bottomPadding = (requireView().findViewById<FrameLayout>(R.id.flSuggestionContainer)?.height ?: 0) +
                resources.getDimensionPixelSize(R.dimen.map_marker_bottom_padding) +
                resources.getDimensionPixelSize(R.dimen.marker_iata_height) / 2

        googleMap?.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
    }

    private fun buildTitleString(
        originIata: String, destinationIata: String,
        isComplex: Boolean, departDate: String, returnDate: String?
    ): String {
        // Builds "origin dot destination, depart", for example "AAA · BBB, <depart>". Complex
        // routes use three dots, and " – <return>" is appended when a return date exists.
        val sb = StringBuilder()
        sb.append(originIata).append(" ")
        if (isComplex) {
            sb.append(resources.getString(R.string.symbol_three_big_dots))
        } else {
            sb.append(resources.getString(R.string.symbol_big_dot))
        }

        // One-way routes and portrait tablets get the long "d MMMM" form. Low-density screens get
        // "dd.MM". All others get a short month with a non-breaking space so the date does not
        // wrap.
        val sdf = when {
            returnDate == null -> "d MMMM"
            AndroidUtils.isTablet(requireActivity()) && AndroidUtils.isPortrait(activity!!) -> "d MMMM"
            DensityUtil.isLowDensity(activity) -> "dd.MM"

            // U+00A0 - non-breaking space
            else -> "dd\u00a0MMM"
        }
        sb.append(" ").append(destinationIata).append(", ")
            .append(DateUtils.convertDateFromToWithoutDot(departDate, "yyyy-MM-dd", sdf))

        if (returnDate != null) {
            sb.append(" ")
                .append(getString(R.string.symbol_dash))
                .append(" ")
                .append(DateUtils.convertDateFromToWithoutDot(returnDate, "yyyy-MM-dd", sdf))
        }
        return sb.toString()
    }

    private fun setPlaneProgress(progress: Int) {
        planePathDelegate?.setProgress(progress)
        // Maps raw progress through the current interpolator onto the bar. For example, 250
        // becomes 0.25; if the interpolator returns 0.5, the bar is set to 500. The plane path
        // gets the raw value.
        val oldProgress = progress / MAX_PROGRESS.toFloat()
        val currentInterpolatedProgress = progressBarInterpolator.getInterpolation(oldProgress)
        val scaledProgress = currentInterpolatedProgress * MAX_PROGRESS
        requireView().findViewById<ProgressBar>(R.id.searchingProgressBar)?.progress = scaledProgress.toInt()
    }

    private fun animateSearchingFinished(fromProgress: Int) {
        progressAnimator = ValueAnimator.ofInt(fromProgress, MAX_PROGRESS).apply {
            // Duration scales with the starting progress, so starting from 400 gives 2000 × 0.4 =
            // 800 ms.
            duration = (PROGRESS_ANIMATION_FINISH_DURATION * (fromProgress / MAX_PROGRESS.toFloat())).toLong()
            addUpdateListener { valueAnimator -> setPlaneProgress(valueAnimator.animatedValue as Int) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    // Results are requested only when the animation ends. onDestroyView removes
                    // this listener before cancelling, so teardown does not trigger it.
                    presenter.showResults()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            start()
        }
    }

    companion object {
        private const val CLOSED_TOOLBAR_BG_HEIGHT_DP = 64
        private const val FULL_TOOLBAR_BG_HEIGHT_DP = 112
        private const val PROGRESS_ANIMATION_FINISH_DURATION: Long = 2000
        /**
         * The shared scale for updater values, the bar's max and the plane path delegate.
         */
        private const val MAX_PROGRESS = 1000
    }

    private fun SearchParams.toRouteSegments(iataToCoords: Map<String, LatLng>): List<PlanePathDelegate.RouteSegment> {
        // A type of 1 keeps every segment, while any other type keeps only the first.
        val routePoints = when (type) {
            1 -> segments
            else -> segments.take(1)
        }
        // Segments whose origin or destination has no known coordinates are dropped, so the result
        // can be shorter than the input or empty.
        return routePoints.mapNotNull { segment ->
            val origin = iataToCoords[segment.origin]
            val destination = iataToCoords[segment.destination]
            if (origin != null && destination != null) {
                PlanePathDelegate.RouteSegment(origin, segment.origin, destination, segment.destination)
            } else {
                null
            }
        }
    }
}
