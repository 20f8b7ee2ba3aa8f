/*
 * Dagger module that builds the app-wide object graph from the injected Application: Android
 * system handles, preference stores, repositories, navigation and permission helpers, feature
 * flags, region selection, JSON parsing and resource-backed providers. Most bindings are
 * @Singleton, so each is built once per component and shared; the few unscoped ones are fetched
 * again on every injection. Bindings feed each other, such as SharedPreferences into
 * ProfileStorage and AppCrashHandler, and Resources into the string, color and value providers.
 * AppBuildInfo.appType picks between implementations in two places. The class and its two
 * preference providers are open, so a subclass can override those bindings.
 */
package ru.cyvatix.di

import android.app.Application
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources

import androidx.work.WorkManager

import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.NavigatorHolder

import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.memoryleaks.MemoryLeaksTracker
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.distance.UnitSystemFormatter
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.ResourcesColorProvider
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.ResourcesValueProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.AppRxSchedulers
import com.ixdelia.utils.rx.RxSchedulers
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides

import java.util.Locale

import javax.inject.Singleton

import ru.cyvatix.BusProvider
import ru.cyvatix.api.ApiPathProvider
import ru.cyvatix.api.authorization.AuthService
import ru.cyvatix.api.profile.ProfileService
import ru.cyvatix.api.scripts.GateScriptsService
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdImpl
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdStub
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.AppPreferencesImpl
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.auth.AuthRepository
import ru.cyvatix.repositories.locale.provider.CyvatixDefaultRegionProvider
import ru.cyvatix.repositories.locale.provider.DefaultRegionProvider
import ru.cyvatix.repositories.locale.provider.IxdeliaDefaultRegionProvider
import ru.cyvatix.repositories.plane.PlaneImageCacher
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.scripts.GateScriptsRepository
import ru.cyvatix.screen.auth.SocialNetworksLocator
import ru.cyvatix.ui.AsAppRouter
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.AppCrashHandler
import ru.cyvatix.utils.email.EmailIntentWrapper

import timber.log.Timber

@Module
open class AppModule {

    @Provides
    fun provideAssets(app: Application): AssetManager = app.assets

    /**
     * Unscoped, but the singleton string, color and value providers below keep whichever Resources
     * instance they get when first built.
     */
    @Provides
    fun provideResources(app: Application): Resources = app.resources

    @Provides
    @Singleton
    fun provideContentResolver(app: Application): ContentResolver = app.contentResolver

