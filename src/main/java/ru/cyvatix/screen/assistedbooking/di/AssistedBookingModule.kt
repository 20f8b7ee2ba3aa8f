/*
 * Dagger module that builds the single repository the assisted booking feature uses, chosen from
 * the init params and developer settings. The provider first checks whether the second API is both
 * requested by version and enabled. Otherwise it picks a carrier-specific repository by the
 * subtype of the assisted booking type. Each repository receives only the APIs and SDK handles its
 * carrier needs.
 */
package ru.cyvatix.screen.assistedbooking.di

import android.app.Application
import cyvatix.common.di.scope.FeatureScope
import cyvatix.flights.booking.assisted.api.AeroflotApi
import cyvatix.flights.booking.assisted.api.AssistedBookingApi
import cyvatix.flights.booking.assisted.api.PaymentsOsApi
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingType.NativeAssisted
import cyvatix.flights.booking.assisted.repository.AeroflotAssistedBookingRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingRepository2
import cyvatix.flights.booking.assisted.repository.KiwiAssistedBookingRepository
import cyvatix.flights.booking.assisted.repository.PobedaAssistedBookingRepository
import cyvatix.flights.booking.assisted.repository.TicketsAssistedBookingRepository
import com.forter.mobile.fortersdk.ForterSDK
import com.forter.mobile.fortersdk.integrationkit.ForterIntegrationUtils
import dagger.Module
import dagger.Provides
import ru.cyvatix.preferences.DevSettings
import cyvatix.flights.booking.assisted.api2.AssistedBookingApi as AssistedBookingApi2

@Module
object AssistedBookingModule {

    /**
     * Scoped to the feature, so the developer-setting values read here are taken once when the
     * instance is created and are kept for the life of that scope.
     */
    @FeatureScope
    @Provides
    @JvmStatic
    fun provideAssistedBookingRepository(
        application: Application,
        aeroflotApi: AeroflotApi,
        paymentsOsApi: PaymentsOsApi,
        assistedBookingApi: AssistedBookingApi,
        assistedBookingApi2: AssistedBookingApi2,
        devSettings: DevSettings,
        initParams: AssistedBookingInitParams
    ): AssistedBookingRepository {
        // Both conditions must hold: version "v1.5" with the setting off, or the setting on with
        // any other version, falls through to the per-carrier choice. The version check is an
        // exact string comparison.
        return if (initParams.assistedApiVersion == "v1.5" && devSettings.assistedBookingApi2.get()) {
            AssistedBookingRepository2(assistedBookingApi2)
        } else {
            // The when is used as a value with no else branch, so it must cover every subtype.
            // Adding a new assisted type needs a branch here. The Ural branch reaches the second
            // repository whatever the version or setting.
            when (initParams.assisted) {
                is NativeAssisted.AeroflotAssisted -> AeroflotAssistedBookingRepository(aeroflotApi, assistedBookingApi)
                is NativeAssisted.KiwiAssisted -> {
                    // Kiwi is the only branch that also gets the payments API, the Forter SDK
                    // instance and a device UID taken from the application, plus two debug flags.
                    KiwiAssistedBookingRepository(
                        assistedBookingApi,
                        paymentsOsApi,
                        ForterSDK.getInstance(),
                        ForterIntegrationUtils.getDeviceUID(application),
                        devSettings.assistedBookingKiwiPriceChangeDebug.get(),
                        devSettings.assistedBookingKiwiTestApi.get()
                    )
                }
                is NativeAssisted.PobedaAssisted -> PobedaAssistedBookingRepository(assistedBookingApi)
                is NativeAssisted.TicketsAssisted -> {
                    // The explicit return leaves the provider with the same repository the when
                    // would otherwise yield.
                    return TicketsAssistedBookingRepository(assistedBookingApi)
                }
                is NativeAssisted.UralAirlinesAssisted -> AssistedBookingRepository2(assistedBookingApi2)
            }
        }
    }
}
