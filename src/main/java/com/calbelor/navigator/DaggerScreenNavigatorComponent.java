/*
 * Wires the screen navigators from five dependency interfaces: ApplicationApi, AppAnalyticsApi,
 * CoreProfileApi, CoreUtilsApi and CalbelorSdkApi. factory().create checks that every interface is
 * non-null and passes them to the constructor, which calls initialize once to build the provider
 * graph. initialize turns each needed interface method into a small adapter provider and feeds
 * those into the navigator factories. It wraps six of the seven navigators in DoubleCheck, so each
 * of those is built once per component. Rate-us is the exception and gets a new navigator on every
 * call.
 */
package com.calbelor.navigator;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerScreenNavigatorComponent implements ScreenNavigatorComponent {
  // Kept after construction because rateUsImpl reads the router from it directly on every call,
  // instead of going through appRouterProvider.
  private final ApplicationApi applicationApi;

  // Shared by the auth, hotel, location picker, search form and search starter factories; each
  // get() asks ApplicationApi for the router again.
  private Provider<AppRouter> appRouterProvider;

  private Provider<StringProvider> stringProvider;

  // This field and the other navigator providers below hold DoubleCheck wrappers assigned in
  // initialize; they stay null until the constructor has run it.
  private Provider<AuthScreenNavigatorImpl> authScreenNavigatorImplProvider;

  private Provider<DeveloperScreenNavigatorImpl> developerScreenNavigatorImplProvider;

  private Provider<HotelScreenNavigator.Impl> hotelScreenNavigatorImplProvider;

  private Provider<LocationPickerScreenNavigator.Impl> locationPickerScreenNavigatorImplProvider;

  private Provider<SearchFormScreenNavigator.Impl> searchFormScreenNavigatorImplProvider;

  // The four adapter providers from here down feed only the search starter factory.
  private Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<SearchPreferences> searchPreferencesProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<SearchStarterNavigator.Impl> searchStarterNavigatorImplProvider;

  // Private, so instances come only from factory().create, which has already rejected null
  // arguments.
  private DaggerScreenNavigatorComponent(ApplicationApi applicationApiParam,
      AppAnalyticsApi appAnalyticsApiParam, CoreProfileApi coreProfileApiParam,
      CoreUtilsApi coreUtilsApiParam, CalbelorSdkApi calbelorSdkApiParam) {
    this.applicationApi = applicationApiParam;
    initialize(applicationApiParam, appAnalyticsApiParam, coreProfileApiParam, coreUtilsApiParam, calbelorSdkApiParam);
  }

  public static ScreenNavigatorComponent.Factory factory() {
    return new Factory();
  }

  // Builds a new RateUsScreenNavigator.Impl on each call, so rate-us is not kept per component the
  // way the other navigators are; a null router throws NullPointerException with the given
  // message.
  private RateUsScreenNavigator.Impl rateUsImpl() {
    return new RateUsScreenNavigator.Impl(Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  // Order matters: each adapter provider must be assigned before the factory that takes it is
  // created, because create stores whatever the field holds at that moment, and a null provider
  // would only fail later, when get() is called.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationApi applicationApiParam,
      final AppAnalyticsApi appAnalyticsApiParam, final CoreProfileApi coreProfileApiParam,
      final CoreUtilsApi coreUtilsApiParam, final CalbelorSdkApi calbelorSdkApiParam) {
    this.appRouterProvider = new com_calbelor_app_ApplicationApi_appRouter(applicationApiParam);
    this.stringProvider = new com_calbelor_utils_di_CoreUtilsApi_stringProvider(coreUtilsApiParam);
    // DoubleCheck makes the first get() build the navigator through the factory and return that
    // same object afterwards, so the router and strings are read once per component.
    this.authScreenNavigatorImplProvider = DoubleCheck.provider(AuthScreenNavigatorImpl_Factory.create(appRouterProvider, stringProvider));
    // The developer factory is the shared holder instance; DoubleCheck still gives each component
    // its own single navigator.
    this.developerScreenNavigatorImplProvider = DoubleCheck.provider(DeveloperScreenNavigatorImpl_Factory.create());
    this.hotelScreenNavigatorImplProvider = DoubleCheck.provider(HotelScreenNavigator_Impl_Factory.create(appRouterProvider));
    this.locationPickerScreenNavigatorImplProvider = DoubleCheck.provider(LocationPickerScreenNavigator_Impl_Factory.create(appRouterProvider));
    this.searchFormScreenNavigatorImplProvider = DoubleCheck.provider(SearchFormScreenNavigator_Impl_Factory.create(appRouterProvider));
    this.appAnalyticsDataProvider = new com_calbelor_analytics_app_AppAnalyticsApi_appAnalyticsData(appAnalyticsApiParam);
    this.profilePreferencesProvider = new com_calbelor_core_profile_CoreProfileApi_profilePreferences(coreProfileApiParam);
    this.searchPreferencesProvider = new com_calbelor_sdk_CalbelorSdkApi_searchPreferences(calbelorSdkApiParam);
    this.searchRepositoryProvider = new com_calbelor_sdk_CalbelorSdkApi_searchRepository(calbelorSdkApiParam);
    // The argument order must match SearchStarterNavigator_Impl_Factory.create: analytics data,
    // router, profile preferences, search preferences, search repository.
    this.searchStarterNavigatorImplProvider = DoubleCheck.provider(SearchStarterNavigator_Impl_Factory.create(appAnalyticsDataProvider, appRouterProvider, profilePreferencesProvider, searchPreferencesProvider, searchRepositoryProvider));
  }

  // Like every accessor here except rateUsScreenNavigator, this returns the navigator cached by
  // its DoubleCheck provider, which is built on the first call.
  @Override
  public AuthScreenNavigator authScreenNavigator() {
    return authScreenNavigatorImplProvider.get();
  }

  @Override
  public DeveloperScreenNavigator developerScreenNavigator() {
    return developerScreenNavigatorImplProvider.get();
  }

  @Override
  public HotelScreenNavigator hotelScreenNavigator() {
    return hotelScreenNavigatorImplProvider.get();
  }

  @Override
  public LocationPickerScreenNavigator locationPickerScreenNavigator() {
    return locationPickerScreenNavigatorImplProvider.get();
  }

  // Returns a fresh Impl each time through rateUsImpl rather than a cached provider.
  @Override
  public RateUsScreenNavigator rateUsScreenNavigator() {
    return rateUsImpl();
  }

  @Override
  public SearchFormScreenNavigator searchFormScreenNavigator() {
    return searchFormScreenNavigatorImplProvider.get();
  }

  @Override
  public SearchStarterNavigator searchStarterNavigator() {
    return searchStarterNavigatorImplProvider.get();
  }

  // The only way to build the component; each of the five arguments must be non-null, or
  // Preconditions throws NullPointerException before any provider is created.
  private static final class Factory implements ScreenNavigatorComponent.Factory {
    @Override
    public ScreenNavigatorComponent create(ApplicationApi applicationApi,
        AppAnalyticsApi appAnalyticsApi, CoreProfileApi coreProfileApi, CoreUtilsApi coreUtilsApi,
        CalbelorSdkApi calbelorSdkApi) {
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(appAnalyticsApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      return new DaggerScreenNavigatorComponent(applicationApi, appAnalyticsApi, coreProfileApi, coreUtilsApi, calbelorSdkApi);
    }
  }

  // Adapts ApplicationApi.appRouter() to a Provider; it calls the interface on every get() and
  // throws NullPointerException with the message if that call returns null.
  private static class com_calbelor_app_ApplicationApi_appRouter implements Provider<AppRouter> {
    private final ApplicationApi applicationApi;

    com_calbelor_app_ApplicationApi_appRouter(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Adapts CoreUtilsApi.stringProvider() to a Provider, failing on a null return; only the auth
  // navigator factory reads it.
  private static class com_calbelor_utils_di_CoreUtilsApi_stringProvider implements Provider<StringProvider> {
    private final CoreUtilsApi coreUtilsApi;

    com_calbelor_utils_di_CoreUtilsApi_stringProvider(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Adapts AppAnalyticsApi.appAnalyticsData() to a Provider, failing on a null return.
  private static class com_calbelor_analytics_app_AppAnalyticsApi_appAnalyticsData implements Provider<AppAnalyticsData> {
    private final AppAnalyticsApi appAnalyticsApi;

    com_calbelor_analytics_app_AppAnalyticsApi_appAnalyticsData(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = appAnalyticsApi;
    }

    @Override
    public AppAnalyticsData get() {
      return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Adapts CoreProfileApi.profilePreferences() to a Provider, failing on a null return.
  private static class com_calbelor_core_profile_CoreProfileApi_profilePreferences implements Provider<ProfilePreferences> {
    private final CoreProfileApi coreProfileApi;

    com_calbelor_core_profile_CoreProfileApi_profilePreferences(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = coreProfileApi;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Adapts CalbelorSdkApi.searchPreferences() to a Provider, failing on a null return.
  private static class com_calbelor_sdk_CalbelorSdkApi_searchPreferences implements Provider<SearchPreferences> {
    private final CalbelorSdkApi calbelorSdkApi;

    com_calbelor_sdk_CalbelorSdkApi_searchPreferences(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = calbelorSdkApi;
    }

    /**
     * Asks calbelorSdkApi again on each call; nothing is cached here, only by the DoubleCheck
     * around the search starter factory.
     */
    @Override
    public SearchPreferences get() {
      return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Adapts CalbelorSdkApi.searchRepository() to a Provider, failing on a null return.
  private static class com_calbelor_sdk_CalbelorSdkApi_searchRepository implements Provider<SearchRepository> {
    private final CalbelorSdkApi calbelorSdkApi;

    com_calbelor_sdk_CalbelorSdkApi_searchRepository(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = calbelorSdkApi;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
