/*
 * Wraps ProfileService for profile, user-setting and passenger calls and converts app-side values
 * into their API forms. Each update method passes actualizeSettings a UserSettings built with only
 * its own field and returns the service's Completable as it is. updateDocuments maps stored
 * PersonalInfo records to PassengerApiModel before the call.
 */
package ru.cyvatix.repositories.profile

import io.reactivex.Completable
import io.reactivex.Single
import ru.cyvatix.api.profile.ProfileService
import ru.cyvatix.api.profile.entity.DocumentApiModel
import ru.cyvatix.api.profile.entity.PassengerApiModel
import ru.cyvatix.api.profile.entity.PassengersRequestBody
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.api.profile.entity.UserSettings
import ru.cyvatix.api.profile.entity.UserSettingsParams
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.utils.DateUtils
import java.util.ArrayList
import javax.inject.Inject

class ProfileRepository @Inject constructor(
    private val profileService: ProfileService
) {

    fun requestProfile(): Single<Profile> = profileService.getProfile()

    fun actualizeSettings(userSettings: UserSettings): Completable =
        profileService.actualizeSettings(UserSettingsParams(userSettings))

    fun requestUserSettings(): Single<UserSettings> =
        profileService.getUserSettings()

    fun updateCurrency(newCurrency: String) =
        actualizeSettings(UserSettings(currency = newCurrency))

    fun updateWidgetIata(iata: String) =
        actualizeSettings(UserSettings(widgetCityCode = iata))

    fun updateRegion(region: String) =
        actualizeSettings(UserSettings(region = region))

    fun updateContacts(email: String?, phoneNumber: String?) =
        actualizeSettings(UserSettings(email = email, phoneNumber = phoneNumber))

    fun updateFlightsPriceMode(perAllPAssengers: Boolean) =
        actualizeSettings(UserSettings(flightsPricesMode = convertPriceModeToString(perAllPAssengers)))

    fun updateWidgetDirectState(isDirect: Boolean) =
        actualizeSettings(UserSettings(widgetDirestFlights = isDirect))

    fun loadDocuments(): Single<List<PassengerApiModel>> = profileService.getPassengers()

    /**
     * The passenger list is converted at call time, so a conversion exception is thrown here,
     * before any Completable exists, rather than delivered through onError.
     */
    fun updateDocuments(passengers: List<PersonalInfo>): Completable =
        profileService.updatePassengers(PassengersRequestBody(getApiPassengerList(passengers)))

    /**
     * Inverse of convertPriceModeToString, except that any string other than the two known modes
     * falls back to true, the per-one-passenger mode.
     */
    fun convertPriceModeToBoolean(mode: String): Boolean {
        return when (mode) {
            PRICE_MOD_PER_ONE -> true
            PRICE_MOD_PER_ALL -> false
            else -> true
        }
    }

    /**
     * Builds one PassengerApiModel per passenger in input order and copies countryCode into both
     * the passenger and the document nationality; the expiration date is converted only when it is
     * present.
     */
    private fun getApiPassengerList(passengers: List<PersonalInfo>): List<PassengerApiModel> {
        return passengers.mapTo(ArrayList(passengers.size)) { passenger ->
            PassengerApiModel(
                gender = convertGenderToApi(passenger.sex),
                birthDate = passenger.birthday.formatDateToServerFormat(),
                firstName = passenger.firstName,
                lastName = passenger.lastName,
                nationality = passenger.countryCode,
                personDocument = DocumentApiModel(
                    number = passenger.documentNumber,
                    expirationAt = passenger.expirationDate?.formatDateToServerFormat(),
                    nationality = passenger.countryCode,
                    hasExpiration = passenger.expirationDate.isNullOrEmpty()
                )
            )
        }
    }

    /**
     * Only MALE and FEMALE map; any other Sex value throws IllegalArgumentException, which aborts
     * the conversion of the whole list.
     */
    private fun convertGenderToApi(gender: PersonalInfo.Sex): PassengerApiModel.Gender {
        return when (gender) {
            PersonalInfo.Sex.MALE -> PassengerApiModel.Gender.MALE
            PersonalInfo.Sex.FEMALE -> PassengerApiModel.Gender.FEMALE
            else -> throw IllegalArgumentException("Gender must be one of Sex.MALE, Sex.FEMALE")
        }
    }

    /**
     * Reorders a day-first date into year-first form, e.g. "05.03.1990" becomes "1990-03-05".
     */
    private fun String.formatDateToServerFormat(): String {
        return DateUtils.convertDateFromTo(this, "dd.MM.yyyy", "yyyy-MM-dd")
    }

    /**
     * true gives the per-one-passenger string and false the per-all-passengers string; these are
     * the values sent as flightsPricesMode.
     */
    fun convertPriceModeToString(mode: Boolean): String {
        return when (mode) {
            true -> PRICE_MOD_PER_ONE
            false -> PRICE_MOD_PER_ALL
        }
    }

    companion object {
        private const val PRICE_MOD_PER_ONE = "per_one_passenger"
        private const val PRICE_MOD_PER_ALL = "per_all_passengers"
    }
}
