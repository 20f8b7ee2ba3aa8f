/*
 * Contract the settings presenter fills: authorization and profile section, currency, price
 * display toggles, widget airport, country, unit system and build-specific options.
 */
package ru.cyvatix.screen.settings

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.misc.Currency
import ru.cyvatix.utils.AppBuildInfo

interface SettingsMvpView : MvpView {
    fun setUpForUserAuthorized(authorized: Boolean)
    fun updateCurrencyView(currency: Currency)
    fun setUpDirectCheckBox(isChecked: Boolean)
    fun setUpTotalPricePerPassenger(totalPricePerPassenger: Boolean)
    fun setUpTotalPricePerNight(totalPricePerNight: Boolean)
    fun setUpTotalPricePerNightVisibility(isVisible: Boolean)
    /**
     * cityName may be null, unlike the other text values here.
     */
    fun setUpWidgetAirport(cityName: String?)
    fun setUpSelectedCountry(selectedCountryName: String)
    fun setUpUnitSystem(unitSystemStr: String)
    fun setUpBuildTypeFeatures(buildInfo: AppBuildInfo)
    fun setUpProfileSectionVisibility(isVisible: Boolean)
}
