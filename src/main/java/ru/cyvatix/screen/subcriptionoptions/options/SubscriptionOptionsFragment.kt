/*
 * Shows a direction's subscription options in a fragment made through create, which stores the
 * direction id in its arguments. Once the view exists it wires the cancel text and the flexibility
 * switch to the presenter and asks it to load the current settings, which come back through
 * bindView. When the view is destroyed, the switch's last state is handed to the presenter, which
 * decides whether to save it.
 */
package ru.cyvatix.screen.subcriptionoptions.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.RobotoSwitchCompat

class SubscriptionOptionsFragment : BaseMvpFragment<SubscriptionOptionsMvpView, SubscriptionOptionsPresenter>(),
    SubscriptionOptionsMvpView {

    /**
     * Built when the fragment is constructed; onCreate takes the presenter from it, so
     * createPresenter relies on onCreate having run first.
     */
    private val component = DaggerSubscriptionOptionsComponent
        .builder()
        .appComponent(appComponent())
        .fragmentModule(FragmentModule(this))
        .build()

    override fun showToastNoInternetAvailable() {
        Toasts.showNoInternet(context)
    }

    override fun displayError(throwable: Throwable) {
        Toasts.showUnknownError(requireContext(), throwable)
    }

    override fun createPresenter(): SubscriptionOptionsPresenter = presenter

    override fun bindView(viewModel: SubscriptionOptionsViewModel) {
        requireView().findViewById<RobotoSwitchCompat>(R.id.switchFlexibility).isChecked =
            viewModel.isFlexibleSubscription
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = component.getPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_subscription_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once and captured by the click listener below; getDirectionId throws if the
        // fragment was not given the argument through create.
        val directionId = getDirectionId()

        requireView().findViewById<TextView>(R.id.tvSubscriptionCancel).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onUnsubscribeClick(directionId)
            }
        })

        requireView().findViewById<RobotoSwitchCompat>(R.id.switchFlexibility).setOnCheckedChangeListener { _, isChecked ->
            presenter.onFlexibilityChanged(isChecked)
        }

        // Loading starts only after both listeners are attached, so the state that bindView later
        // applies is set while the switch is already being listened to.
        presenter.onLoadSubscriptionOptions(directionId)
    }

    private fun getDirectionId(): String {
        return arguments?.getString(ARG_DIRECTION_ID)
            ?: throw IllegalArgumentException("directionId must be not null or empty")
    }

    override fun onDestroyView() {
        // Read before super.onDestroyView, while the view still exists; the presenter compares
        // this value with what it loaded and may skip saving.
        val flexibility = requireView().findViewById<RobotoSwitchCompat>(R.id.switchFlexibility).isChecked
        presenter.onChangeSubscriptionOptions(getDirectionId(), flexibility)
        super.onDestroyView()
    }

    companion object {
        private const val ARG_DIRECTION_ID = "arg_direction_id"

        fun create(directionId: String): SubscriptionOptionsFragment =
            SubscriptionOptionsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DIRECTION_ID, directionId)
                }
            }
    }
}
