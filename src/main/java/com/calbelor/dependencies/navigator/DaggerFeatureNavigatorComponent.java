/*
 * Builds the feature-level navigators from one ScreenNavigatorApi and exposes them through the
 * FeatureNavigatorComponent interface. A caller obtains the factory via factory() and passes the
 * API to create(), and the constructor then wires every provider in initialize(). Small adapter
 * providers pull individual screen navigators out of the API on each get(). The four feature
 * navigator implementations are built from those adapters and wrapped in DoubleCheck, so each is
 * created once per component. The four public accessor methods just read those memoized providers.
 */
package com.calbelor.dependencies.navigator;

import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator;
import com.calbelor.navigator.AuthScreenNavigator;
import com.calbelor.navigator.DeveloperScreenNavigator;
import com.calbelor.navigator.LocationPickerScreenNavigator;
import com.calbelor.navigator.RateUsScreenNavigator;
import com.calbelor.navigator.ScreenNavigatorApi;
import com.calbelor.navigator.SearchFormScreenNavigator;
import com.calbelor.navigator.SearchStarterNavigator;
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator;
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator;
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeatureNavigatorComponent implements FeatureNavigatorComponent {
  /**
   * The screen-navigator adapter fields are unscoped, so every get() on them queries the
   * ScreenNavigatorApi again.
   */
  private Provider<AuthScreenNavigator> authScreenNavigatorProvider;

  private Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider;

  /**
   * The feature-implementation fields hold DoubleCheck wrappers: the first get() builds the
   * instance, and later calls return that same object.
   */
  private Provider<HotelFeatureNavigatorImpl> hotelFeatureNavigatorImplProvider;

  private Provider<DeveloperScreenNavigator> developerScreenNavigatorProvider;

  private Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider;

  private Provider<SearchStarterNavigator> searchStarterNavigatorProvider;

  private Provider<ProfileFeatureNavigatorImpl> profileFeatureNavigatorImplProvider;

  private Provider<SearchFeatureNavigatorImpl> searchFeatureNavigatorImplProvider;

  private Provider<LocationPickerScreenNavigator> locationPickerScreenNavigatorProvider;

  private Provider<SearchFormFeatureNavigatorImpl> searchFormFeatureNavigatorImplProvider;

  /**
   * Private because instances come only from Factory.create, which has already rejected a null
   * API.
   */
  private DaggerFeatureNavigatorComponent(ScreenNavigatorApi screenNavigatorApiParam) {

    initialize(screenNavigatorApiParam);
  }

  public static FeatureNavigatorComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assignment order matters. Each *_Factory.create call captures the current field values, so the
   * adapters it receives must be assigned above it, or it would hold null providers and fail on
   * its first get(). The auth and search-form adapters are shared by the hotel and search
   * navigators, for example, and the rate-us and search-starter adapters by the profile and search
   * navigators.
   */
  private void initialize(final ScreenNavigatorApi screenNavigatorApiParam) {
    this.authScreenNavigatorProvider = new AuthScreenNavigatorProvider(screenNavigatorApiParam);
    this.searchFormScreenNavigatorProvider =
        new SearchFormScreenNavigatorProvider(screenNavigatorApiParam);
    // The hotel navigator's two screen navigators are fetched from the API only when it is first
    // built.
    this.hotelFeatureNavigatorImplProvider = DoubleCheck.provider(HotelFeatureNavigatorImpl_Factory.create(authScreenNavigatorProvider, searchFormScreenNavigatorProvider));
    this.developerScreenNavigatorProvider =
        new DeveloperScreenNavigatorProvider(screenNavigatorApiParam);
    this.rateUsScreenNavigatorProvider =
        new RateUsScreenNavigatorProvider(screenNavigatorApiParam);
    this.searchStarterNavigatorProvider =
        new SearchStarterNavigatorProvider(screenNavigatorApiParam);
    this.profileFeatureNavigatorImplProvider = DoubleCheck.provider(ProfileFeatureNavigatorImpl_Factory.create(authScreenNavigatorProvider, developerScreenNavigatorProvider, rateUsScreenNavigatorProvider, searchStarterNavigatorProvider));
    this.searchFeatureNavigatorImplProvider = DoubleCheck.provider(SearchFeatureNavigatorImpl_Factory.create(rateUsScreenNavigatorProvider, searchFormScreenNavigatorProvider, searchStarterNavigatorProvider));
    this.locationPickerScreenNavigatorProvider =
        new LocationPickerScreenNavigatorProvider(screenNavigatorApiParam);
    this.searchFormFeatureNavigatorImplProvider = DoubleCheck.provider(SearchFormFeatureNavigatorImpl_Factory.create(locationPickerScreenNavigatorProvider));
  }

  @Override
  public HotelFeatureExternalNavigator hotelFeatureNavigator() {
    // The first call triggers construction, and repeated calls return the same
    // HotelFeatureNavigatorImpl for this component.
    return hotelFeatureNavigatorImplProvider.get();
  }

  @Override
  public ProfileFeatureExternalNavigator profileFeatureNavigator() {
    return profileFeatureNavigatorImplProvider.get();
  }

  @Override
  public SearchFeatureExternalNavigator searchFeatureNavigator() {
    return searchFeatureNavigatorImplProvider.get();
  }

  @Override
  public SearchFormFeatureExternalNavigator searchFormFeatureNavigator() {
    return searchFormFeatureNavigatorImplProvider.get();
  }

  /**
   * Checks the API before construction, so a null argument fails here with a NullPointerException
   * rather than later inside a provider.
   */
  private static final class Factory implements FeatureNavigatorComponent.Factory {
    @Override
    public FeatureNavigatorComponent create(ScreenNavigatorApi screenNavigatorApiParam) {
      Preconditions.checkNotNull(screenNavigatorApiParam);
      return new DaggerFeatureNavigatorComponent(screenNavigatorApiParam);
    }
  }

  /**
   * Adapts one ScreenNavigatorApi method to a Provider; the adapter classes below follow the same
   * pattern for their own navigator types.
   */
  private static class AuthScreenNavigatorProvider implements Provider<AuthScreenNavigator> {
    private final ScreenNavigatorApi screenNavigatorApi;

    AuthScreenNavigatorProvider(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public AuthScreenNavigator get() {
      // A null from the API becomes a NullPointerException with this message at the point of
      // retrieval, instead of being injected.
      return Preconditions.checkNotNull(screenNavigatorApi.authScreenNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchFormScreenNavigatorProvider implements Provider<SearchFormScreenNavigator> {
    private final ScreenNavigatorApi screenNavigatorApi;

    SearchFormScreenNavigatorProvider(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public SearchFormScreenNavigator get() {
      return Preconditions.checkNotNull(screenNavigatorApi.searchFormScreenNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DeveloperScreenNavigatorProvider implements Provider<DeveloperScreenNavigator> {
    private final ScreenNavigatorApi screenNavigatorApi;

    DeveloperScreenNavigatorProvider(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public DeveloperScreenNavigator get() {
      return Preconditions.checkNotNull(screenNavigatorApi.developerScreenNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RateUsScreenNavigatorProvider implements Provider<RateUsScreenNavigator> {
    private final ScreenNavigatorApi screenNavigatorApi;

    RateUsScreenNavigatorProvider(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public RateUsScreenNavigator get() {
      return Preconditions.checkNotNull(screenNavigatorApi.rateUsScreenNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchStarterNavigatorProvider implements Provider<SearchStarterNavigator> {
    private final ScreenNavigatorApi screenNavigatorApi;

    SearchStarterNavigatorProvider(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public SearchStarterNavigator get() {
      return Preconditions.checkNotNull(screenNavigatorApi.searchStarterNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Within this component, only the search-form feature navigator consumes this adapter.
   */
  private static class LocationPickerScreenNavigatorProvider implements Provider<LocationPickerScreenNavigator> {
    private final ScreenNavigatorApi screenNavigatorApi;

    LocationPickerScreenNavigatorProvider(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public LocationPickerScreenNavigator get() {
      return Preconditions.checkNotNull(screenNavigatorApi.locationPickerScreenNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
