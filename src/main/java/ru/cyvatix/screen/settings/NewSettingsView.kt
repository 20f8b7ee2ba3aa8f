/*
 * Builds a settings screen as a Mosby MVP layout. It inflates its own layout, sends taps on its
 * rows to a SettingsPresenter, and offers setters the presenter calls to show currency, region,
 * price display, unit system, widget origin and which sections are visible. The presenter comes
 * from a Dagger component and is installed during construction, so createPresenter only hands that
 * instance back. The build type hides whole sections, and a user who is not authorized loses the
 * delete-profile row.
 */
package ru.cyvatix.screen.settings

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import cyvatix.common.ui.util.getString

import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout
import com.ixdelia.utils.BuildInfo

import kotlinx.android.synthetic.main.view_new_settings.view.*

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.misc.Currency
import ru.cyvatix.screen.profile.view.BaseProfileViewCallbacks
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.ui.views.InformationButtonView
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.Hacks

class NewSettingsView(
    context: Context,
    attrs: AttributeSet? = null
) : MvpRelativeLayout<SettingsMvpView, SettingsPresenter>(context, attrs), SettingsMvpView, BaseProfileViewCallbacks,
    View.OnClickListener
{

    init {
        View.inflate(context, R.layout.view_new_settings, this)
        // The view is built in code, not inflated from XML, so the framework never calls
        // onFinishInflate on it. This call wires up the click listeners, and without it no row
        // would respond.
        onFinishInflate()

        // The component gets ViewModule(this), so the presenter it builds is tied to this view
        // instance.
        setPresenter(
            DaggerSettingsComponent.builder()
                .appComponent(AppComponent.get())
                .viewModule(ViewModule(this))
                .build()
                .settingsPresenter
        )
    }

    // Returns the presenter already set in init instead of building a second one.
    override fun createPresenter(): SettingsPresenter {
        return getPresenter()
    }

    override fun getTitle() = resources.getString(R.string.settings)

    override fun getLandscapeMenuItemId() = R.id.btnSettings

    // saveState and restoreState pass the layout's own View instance state through the
    // BaseProfileViewCallbacks interface.
    override fun saveState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    override fun restoreState(savedState: Parcelable) {
        super.onRestoreInstanceState(savedState)
    }

    fun updateScreen() {
        presenter.onNeedToUpdate()
    }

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

    override fun onClick(view: View?) {
        val presenter = presenter
        // When this returns true the tap is dropped and the presenter never sees it.
        if (Hacks.needToPreventDoubleClick()) {
            return
        }
        // Views are matched by identity. A view not listed here is ignored.
        when (view) {
            btnCurrency -> presenter.onCurrencyButtonClicked()
            btnRegion -> presenter.onRegionButtonClicked()
            twTotalPricePerPassenger -> presenter.onTotalPricePerPassengerClicked()
            twTotalPricePerNight -> presenter.onTotalPricePerNightClicked()
            twUnitSystem -> presenter.onUnitSystemClicked()
            btnWidgetOrigin -> presenter.onWidgetOriginButtonClicked()
            swOnlyDirectFlights -> presenter.onlyDirectFlightsChecked(swOnlyDirectFlights.isChecked)
            btnExportProfile -> presenter.onExportProfileClick()
            btnDeleteProfile -> presenter.onDeleteProfileClick()
        }
    }

    // This call only hides the views. Passing true does not show the divider and button again if
    // an earlier call hid them.
    override fun setUpForUserAuthorized(authorized: Boolean) {
        if (!authorized) {
            deleteAccountDivider.visibility = View.GONE
            btnDeleteProfile.visibility = View.GONE
        }
    }

    override fun updateCurrencyView(currency: Currency) {
        // capitalize only upper-cases the first character, so "usd" becomes "Usd" and "USD" stays
        // "USD".
        tvCurrencyCode.text = currency.name.capitalize()
    }

    override fun setUpDirectCheckBox(isChecked: Boolean) {
        swOnlyDirectFlights.isChecked = isChecked
    }

    override fun setUpTotalPricePerPassenger(totalPricePerPassenger: Boolean) {
        // Joins the shared prefix and a suffix with one space. The flag picks the per-passenger
        // suffix when true and the all-passengers suffix when false.
        twTotalPricePerPassenger.value = (
            "${getString(R.string.settings_price_display_prices)} ${
                getString(
                    if (totalPricePerPassenger) {
                        R.string.settings_price_display_per_passenger
                    } else {
                        R.string.settings_price_display_per_all_passengers
                    }
                )
            }"
        )
    }

    override fun setUpTotalPricePerNight(totalPricePerNight: Boolean) {
        twTotalPricePerNight.value = (
            "${getString(R.string.settings_price_display_prices)} ${
                getString(
                    if (totalPricePerNight) {
                        R.string.settings_price_display_per_night
                    } else {
                        R.string.settings_price_display_per_all_nights
                    }
                )
            }"
        )
    }

    override fun setUpTotalPricePerNightVisibility(isVisible: Boolean) {
        // The row and its divider switch together, so no divider is left behind a row that is
        // GONE.
        twTotalPricePerNight.visibility = if (isVisible) View.VISIBLE else View.GONE
        totalPricePerNightDivider.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setUpWidgetAirport(cityName: String?) {
        (btnWidgetOrigin as InformationButtonView).setText(cityName)
    }

    override fun setUpSelectedCountry(selectedCountryName: String) {
        tvRegion.text = selectedCountryName
    }

    override fun setUpUnitSystem(unitSystemStr: String) {
        twUnitSystem.value = (unitSystemStr)
    }

    // The export label takes the app name as a format argument; the IXDELIA and SDK types then
    // hide sections, and every other type keeps the full layout.
    override fun setUpBuildTypeFeatures(buildInfo: AppBuildInfo) {
        // The app name fills the format argument of the export label, whatever the build type.
        btnExportProfile.text = getString(R.string.export_profile_data, buildInfo.appName)
        when (buildInfo.appType) {
            BuildInfo.AppType.IXDELIA -> setUpIxdeliaFeatures()
            BuildInfo.AppType.SDK -> setUpSdkFeatures()
            else -> {}
        }
    }

    // SDK builds drop both the profile and widget sections.
    private fun setUpSdkFeatures() {
        llProfileSection.visibility = View.GONE
        llWidgetSection.visibility = View.GONE
    }

    // This can show the profile section again after setUpSdkFeatures hid it, so what ends up on
    // screen depends on which of the two runs last.
    override fun setUpProfileSectionVisibility(isVisible: Boolean) {
        llProfileSection.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // These builds keep the profile section but hide the widget section and two text labels.
    private fun setUpIxdeliaFeatures() {
        llWidgetSection.visibility = View.GONE
        tvEngTitle.visibility = View.GONE
        tvTotalPriceDescription.visibility = View.GONE
    }

    override fun onViewDetached(profileFragment: ProfileFragment) {
    }

    override fun onViewAttached(profileFragment: ProfileFragment) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
    }

    companion object {
        /**
         * create reads only the parent's context. It does not add the new view to parent.
         */
        @JvmStatic
        @Keep
        fun create(parent: ViewGroup): NewSettingsView {
            val context = parent.context
            return NewSettingsView(context)
        }
    }
}
