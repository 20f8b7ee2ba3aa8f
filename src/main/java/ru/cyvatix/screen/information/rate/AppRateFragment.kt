/*
 * Shows the app-rate screen. It inflates the layout, fills the title with the app name, and turns
 * like and dislike clicks into actions on a relay that the presenter observes. The Dagger
 * component is set either by create or by setInitialSnapshot, and it must exist before the
 * presenter is created because createPresenter reads it. takeSnapshot hands back the same
 * component so it can be reused rather than rebuilt.
 */
package ru.cyvatix.screen.information.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import cyvatix.common.navigation.SavableFragment
import cyvatix.common.ui.util.MonkeySafeClickListener

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import ru.cyvatix.base.R
import ru.cyvatix.screen.information.rate.AppRateMvpView.AppRateViewAction.OnDislikeClicked
import ru.cyvatix.screen.information.rate.AppRateMvpView.AppRateViewAction.OnLikeClicked
import ru.cyvatix.ui.fragment.BaseMvpFragment

class AppRateFragment : BaseMvpFragment<AppRateMvpView, AppRatePresenter>(), AppRateMvpView, SavableFragment {

    private lateinit var component: AppRateComponent

    /**
     * A PublishRelay emits only to current subscribers, so a click made before the presenter
     * subscribes is lost.
     */
    private val viewActions = PublishRelay.create<AppRateMvpView.AppRateViewAction>()

    /**
     * Reading the lateinit component before it is set throws UninitializedPropertyAccessException.
     */
    override fun createPresenter(): AppRatePresenter = component.appRatePresenter()

    override fun observeActions(): Observable<AppRateMvpView.AppRateViewAction> = viewActions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_app_rate, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).text = getString(R.string.app_rate_title, component.appName())
        view.findViewById<LinearLayout>(R.id.likeButton).setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) = viewActions.accept(OnLikeClicked)
            }
        )
        view.findViewById<Button>(R.id.dislikeButton).setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    viewActions.accept(OnDislikeClicked)
                }
            }
        )
    }

    override fun takeSnapshot(): AppRateComponent = component

    /**
     * Any snapshot other than a non-null AppRateComponent makes this cast throw.
     */
    override fun setInitialSnapshot(snapshot: Any?) {
        component = snapshot as AppRateComponent
    }

    companion object {

        /**
         * Sets the component right after construction, before the fragment is attached and asked
         * for its presenter.
         */
        fun create(dependencies: AppRateDependencies): AppRateFragment = AppRateFragment().apply {
            component = AppRateComponent.init(this, dependencies)
        }
    }
}
