/*
 * Binds the settings screen layout to its presenter in the MVP style. Construction builds a Dagger
 * component and sets its presenter, inflation wires every tappable row to one click handler, and
 * clicks are routed to presenter calls. The presenter pushes state back through the setUp and
 * update methods, which fill texts and show or hide sections. The build type decides which
 * sections stay visible. The no-op profile callbacks let the view sit inside a profile screen.
 */
package ru.cyvatix.screen.settings

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import cyvatix.common.ui.util.getString

import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout
import com.ixdelia.utils.BuildInfo

import kotlinx.android.synthetic.main.view_settings.view.*

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.misc.Currency
import ru.cyvatix.screen.profile.view.BaseProfileViewCallbacks
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.Hacks

class SettingsView constructor(context: Context, attrs: AttributeSet) : MvpRelativeLayout<SettingsMvpView, SettingsPresenter>(context, attrs), SettingsMvpView, BaseProfileViewCallbacks, View.OnClickListener {

    override fun getTitle(): String? = resources.getString(R.string.settings)

    override fun getLandscapeMenuItemId(): Int = R.id.btnSettings

    /**
     * Runs at construction, before inflation finishes, so the presenter already exists when
     * createPresenter is asked for it.
     */
    init {
        DaggerSettingsComponent.builder()
                .appComponent(AppComponent.get())
                .viewModule(ViewModule(this))
                .build()
                .settingsPresenter
                .also(this::setPresenter)
    }

    /**
     * Hands back the presenter set in init rather than building a new one, so the view keeps a
     * single presenter instance.
     */
    override fun createPresenter(): SettingsPresenter {
        return super.getPresenter() as SettingsPresenter
    }

    /**
     * Saving and restoring pass straight to the View methods, so only state kept by the base
     * layout survives.
     */
    override fun saveState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    override fun restoreState(savedState: Parcelable) {
        super.onRestoreInstanceState(savedState)
    }

    fun updateScreen() {
        presenter.onNeedToUpdate()
    }

    /**
     * The synthetic view references only resolve once the layout is inflated, so listeners are
     * attached here and not in init.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        btnCurrency.setOnClickListener(this)
        btnRegion.setOnClickListener(this)
        twTotalPricePerPassenger.setOnClickListener(this)
        twTotalPricePerNight.setOnClickListener(this)
        twUnitSystem.setOnClickListener(this)
        btnWidgetOrigin.setOnClickListener(this)
        swOnlyDirectFlights.setOnClickListener(this)
        btnExportProfile.setOnClickListener(this)
        btnDeleteProfile.setOnClickListener(this)
    }

    /**
     * Matches the clicked view by identity. A view that matches no branch does nothing.
     */
    override fun onClick(v: View?) {
        val presenter: SettingsPresenter = presenter

        // When this check returns true the click is dropped before any presenter call.
        if (Hacks.needToPreventDoubleClick()) {
            return
        }

        when {
            v === btnCurrency -> presenter.onCurrencyButtonClicked()
            v === btnRegion -> presenter.onRegionButtonClicked()
            v === twTotalPricePerPassenger -> presenter.onTotalPricePerPassengerClicked()
            v === twTotalPricePerNight -> presenter.onTotalPricePerNightClicked()
            v === twUnitSystem -> presenter.onUnitSystemClicked()
            v === btnWidgetOrigin -> presenter.onWidgetOriginButtonClicked()
            // Passes the switch's current checked state to the presenter.
            v === swOnlyDirectFlights -> presenter.onlyDirectFlightsChecked(swOnlyDirectFlights.isChecked)
            v === btnExportProfile -> presenter.onExportProfileClick()
            v === btnDeleteProfile -> presenter.onDeleteProfileClick()
        }
    }

    /**
     * Hides the delete row and its divider only when the user is not authorized. Passing true
     * leaves their visibility as it is.
     */
    override fun setUpForUserAuthorized(authorized: Boolean) {
        if (!authorized) {
            deleteAccountDivider.visibility = View.GONE
            btnDeleteProfile.visibility = View.GONE
        }
    }

    /**
     * capitalize only uppercases the first character, so a name such as "rub" shows as "Rub".
     */
    override fun updateCurrencyView(currency: Currency) {
        tvCurrencyCode.text = currency.name.capitalize()
    }

    override fun setUpDirectCheckBox(isChecked: Boolean) {
        swOnlyDirectFlights.isChecked = isChecked
    }

    /**
     * Builds the label from two strings joined by a space: the shared prices prefix, then either
     * the per-passenger or the all-passengers suffix.
     */
    override fun setUpTotalPricePerPassenger(totalPricePerPassenger: Boolean) {
        twTotalPricePerPassenger.value = ("${getString(R.string.settings_price_display_prices)} ${getString((if (totalPricePerPassenger) R.string.settings_price_display_per_passenger else R.string.settings_price_display_per_all_passengers))}")
    }

    override fun setUpTotalPricePerNight(totalPricePerNight: Boolean) {
        twTotalPricePerNight.value = ("${getString(R.string.settings_price_display_prices)} ${getString(if (totalPricePerNight) R.string.settings_price_display_per_night else R.string.settings_price_display_per_all_nights)}")
    }

    /**
     * The row and its divider are toggled together, so no stray divider is left behind.
     */
    override fun setUpTotalPricePerNightVisibility(isVisible: Boolean) {
        twTotalPricePerNight.visibility = if (isVisible) VISIBLE else GONE
        totalPricePerNightDivider.visibility = if (isVisible) VISIBLE else GONE
    }

    override fun setUpWidgetAirport(cityName: String?) {
        btnWidgetOrigin.setText(cityName)
    }

    override fun setUpSelectedCountry(selectedCountryName: String) {
        tvRegion.text = selectedCountryName
    }

    override fun setUpUnitSystem(unitSystemStr: String) {
        twUnitSystem.value = (unitSystemStr)
    }

    /**
     * The export button text is formatted with the app name. IXDELIA and SDK builds hide their own
     * sets of sections, and any other type keeps the layout as inflated.
     */
    override fun setUpBuildTypeFeatures(buildInfo: AppBuildInfo) {
        btnExportProfile.text = getString(R.string.export_profile_data, buildInfo.appName)
        when (buildInfo.appType) {
            BuildInfo.AppType.IXDELIA -> setUpIxdeliaFeatures()
            BuildInfo.AppType.SDK -> setUpSdkFeatures()
            else -> {}
        }
    }

    private fun setUpSdkFeatures() {
        llProfileSection.visibility = View.GONE
        llWidgetSection.visibility = View.GONE
    }

    /**
     * Can show the profile section again after setUpSdkFeatures has hidden it, so the order of
     * these calls decides the result.
     */
    override fun setUpProfileSectionVisibility(isVisible: Boolean) {
        llProfileSection.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setUpIxdeliaFeatures() {
        llWidgetSection.visibility = View.GONE
        tvEngTitle.visibility = View.GONE
        tvTotalPriceDescription.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {}

    override fun onViewAttached(profileFragment: ProfileFragment) {}

    override fun onViewDetached(profileFragment: ProfileFragment) {}

    companion object {
        @JvmStatic
        @Keep
        fun create(parent: ViewGroup): SettingsView {
            // The view is inflated with attachToRoot false, so the caller must add it to the
            // parent. The layout root must be a SettingsView or the cast throws.
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.view_settings, parent, false) as SettingsView
        }
    }
}
