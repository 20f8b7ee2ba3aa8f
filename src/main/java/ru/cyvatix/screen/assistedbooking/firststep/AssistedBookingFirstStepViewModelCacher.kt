/*
 * Turns the assisted-booking first-step item list into JSON with Moshi and stores it in
 * SharedPreferences or a Bundle, then rebuilds the list from the same place. One adapter for
 * List<AssistedBookingFirstStepItem> is built per instance. It tags each item with a "type" label
 * naming its subtype, and it uses the nested adapters to write tariff statuses, passenger types,
 * document types and sex as strings. Each restore method reads only the key its matching cache
 * method wrote, so the prefs copy and the bundle copy are independent.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.edit
import cyvatix.common.di.scope.ScreenScope
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData.TariffFeatureStatus
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData.TariffFeatureStatus.Allowed
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData.TariffFeatureStatus.Free
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData.TariffFeatureStatus.NotAllowed
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData.TariffFeatureStatus.Paid
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData.TariffFeatureStatus.Restrict
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData.TariffFeatureStatus.Unknown
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.screen.assistedbooking.firststep.baggage.AssistedBaggageViewModel
import ru.cyvatix.screen.assistedbooking.firststep.contacts.AssistedContactsViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedBookingSpecialAbilitiesViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedBuyButtonViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedHeaderViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedKiwiGuaranteeViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengerViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersFooterViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersHeaderViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedTransitVisaRequiredViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedVisaRequirementsViewModel
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupViewModel
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.AssistedTicketViewModel
import ru.cyvatix.screen.documents.view.DocumentDetailsView

/**
 * Holds no state besides the preferences and the adapter, so one instance can cache and restore
 * any number of times.
 */
