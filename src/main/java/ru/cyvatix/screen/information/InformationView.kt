/*
 * Information page inside the profile screen that shows the app version and a menu whose taps are
 * routed to InformationPresenter. It is built through create, which inflates the layout and then
 * sets up the Dagger component that supplies the presenter. createPresenter only hands back that
 * presenter, so setUpComponent must have assigned it before createPresenter is called. The profile
 * lifecycle and activity-result callbacks are left empty.
 */
package ru.cyvatix.screen.information

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.profile.dependency.ProfileModule
import ru.cyvatix.screen.profile.router.ProfileScreenRouter
import ru.cyvatix.screen.profile.view.BaseProfileViewCallbacks
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.ProfileMenuItemView
import ru.cyvatix.utils.Hacks

class InformationView(
    context: Context,
    attrs: AttributeSet
) : MvpRelativeLayout<InformationMvpView, InformationPresenter>(context, attrs),
    BaseProfileViewCallbacks, InformationMvpView, View.OnClickListener {

    @SuppressLint("SetTextI18n")
    override fun onFinishInflate() {
        super.onFinishInflate()
        val info = CyvatixDependencies.get().appBuildInfo()
        // For example, versionName 1.2.3 and versionCode 45 display as "1.2.3(45)"; the text is
        // built by string concatenation, which is why the i18n lint warning is suppressed.
        findViewById<TextView>(R.id.tvVersion).text = "${info.versionName}(${info.versionCode})"

        findViewById<ProfileMenuItemView>(R.id.btnAirlines).setOnClickListener(this)
        findViewById<ProfileMenuItemView>(R.id.btnLicense).setOnClickListener(this)
        findViewById<ProfileMenuItemView>(R.id.btnTechnologyPartners).setOnClickListener(this)
        findViewById<ProfileMenuItemView>(R.id.btnRate).setOnClickListener(this)
        findViewById<ProfileMenuItemView>(R.id.btnRecommend).setOnClickListener(this)

        // The dev settings item is hidden on every inflation.
        findViewById<ProfileMenuItemView>(R.id.btnDevSettings).visibility = View.GONE
    }

    private lateinit var component: InformationComponent

    override fun showNoInternetMessage() {
        Toasts.showNoInternet(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onViewAttached(profileFragment: ProfileFragment) {
    }

    override fun onViewDetached(profileFragment: ProfileFragment) {
    }

    override fun onClick(v: View?) {
        // Hacks.needToPreventDoubleClick decides whether this tap is dropped as a repeat; when it
        // returns true, no presenter call happens.
        if (Hacks.needToPreventDoubleClick()) {
            return
        }

        // Compares the clicked view by identity with each button, looked up again by id; a view
        // that matches none falls through and nothing happens.
        when (v) {
            findViewById<ProfileMenuItemView>(R.id.btnAirlines) -> presenter.onAirlinesClicked()
            findViewById<ProfileMenuItemView>(R.id.btnLicense) -> presenter.onLicenceClicked()
            findViewById<ProfileMenuItemView>(R.id.btnTechnologyPartners) -> presenter.onTechnologyPartnersClicked()
            findViewById<ProfileMenuItemView>(R.id.btnRate) -> presenter.onRateClicked()
            findViewById<ProfileMenuItemView>(R.id.btnRecommend) -> presenter.onRecommendClicked()
            findViewById<ProfileMenuItemView>(R.id.btnDevSettings) -> presenter.onDevSettingsClicked()
        }
    }

    override fun createPresenter(): InformationPresenter {
        // Returns the presenter already assigned in setUpComponent instead of building a new one.
        return presenter
    }

    override fun getTitle(): String? {
        return resources.getString(R.string.label_information)
    }

    override fun getLandscapeMenuItemId(): Int {
        return R.id.btnInformation
    }

    override fun saveState(): Parcelable? {
        // Delegates to standard View state saving so that the profile screen can store and restore
        // this page.
        return onSaveInstanceState()
    }

    override fun restoreState(savedState: Parcelable?) {
        onRestoreInstanceState(savedState)
    }

    private fun setUpComponent(screenRouter: ProfileScreenRouter) {
        // Builds the component from the application-wide AppComponent, a ProfileModule around the
        // given router and a ViewModule for this view, then takes its presenter.
        component = DaggerInformationComponent.builder()
            .appComponent(AppComponent.get())
            .profileModule(ProfileModule(screenRouter))
            .viewModule(ViewModule(this))
            .build()
        presenter = component.presenter
    }

    companion object {
        @JvmStatic
        @Keep
        fun create(parent: ViewGroup, screenRouter: ProfileScreenRouter): ViewGroup {
            val layoutId = R.layout.view_information
            val context = parent.context
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating with attachToRoot set to false leaves adding the view to the caller; the
            // cast requires the layout root to be an InformationView.
            val view = inflater.inflate(layoutId, parent, false) as InformationView
            view.setUpComponent(screenRouter)
            return view
        }
    }
}
