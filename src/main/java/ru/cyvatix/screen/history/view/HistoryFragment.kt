/*
 * Hosts the history layout and keeps its no-internet banner in step with connectivity. The
 * fragment registers on the shared event bus when its view is created and unregisters when the
 * view is destroyed, so bus events arrive only while a view exists. After the first layout pass it
 * readies the banner and sets it from the current online state. Later connectivity events animate
 * the banner and adjust the history view's top padding. The instance is retained across
 * configuration changes.
 */
package ru.cyvatix.screen.history.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.squareup.otto.Subscribe
import kotlinx.android.synthetic.main.search_history_fragment.historyView
import kotlinx.android.synthetic.main.search_history_fragment.view.noInternetView
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.InternetAvailabilityChangedEvent
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.ViewCompatUtils

class HistoryFragment: BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance can build its view more than once, which is why bus registration
        // is tied to the view's lifecycle.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        BusProvider.getInstance().register(this)
        val rootView = inflater.inflate(R.layout.search_history_fragment, container, false) as ViewGroup
        setUpViews(rootView)
        setUpTitle(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BusProvider.getInstance().unregister(this)
    }

    // Called from onCreateView, before the fragment's view is attached, so the title view is looked up in rootView
    private fun setUpTitle(rootView: ViewGroup) {
        val title = resources.getString(R.string.history_title)
        // Tablets put the title into the layout's own title view; phones set it on the activity
        // instead.
        if(AndroidUtils.isTablet(requireContext())) {
            val titleTextView = rootView.findViewById<TextView>(R.id.tvTitle)
            titleTextView?.text = title
        } else {
            activity?.title = title
        }
    }

    @Subscribe fun onInternetAvailabilityChanged(event: InternetAvailabilityChangedEvent) {
        requireView().noInternetView.animateVisibilityAndChangeTopPadding(
            event.internetAvailable,
            historyView
        )
    }

    private fun setUpViews(rootView: ViewGroup) {
        rootView.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on the first call, so the banner is initialised once per view rather
                    // than on every later layout pass.
                    ViewCompatUtils.removeOnGlobalLayoutListener(rootView, this)
                    requireView().noInternetView.setReadyForAction()
                    requireView().noInternetView.setVisibilityAndChangeTopPadding(
                        AndroidUtils.isOnline(requireActivity()),
                        historyView
                    )
                }
            })
    }

}