@ScreenScope
class AssistedBookingFirstStepViewModelCacher @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Moshi asks factories in the order they were added, so the custom adapters listed first win
     * for their types. The reflective KotlinJsonAdapterFactory comes last and handles every
     * remaining class, including the item classes themselves.
     */
    private val jsonAdapter: JsonAdapter<List<AssistedBookingFirstStepItem>> =
        Moshi.Builder()
            .add(AssistedBookingFirstStepItemAdapterFactory)
            .add(TariffFeatureAvailabilityAdapter())
            .add(PassengerTypeAdapter())
            .add(DocumentTypeAdapter())
            .add(SexAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(
                Types.newParameterizedType(
                    List::class.java,
                    AssistedBookingFirstStepItem::class.java
                )
            )

    @SuppressLint("ApplySharedPref")
    fun cacheToPrefs(viewModels: List<AssistedBookingFirstStepItem>) {
        // The edit block applies the change only after the lambda returns, so if toJson throws
        // inside it, nothing is written and the old stored value stays.
        sharedPreferences.edit {
            val json: String = jsonAdapter.toJson(viewModels)
            putString(PREF_ASSISTED_FIRST_STEP_SAVED_STATE, json)
        }
    }

    /**
     * Writes the same JSON as the prefs path but under a separate bundle key, so a saved-state
     * restore never sees the prefs copy and the reverse.
     */
    fun cacheToBundle(viewModels: List<AssistedBookingFirstStepItem>, bundle: Bundle) {
        bundle.putString(
            BUNDLE_ASSISTED_FIRST_STEP_SAVED_STATE,
            jsonAdapter.toJson(viewModels)
        )
    }

    fun restoreFromPrefs(): List<AssistedBookingFirstStepItem> {
        // Because a non-null default is passed, checkNotNull here only narrows the platform
        // String? type.
        val json: String = checkNotNull(sharedPreferences.getString(PREF_ASSISTED_FIRST_STEP_SAVED_STATE, ""))
        // fromJson returns null when the stored JSON is the literal null, and checkNotNull turns
        // that into an IllegalStateException. Malformed JSON or an unlisted "type" label throws
        // from Moshi itself.
        return checkNotNull(jsonAdapter.fromJson(json))
    }

    /**
     * Mirrors restoreFromPrefs for the bundle key, and a null decode fails in the same way.
     */
    fun restoreFromBundle(bundle: Bundle): List<AssistedBookingFirstStepItem> =
        checkNotNull(jsonAdapter.fromJson(bundle.getString(BUNDLE_ASSISTED_FIRST_STEP_SAVED_STATE, "")))

    /**
     * Removes only the prefs copy. A bundle filled by cacheToBundle is not touched.
     */
    fun clearPrefs() {
        sharedPreferences
            .edit { remove(PREF_ASSISTED_FIRST_STEP_SAVED_STATE) }
    }

    companion object {
        private const val PREF_ASSISTED_FIRST_STEP_SAVED_STATE: String =
            "PREF_ASSISTED_FIRST_STEP_SAVED_STATE"
        private const val BUNDLE_ASSISTED_FIRST_STEP_SAVED_STATE: String =
            "BUNDLE_ASSISTED_FIRST_STEP_SAVED_STATE"
    }

    /**
     * Writing an item class that is not listed throws, and reading a "type" label that is not
     * listed fails with a JsonDataException, because no default value is set. A new item class
     * needs its own withSubtype entry here before it can be cached.
     */
    object AssistedBookingFirstStepItemAdapterFactory : JsonAdapter.Factory by PolymorphicJsonAdapterFactory
    .of(AssistedBookingFirstStepItem::class.java, "type")
    .withSubtype(AssistedHeaderViewModel::class.java, "HEADER")
    .withSubtype(AssistedTicketViewModel::class.java, "TICKET")
    .withSubtype(
        AssistedTransitVisaRequiredViewModel::class.java,
        "TRANSIT_VISA_REQUIRED"
    )
    .withSubtype(
        AssistedBookingSpecialAbilitiesViewModel::class.java,
        "SPECIAL_ABILITIES"
    )
    .withSubtype(TariffGroupViewModel::class.java, "TARIFF_GROUP")
    .withSubtype(AssistedBaggageViewModel::class.java, "BAGGAGE")
    .withSubtype(AssistedKiwiGuaranteeViewModel::class.java, "KIWI_GUARANTEE")
    .withSubtype(
        AssistedVisaRequirementsViewModel::class.java,
        "VISA_REQUIREMENTS"
    )
    .withSubtype(
        AssistedPassengersHeaderViewModel::class.java,
        "PASSENGERS_HEADER"
    )
    .withSubtype(AssistedPassengerViewModel::class.java, "PASSENGER")
    .withSubtype(
        AssistedPassengersFooterViewModel::class.java,
        "PASSENGERS_FOOTER"
    )
    .withSubtype(AssistedContactsViewModel::class.java, "CONTACTS")
    .withSubtype(AssistedBuyButtonViewModel::class.java, "BUY_BUTTON")

    /**
     * Writes each TariffFeatureStatus as one JSON string and accepts strings or booleans when
     * reading.
     */
    class TariffFeatureAvailabilityAdapter {

        @ToJson
        fun toJson(writer: JsonWriter, status: TariffFeatureStatus) {
            val stringValue = when (status) {
                is TariffFeatureStatus.Allowed -> status.value ?: "allowed"
                TariffFeatureStatus.NotAllowed -> "not_allowed"
                Free -> "free"
                Paid -> "paid"
                Restrict -> "restrict"
                Unknown -> "no_info"
            }

            writer.value(stringValue)
        }

        @FromJson
        fun fromJson(reader: JsonReader): TariffFeatureStatus {
            val value = when (reader.peek()) {
                JsonReader.Token.STRING -> reader.nextString()
                JsonReader.Token.BOOLEAN -> reader.nextBoolean().toString()
                else -> {
                    // Numbers, nulls, objects and arrays are consumed so that the reader moves
                    // past the value, and they are then treated as blank, which gives Unknown.
                    reader.skipValue()
                    ""
                }
            }

            // Example: true becomes "true" and maps to Allowed(null), and false maps to
            // NotAllowed. A free-form string such as "1 piece" falls through to Allowed("1 piece")
            // and is written back unchanged.
            return when {
                value.isBlank() -> Unknown
                else -> when (value) {
                    "false", "not_allowed" -> NotAllowed
                    "no_info" -> Unknown
                    "restrict" -> Restrict
                    "free" -> Free
                    "paid" -> Paid
                    "true", "allowed" -> Allowed(null)
                    else -> Allowed(value)
                }
            }
        }
    }

    class PassengerTypeAdapter {

        @ToJson
        fun toJson(passengerType: DocumentDetailsView.PassengerType): String = passengerType.name

        @FromJson
        fun fromJson(value: String): DocumentDetailsView.PassengerType = when (value) {
            DocumentDetailsView.PassengerType.ADULT.name -> DocumentDetailsView.PassengerType.ADULT
            DocumentDetailsView.PassengerType.CHILDREN.name -> DocumentDetailsView.PassengerType.CHILDREN
            DocumentDetailsView.PassengerType.INFANT.name -> DocumentDetailsView.PassengerType.INFANT
            else -> DocumentDetailsView.PassengerType.ADULT
        }
    }

    class DocumentTypeAdapter {

        @ToJson
        fun toJson(documentType: PersonalInfo.DocumentType): String = when (documentType) {
            PersonalInfo.DocumentType.PASSPORT -> "0"
            PersonalInfo.DocumentType.TRAVEL_PASSPORT -> "1"
            PersonalInfo.DocumentType.BIRTH_CERTIFICATE -> "2"
            PersonalInfo.DocumentType.FAKE_DOCUMENT -> "3"
            PersonalInfo.DocumentType.TRAVEL_DOCUMENT -> "4"
            PersonalInfo.DocumentType.NAN -> ""
        }

        @FromJson
        fun fromJson(value: String): PersonalInfo.DocumentType = when (value) {
            "0" -> PersonalInfo.DocumentType.PASSPORT
            "1" -> PersonalInfo.DocumentType.TRAVEL_PASSPORT
            "2" -> PersonalInfo.DocumentType.BIRTH_CERTIFICATE
            "3" -> PersonalInfo.DocumentType.FAKE_DOCUMENT
            "4" -> PersonalInfo.DocumentType.TRAVEL_DOCUMENT
            else -> PersonalInfo.DocumentType.NAN
        }
    }

    class SexAdapter {

        @ToJson
        fun toJson(sex: PersonalInfo.Sex): String = when (sex) {
            PersonalInfo.Sex.MALE -> "male"
            PersonalInfo.Sex.FEMALE -> "female"
            PersonalInfo.Sex.UNDEFINED -> "undefined"
        }

        @FromJson
        fun fromJson(value: String): PersonalInfo.Sex = when (value) {
            "male" -> PersonalInfo.Sex.MALE
            "female" -> PersonalInfo.Sex.FEMALE
            else -> PersonalInfo.Sex.UNDEFINED
        }
    }
}