    @Provides
    fun provideNotificationManager(app: Application): NotificationManager {
        // The `as` cast throws rather than returning null if the system service lookup gives null.
        return app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @Provides
    @Singleton
    open fun provideSharedPreferences(app: Application, buildInfo: AppBuildInfo, appPreferences: AppPreferences): SharedPreferences {
        // Uses buildInfo.preferencesName, the same name passed to AppPreferencesImpl in the next
        // provider.
        return app.getSharedPreferences(buildInfo.preferencesName, Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    open fun provideAppPreferences(app: Application, buildInfo: AppBuildInfo): AppPreferences {
        return AppPreferencesImpl(app, buildInfo.preferencesName)
    }

    @Provides
    @Singleton
    fun provideAppCrashHandler(preferences: SharedPreferences): AppCrashHandler {
        // The default handler is read when this singleton is first created. If some other code
        // installs a default handler before that moment, AppCrashHandler receives that handler.
        // The value can be null if none was ever set.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        return AppCrashHandler(preferences, defaultHandler)
    }

    @Provides
    @Singleton
    fun provideEventBus(): BusProvider = BusProvider.getInstance()

    @Provides
    @Singleton
    fun provideSearchingImageCacher(app: Application, apiPathProvider: ApiPathProvider): PlaneImageCacher {
        // The application path is read once at creation, so this cacher keeps that value for the
        // life of the component.
        return PlaneImageCacher(app, apiPathProvider.getApplicationPath())
    }

    @Provides
    @Singleton
    fun provideAuthStorage(prefs: SharedPreferences): ProfileStorage {
        // Backed by the same singleton SharedPreferences that AppCrashHandler receives.
        return ProfileStorage(prefs)
    }

    @Provides
    @Singleton
    fun provideAuthRepository(authService: AuthService): AuthRepository {
        return AuthRepository(authService)
    }

    @Provides
    @Singleton
    fun provideProfileRepository(profileService: ProfileService): ProfileRepository {
        return ProfileRepository(profileService)
    }

    @Provides
    @Singleton
    fun provideFirebaseInstanceId(buildInfo: AppBuildInfo): FirebaseInstanceIdInterface {
        // Only the SDK app type gets the stub. Every other app type gets FirebaseInstanceIdImpl.
        return if (buildInfo.appType == BuildInfo.AppType.SDK) FirebaseInstanceIdStub() else FirebaseInstanceIdImpl()
    }

    @Provides
    @Singleton
    fun provideUserIdentificationPrefs(app: Application): UserIdentificationPrefs {
        return UserIdentificationPrefs(app)
    }

    @Provides
    @Singleton
    fun provideSocialNetworksLocator(): SocialNetworksLocator = SocialNetworksLocator()

    @Provides
    @Singleton
    fun provideDevSettings(app: Application): DevSettings = DevSettings(app)

    @Provides
    @Singleton
    fun provideAppRouter(): AppRouter {
        // Navigation messages from AsAppRouter go to Timber at info level under the "navigation"
        // tag.
        return AsAppRouter { message ->
            Timber.tag("navigation").i(message)
        }
    }

    @Provides
    @Singleton
    fun provideNavigatorHolder(): NavigatorHolder = NavigatorHolder()

    @Provides
    @Singleton
    fun providePermissionsDelegate(): PermissionsActivityDelegate = PermissionsActivityDelegate()

    @Provides
    @Singleton
    fun provideMrButler(permissionsDelegate: PermissionsActivityDelegate): MrButler {
        // MrButler gets the singleton delegate from providePermissionsDelegate, so both work on
        // one shared instance. Its log messages go to Timber under the "permissions" tag.
        return MrButler(permissionsDelegate) { message ->
            Timber.tag("permissions").i(message)
        }
    }

    @Provides
    @Singleton
    fun provideMemoryLeaksTracker(): MemoryLeaksTracker {
        return MemoryLeaksTracker()
    }

    @Provides
    @Singleton
    fun provideEmailComposer(emailIntentWrapper: EmailIntentWrapper): FeedbackEmailComposer {
        // Binds the interface to the injected EmailIntentWrapper itself, so Dagger must be able to
        // build EmailIntentWrapper through some other binding.
        return emailIntentWrapper
    }

    @Provides
    @Singleton
    fun provideWorkManager(app: Application): WorkManager {
        // Returns WorkManager's process-wide instance for this application context.
        return WorkManager.getInstance(app)
    }

    @Provides
    @Singleton
    fun provideRegionProvider(app: Application): RegionProvider {
        return RegionProvider(app)
    }

    @Provides
    @Singleton
    fun provideDefaultRegionProvider(
        appPreferences: AppPreferences,
        buildInfo: AppBuildInfo,
        regionProvider: RegionProvider,
        remoteConfigRepository: AsRemoteConfigRepository
    ): DefaultRegionProvider {
        // IXDELIA picks its default region from local preferences and the device region only.
        // Every other app type also consults remote config and the device language.
        return if (buildInfo.appType == BuildInfo.AppType.IXDELIA) {
            // Remote config and device language are never read on this branch.
            IxdeliaDefaultRegionProvider(appPreferences, regionProvider)
        } else {
            // The language is read once when the singleton is built, for example "ru" on a device
            // set to Russian, so a later locale change does not reach the provider.
            val deviceLanguage = Locale.getDefault().language
            CyvatixDefaultRegionProvider(appPreferences, remoteConfigRepository, regionProvider, deviceLanguage)
        }
    }

    @Provides
    @Singleton
    fun provideFeatureFlagsOverriddenValueStorage(app: Application): FeatureFlagsOverriddenValueStorage {
        return FeatureFlagsOverriddenValueStorage(app)
    }

    @Provides
    @Singleton
    fun provideFeatureFlagsDefaultValueStorage(app: Application): FeatureFlagsDefaultValueStorage {
        return FeatureFlagsDefaultValueStorage(app)
    }

    @Provides
    @Singleton
    fun provideFeatureFlagsRepository(
        overriddenStorage: FeatureFlagsOverriddenValueStorage,
        defaultStorage: FeatureFlagsDefaultValueStorage
    ): FeatureFlagsRepository {
        // The repository is built from the overridden-value store and the default-value store,
        // both singletons provided just above.
        return FeatureFlagsRepository(overriddenStorage, defaultStorage)
    }

    @Provides
    @Singleton
    fun provideGateScriptsRepository(
        application: Application,
        service: GateScriptsService,
        rxSchedulers: RxSchedulers
    ): GateScriptsRepository {
        // Tracking and filling scripts are kept in two separate private preference files with
        // fixed names. These are distinct from the buildInfo.preferencesName file, so the scripts
        // persist across launches independently of app preferences.
        return GateScriptsRepository(
            service,
            application.getSharedPreferences(
                "gate_tracking_scripts",
                Context.MODE_PRIVATE
            ),
            application.getSharedPreferences(
                "gate_filling_scripts",
                Context.MODE_PRIVATE
            ),
            rxSchedulers
        )
    }

    @Provides
    @Singleton
    fun provideUnitSystemFormatter(
        application: Application
    ): UnitSystemFormatter {
        // Takes application.resources directly rather than the injected Resources binding; both
        // come from the same Application.
        return UnitSystemFormatter(application.resources)
    }

    @Provides
    @Singleton
    fun provideRxSchedulers(): RxSchedulers {
        // Returns the shared AppRxSchedulers instance rather than creating a new one.
        return AppRxSchedulers
    }

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // KotlinJsonAdapterFactory lets Moshi build Kotlin classes through reflection, honoring
        // constructor default values and non-null property types.
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    @Provides
    @Singleton
    fun provideStringProvider(resources: Resources): StringProvider =
        ResourcesStringProvider(resources)

    @Provides
    @Singleton
    fun provideColorProvider(resources: Resources): ColorProvider =
        ResourcesColorProvider(resources)

    @Provides
    @Singleton
    fun provideValueProvider(resources: Resources): ValueProvider =
        ResourcesValueProvider(resources)
}
