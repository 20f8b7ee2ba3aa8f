/*
 * Shows the search form screen in one of two layouts: a compact toolbar layout when the portable
 * flag is set, or a full-page layout otherwise. newInstance stores the flags in the arguments,
 * onCreate reads them back, and onCreateView inflates the chosen layout and applies any requested
 * start page once. onViewCreated then adjusts the full layout for the SDK build type and the
 * status bar. For the IXDELIA build type it also shows a background image, and on tablets it
 * flattens the card.
 */
package ru.cyvatix.screen.searchform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.google.android.gms.maps.MapsInitializer
import com.ixdelia.utils.BuildInfo
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormView
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.views.ToolbarSearchFormContainer
import ru.cyvatix.utils.AppBuildInfo

class SearchFormFragment : BaseFragment() {

    companion object {

        private const val IS_PORTABLE = "IS_PORTABLE"
        private const val INITIAL_PAGE = "INITIAL_PAGE"

        /**
         * INITIAL_PAGE is written only when a page is given, so onCreate can use containsKey to
         * tell "no page" apart from page 0.
         */
        fun newInstance(isPortable: Boolean = false, initialPage: Int? = null): SearchFormFragment {
            val fragment = SearchFormFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putBoolean(IS_PORTABLE, isPortable)

            initialPage?.let {
                fragment.arguments?.putInt(INITIAL_PAGE, it)
            }

            return fragment
        }
    }

    private var isPortable: Boolean = false

    private val appBuildInfo: AppBuildInfo = CyvatixDependencies.get().appBuildInfo()

    private var initialPage: Int? = null

    private var disposable: Disposable = Disposables.empty()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A retained instance is not created again on configuration changes, so onCreate does not
        // run then. Once setUpInitialState clears initialPage, the page is not re-applied to a
        // recreated view.
        retainInstance = true
        super.onCreate(savedInstanceState)

        arguments?.let {
            isPortable = it.getBoolean(IS_PORTABLE, false)
            // Without this check, getInt would return 0 for a missing key and a page would always
            // be forced.
            if (it.containsKey(INITIAL_PAGE)) {
                initialPage = it.getInt(INITIAL_PAGE)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = if (isPortable) R.layout.toolbar_search_form else R.layout.fragment_search_form
        val view = inflater.inflate(layout, container, false)

        // This runs on the new root before it is returned, because requireView() would throw
        // before onCreateView completes.
        setUpInitialState(view)
        MapsInitializer.initialize(context)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SDK height trimming and status bar padding apply only to the full-page layout; the
        // toolbar layout is left as inflated.
        if (!isPortable) {
            if (isSdk()) {
                setUpSdkCardViewHeight()
            }
            addPaddingForStatusBar(requireView().findViewById(R.id.searchFormView))
        }

        if (appBuildInfo.appType == BuildInfo.AppType.IXDELIA) {
            requireView().findViewById<ImageView>(R.id.searchFormBackgroundView)?.isVisible = true
            // On tablets the card loses its background and shadow, so it draws no surface over the
            // visible background image.
            if (isTablet) {
                requireView().findViewById<CardView>(R.id.cardView)?.setBackgroundResource(android.R.color.transparent)
                requireView().findViewById<CardView>(R.id.cardView)?.cardElevation = 0F
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposable.dispose()
    }

    /**
     * Shrinks the card by the tab height plus half a margin. For example, a 600 px card with a 48
     * px tab and an 8 px margin becomes 544 px. Each new view starts from its inflated params, so
     * the cut is applied once per view.
     */
    private fun setUpSdkCardViewHeight() {
        val cardView = requireView().findViewById<CardView>(R.id.cardView)
        cardView?.let {
            it.layoutParams.height = it.layoutParams.height -
                resources.getDimensionPixelSize(R.dimen.sliding_tab_height) -
                resources.getDimensionPixelSize(R.dimen.guides_half_standard_margin)
            cardView.requestLayout()
        }
    }

    /**
     * Reads the build type through AppComponent and is true only for the SDK type.
     */
    private fun isSdk(): Boolean = AppComponent.get().appBuildInfo().appType == BuildInfo.AppType.SDK

    /**
     * Both lookups are nullable because only one of the two containers exists in a given layout;
     * whichever exists is moved to the page. Clearing initialPage afterwards makes the start page
     * a one-time request.
     */
    private fun setUpInitialState(root: View) {
        initialPage?.let {
            val searchFormView = root.findViewById<SearchFormView>(R.id.searchFormView)
            searchFormView?.switchToPage(it, false)

            val toolbarFormContainer = root.findViewById<ToolbarSearchFormContainer>(R.id.toolbarSearchFormContainer)
            toolbarFormContainer?.selectPage(it)

            initialPage = null
        }
    }
}
