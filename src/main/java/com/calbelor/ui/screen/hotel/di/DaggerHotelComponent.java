/*
 * Builds and holds the object graph for the hotel screen. A graph is made through the static
 * factory() from the screen's initial data, an external router and a HotelFeatureDependencies
 * object that supplies every outside service. The constructor wires all providers once, in
 * initialize. Most screen objects are wrapped in DoubleCheck, so each is created on first use and
 * then reused for the life of this component, while the adapter classes ask the dependencies
 * object again on every get. Accessor methods hand these objects out. Nested builder and Impl
 * classes create child graphs (reviews, gallery, browser, map, booking confirmation, sharing
 * sheet, offers) that read this component's provider fields directly.
 */
package com.calbelor.ui.screen.hotel.di;

import android.app.Application;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.api.CalbelorApi;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.hotel.HotelExternalRouter;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.HotelScreenModule;
import com.calbelor.ui.screen.hotel.HotelScreenModule_ProvideHotelOffersRepositoryFactory;
import com.calbelor.ui.screen.hotel.HotelScreenModule_ProvideHotelScreenAnalyticsDataFactory;
import com.calbelor.ui.screen.hotel.HotelScreenModule_ProvideReviewsRepositoryFactory;
import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.HotelScreenRouter_Factory;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor_Factory;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics_Factory;
import com.calbelor.ui.screen.hotel.browser.BrowserComponent;
import com.calbelor.ui.screen.hotel.browser.BrowserComponent_BrowserDataModule_ProvideBrowserDataFactory;
import com.calbelor.ui.screen.hotel.browser.BrowserData;
import com.calbelor.ui.screen.hotel.browser.BrowserInteractor;
import com.calbelor.ui.screen.hotel.browser.BrowserInteractor_Factory;
import com.calbelor.ui.screen.hotel.browser.BrowserPresenter;
import com.calbelor.ui.screen.hotel.browser.BrowserPresenter_Factory;
import com.calbelor.ui.screen.hotel.browser.BrowserRepository;
import com.calbelor.ui.screen.hotel.browser.BrowserRepository_Factory;
import com.calbelor.ui.screen.hotel.browser.BrowserRouter;
import com.calbelor.ui.screen.hotel.browser.BrowserRouter_Factory;
import com.calbelor.ui.screen.hotel.browser.help.BrowserHelpComponent;
import com.calbelor.ui.screen.hotel.browser.help.BrowserHelpPresenter;
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserComponent;
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserPresenter;
import com.calbelor.ui.screen.hotel.browser.view.appbar.AppBarInteractor;
import com.calbelor.ui.screen.hotel.browser.view.appbar.AppBarInteractor_Factory;
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmComponent;
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmComponent_BookingConfirmModule_ProvideBookingConfirmDataFactory;
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInteractor;
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmPresenter;
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator;
import com.calbelor.ui.screen.hotel.gallery.GalleryComponent;
import com.calbelor.ui.screen.hotel.gallery.GalleryComponent_GalleryDataModule_ProvideInitialDataFactory;
import com.calbelor.ui.screen.hotel.gallery.GalleryInitialData;
import com.calbelor.ui.screen.hotel.gallery.GalleryPresenter;
import com.calbelor.ui.screen.hotel.gallery.GalleryPresenter_Factory;
import com.calbelor.ui.screen.hotel.main.HotelScreenPresenter;
import com.calbelor.ui.screen.hotel.main.HotelScreenPresenter_Factory;
import com.calbelor.ui.screen.hotel.main.auth.SwitchFavoriteStateAuthProcessor;
import com.calbelor.ui.screen.hotel.main.auth.SwitchFavoriteStateAuthProcessor_Factory;
import com.calbelor.ui.screen.hotel.main.model.HotelScreenInteractor;
import com.calbelor.ui.screen.hotel.main.model.HotelScreenInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.model.HotelScreenPhaseInteractor;
import com.calbelor.ui.screen.hotel.main.model.HotelScreenPhaseInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesInteractor;
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesInteractor;
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarInteractor;
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferInteractor;
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteInteractor;
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerInteractor;
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardInteractor;
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoInteractor;
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationInteractor;
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsInteractor;
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsInteractor;
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsInteractor;
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsInteractor_Factory;
import com.calbelor.ui.screen.hotel.main.sharing.SharingDelegate;
import com.calbelor.ui.screen.hotel.main.sharing.SharingDelegate_Factory;
import com.calbelor.ui.screen.hotel.main.sharing.SharingInteractor;
import com.calbelor.ui.screen.hotel.main.sharing.SharingInteractor_Factory;
import com.calbelor.ui.screen.hotel.map.HotelMapComponent;
import com.calbelor.ui.screen.hotel.map.HotelMapComponent_InitialDataModule_InitialDataFactory;
import com.calbelor.ui.screen.hotel.map.HotelMapInteractor;
import com.calbelor.ui.screen.hotel.map.HotelMapInteractor_Factory;
import com.calbelor.ui.screen.hotel.map.HotelMapModule;
import com.calbelor.ui.screen.hotel.map.HotelMapModule_ProvidePoiZoneSelectorInteractorFactory;
import com.calbelor.ui.screen.hotel.map.HotelMapPresenter;
import com.calbelor.ui.screen.hotel.map.HotelMapPresenter_Factory;
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresComponent;
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresInteractor;
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresInteractor_Factory;
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresPresenter;
import com.calbelor.ui.screen.hotel.offers.OffersComponent;
import com.calbelor.ui.screen.hotel.offers.OffersInteractor;
import com.calbelor.ui.screen.hotel.offers.OffersInteractor_Factory;
import com.calbelor.ui.screen.hotel.offers.OffersPresenter;
import com.calbelor.ui.screen.hotel.offers.OffersPresenter_Factory;
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterComponent;
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterInteractor;
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterInteractor_Factory;
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterPresenter;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository_Factory;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository_Factory;
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelSuggestionsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelSuggestionsRepository_Factory;
import com.calbelor.ui.screen.hotel.reviews.ReviewsComponent;
import com.calbelor.ui.screen.hotel.reviews.ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory;
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData;
import com.calbelor.ui.screen.hotel.reviews.ReviewsPresenter;
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsComponent;
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsInteractor;
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsInteractor_Factory;
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsPresenter;
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorComponent;
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory;
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorPresenter;
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsComponent;
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsPresenter;
import com.calbelor.ui.screen.hotel.sharing.SharingIntents;
import com.calbelor.ui.screen.hotel.sharing.SharingRepository;
import com.calbelor.ui.screen.hotel.sharing.SharingRepository_Factory;
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetComponent;
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory;
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetPresenter;
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetPresenter_Factory;
import com.calbelor.ui.screen.map.UserLocationInteractor;
import com.calbelor.ui.screen.map.UserLocationInteractor_Factory;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.ColorProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.resources.ValueProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class-level suppressions cover the raw Provider cast in initialize and the unchecked generic
 * conversions passed between factory calls, which would otherwise raise warnings on many lines
 * below.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerHotelComponent implements HotelComponent {
  // Kept after construction because several accessors and child presenters call its methods
  // directly instead of going through a provider field. Each such call asks the dependencies
  // object again and null-checks the answer.
  private final HotelFeatureDependencies hotelFeatureDependencies;

  // Returned as is by initialData(). initialDataProvider wraps this same object, so both paths
  // yield the identical instance.
  private final HotelScreenInitialData initialData;

  // Holds this component itself. HotelScreenRouter and OffersPresenter receive it through their
  // factories, which gives them the accessors and child-component builders declared below.
  private Provider<HotelComponent> hotelComponentProvider;

  // Fixed-instance provider for the screen's start data, fed to many factories here and in the
  // browser and map children. HotelMapComponentImpl declares a field of the same name that hides
  // this one, so that class reaches it as DaggerHotelComponent.this.initialDataProvider.
  private Provider<HotelScreenInitialData> initialDataProvider;

  // Assigned a FeatureFavoritesRepositoryProvider, so each get() asks the dependencies object anew
  // and nothing is cached at this level. The same holds for every field below whose value is one
  // of the Feature adapter classes.
  private Provider<FavoritesRepository> favoritesRepositoryProvider;

  private Provider<FiltersRepository> filtersRepositoryProvider;

  private Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private Provider<SearchAnalytics> searchAnalyticsProvider;

  private Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private Provider<StatisticsTracker> statisticsTrackerProvider;

  private Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  // Not wrapped in DoubleCheck. Each object that receives this provider builds its own
  // HotelAnalytics from the seven inputs, all of them sharing the one memoized analytics-data
  // object.
  private Provider<HotelAnalytics> hotelAnalyticsProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<HotelFeatureExternalNavigator> externalNavigatorProvider;

  // Wraps the router passed to the factory. Only HotelScreenRouter receives it.
  private Provider<HotelExternalRouter> externalRouterProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  // Memoized offers repository. Every consumer in this component and in every child component gets
  // the same instance for the component's life.
  private Provider<HotelOffersRepository> provideHotelOffersRepositoryProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<StringProvider> stringProvider;

  // Memoized screen router. Every child component's router() method returns this same instance, so
  // the parent screen and its children navigate through one object.
  private Provider<HotelScreenRouter> hotelScreenRouterProvider;

  private Provider<Application> applicationProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<CalbelorApi> calbelorApiProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  // Memoized hotel info repository. Most segment interactors, the gallery, the map and the booking
  // confirmation all read from this one instance.
  private Provider<HotelInfoRepository> hotelInfoRepositoryProvider;

  // One HotelAnalyticsData object serves the whole screen, including every child component,
  // because the provider is memoized.
  private Provider<HotelAnalyticsData> provideHotelScreenAnalyticsDataProvider;

  private Provider<HotelAnalyticsInteractor> hotelAnalyticsInteractorProvider;

  private Provider<CurrencySignFormatter> currencySignFormatterProvider;

  private Provider<DeveloperPreferences> developerPreferencesProvider;

  private Provider<PriceFormatter> priceFormatterProvider;

  private Provider<SearchProgressBarInteractor> searchProgressBarInteractorProvider;

  private Provider<BestOfferInteractor> bestOfferInteractorProvider;

  // Unscoped, but only HotelScreenInteractor takes it. Since that interactor is memoized, one
  // FavoriteInteractor is made per component in practice.
  private Provider<FavoriteInteractor> favoriteInteractorProvider;

  private Provider<HotelAmenitiesInteractor> hotelAmenitiesInteractorProvider;

  private Provider<HotelAppBarInteractor> hotelAppBarInteractorProvider;

  private Provider<HotelBannerInteractor> hotelBannerInteractorProvider;

  private Provider<HotelCardInteractor> hotelCardInteractorProvider;

  private Provider<ColorProvider> colorProvider;

  private Provider<HotelInfoInteractor> hotelInfoInteractorProvider;

  private Provider<DistanceFormatter> distanceFormatterProvider;

  private Provider<LastKnownLocationProvider> lastKnownLocationProvider;

  private Provider<NearestLocationsProvider> nearestLocationsProvider;

  private Provider<HotelLocationInteractor> hotelLocationInteractorProvider;

  private Provider<HotelRatingsRepository> hotelRatingsRepositoryProvider;

  private Provider<ValueProvider> valueProvider;

  private Provider<HotelReviewsRepository> provideReviewsRepositoryProvider;

  // Phase, ratings, reviews and room-amenities interactors each read only repositories already
  // built above, which is why their lines come after those repositories in initialize.
  private Provider<HotelScreenPhaseInteractor> hotelScreenPhaseInteractorProvider;

  private Provider<RatingsInteractor> ratingsInteractorProvider;

  private Provider<ReviewsInteractor> reviewsInteractorProvider;

  private Provider<RoomAmenitiesInteractor> roomAmenitiesInteractorProvider;

  private Provider<HotelSuggestionsRepository> hotelSuggestionsRepositoryProvider;

  private Provider<SuggestionsInteractor> suggestionsInteractorProvider;

  // Aggregates the segment interactors and is memoized. The same instance also goes to
  // SwitchFavoriteStateAuthProcessor, so the auth step and the presenter act on one interactor.
  private Provider<HotelScreenInteractor> hotelScreenInteractorProvider;

  // Supplies the String returned by the dependencies' token() on each get. Only SharingRepository
  // takes it.
  private Provider<String> tokenProvider;

  private Provider<UrlShortener> urlShortenerProvider;

  // Unscoped. The memoized SharingInteractor keeps the one repository it received when it was
  // created, while the sharingRepository() accessor builds separate instances.
  private Provider<SharingRepository> sharingRepositoryProvider;

  private Provider<SharingInteractor> sharingInteractorProvider;

  private Provider<AuthProcessor> authProcessorProvider;

  // Unscoped. Only the memoized presenter takes it, so one processor is made per component.
  private Provider<SwitchFavoriteStateAuthProcessor> switchFavoriteStateAuthProcessorProvider;

  private Provider<HotelScreenPresenter> hotelScreenPresenterProvider;

  private Provider<SharingDelegate> sharingDelegateProvider;

  // Memoized. OffersPresenter, OffersFilterInteractor and every OffersComponent's interactor()
  // share this one OffersInteractor.
  private Provider<OffersInteractor> offersInteractorProvider;

  private Provider<OffersPresenter> offersPresenterProvider;

  private Provider<OffersFilterInteractor> offersFilterInteractorProvider;

  // Used only by UserLocationInteractor inside the map child component, as is locationProvider
  // below.
  private Provider<MrButler> mrButlerProvider;

  private Provider<LocationProvider> locationProvider;

  // Private, so instances come only from Factory.create, which has already rejected null
  // arguments. The module parameter is used during initialize and not kept.
  private DaggerHotelComponent(HotelScreenModule hotelScreenModuleParam,
      HotelFeatureDependencies hotelFeatureDependenciesParam, HotelScreenInitialData initialData,
      HotelExternalRouter externalRouter) {
    this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    this.initialData = initialData;
    // initialize must run here: every accessor reads a provider field, and those fields stay null
    // until it returns.
    initialize(hotelScreenModuleParam, hotelFeatureDependenciesParam, initialData, externalRouter);

  }

  // Each call returns a new stateless Factory. Each create on it yields a separate graph with its
  // own memoized instances, so two hotel screens never share repositories or presenters.
  public static HotelComponent.Factory factory() {
    return new Factory();
  }

  // Order matters throughout. Every factory call captures the current values of the provider
  // fields it is passed, so a field must be assigned before any line that passes it. Moving the
  // rxSchedulersProvider assignment below the offers-repository line, for example, would hand that
  // factory a null provider reference that only fails when get() is first called.
  @SuppressWarnings("unchecked")
  private void initialize(final HotelScreenModule hotelScreenModuleParam,
      final HotelFeatureDependencies hotelFeatureDependenciesParam,
      final HotelScreenInitialData initialData, final HotelExternalRouter externalRouter) {
    // Analytics data is created first because HotelAnalytics, a few lines down, and many later
    // factories take it. DoubleCheck makes the module method run once, on the first get.
    this.provideHotelScreenAnalyticsDataProvider = DoubleCheck.provider(HotelScreenModule_ProvideHotelScreenAnalyticsDataFactory.create(hotelScreenModuleParam));
    // These six adapters, together with the analytics data above, are the seven inputs of
    // HotelAnalytics. Each forwards to one method of the dependencies object and throws
    // NullPointerException with the given message if that method returns null.
    this.appAnalyticsDataProvider = new FeatureAppAnalyticsDataProvider(hotelFeatureDependenciesParam);
    this.searchAnalyticsDataProvider = new FeatureSearchAnalyticsDataProvider(hotelFeatureDependenciesParam);
    this.searchAnalyticsProvider = new FeatureSearchAnalyticsProvider(hotelFeatureDependenciesParam);
    this.amplitudeTrackerProvider = new FeatureAmplitudeTrackerProvider(hotelFeatureDependenciesParam);
    this.statisticsTrackerProvider = new FeatureStatisticsTrackerProvider(hotelFeatureDependenciesParam);
    this.remoteConfigRepositoryProvider = new FeatureRemoteConfigRepositoryProvider(hotelFeatureDependenciesParam);
    // HotelAnalytics_Factory is left unwrapped, so the router, presenter, favorite interactor and
    // other receivers each obtain their own HotelAnalytics when they are built.
    this.hotelAnalyticsProvider = HotelAnalytics_Factory.create(provideHotelScreenAnalyticsDataProvider, appAnalyticsDataProvider, searchAnalyticsDataProvider, searchAnalyticsProvider, amplitudeTrackerProvider, statisticsTrackerProvider, remoteConfigRepositoryProvider);
    this.appRouterProvider = new FeatureAppRouterProvider(hotelFeatureDependenciesParam);
    this.externalNavigatorProvider = new FeatureExternalNavigatorProvider(hotelFeatureDependenciesParam);
    // The external router and the component itself are values rather than things to construct, so
    // they are wrapped as fixed instances. The router factory further down needs both.
    this.externalRouterProvider = InstanceFactory.create(externalRouter);
    // Passing this before the constructor finishes works because the factories only store the
    // provider. get() is reached when the router or offers presenter is first requested, after
    // construction.
    this.hotelComponentProvider = InstanceFactory.create(this);
    // The raw Provider cast lets the fixed-instance factory be stored in the typed field. The
    // class-level unchecked and rawtypes suppressions cover it.
    this.initialDataProvider = (Provider) InstanceFactory.create(initialData);
    this.favoritesRepositoryProvider = new FeatureFavoritesRepositoryProvider(hotelFeatureDependenciesParam);
    this.filtersRepositoryProvider = new FeatureFiltersRepositoryProvider(hotelFeatureDependenciesParam);
    this.rxSchedulersProvider = new FeatureRxSchedulersProvider(hotelFeatureDependenciesParam);
    this.searchRepositoryProvider = new FeatureSearchRepositoryProvider(hotelFeatureDependenciesParam);
    // The offers repository is built from the initial data plus the favorites, filters, schedulers
    // and search providers, all assigned just above. Memoizing it means the router, the info
    // repository and every interactor below share one instance.
    this.provideHotelOffersRepositoryProvider = DoubleCheck.provider(HotelScreenModule_ProvideHotelOffersRepositoryFactory.create(hotelScreenModuleParam, initialDataProvider, favoritesRepositoryProvider, filtersRepositoryProvider, rxSchedulersProvider, searchRepositoryProvider));
    this.profilePreferencesProvider = new FeatureProfilePreferencesProvider(hotelFeatureDependenciesParam);
    this.stringProvider = new FeatureStringProvider(hotelFeatureDependenciesParam);
    // The router is wired here, ahead of most interactors, because it needs only analytics,
    // navigation, the offers repository and shared services. Later presenters and child components
    // take this memoized router.
    this.hotelScreenRouterProvider = DoubleCheck.provider(HotelScreenRouter_Factory.create(hotelAnalyticsProvider, provideHotelScreenAnalyticsDataProvider, appRouterProvider, externalNavigatorProvider, externalRouterProvider, hotelComponentProvider, provideHotelOffersRepositoryProvider, profilePreferencesProvider, rxSchedulersProvider, stringProvider));
    this.applicationProvider = new FeatureApplicationProvider(hotelFeatureDependenciesParam);
    this.appAnalyticsProvider = new FeatureAppAnalyticsProvider(hotelFeatureDependenciesParam);
    this.buildInfoProvider = new FeatureBuildInfoProvider(hotelFeatureDependenciesParam);
    this.deviceInfoProvider = new FeatureDeviceInfoProvider(hotelFeatureDependenciesParam);
    this.calbelorApiProvider = new FeatureCalbelorApiProvider(hotelFeatureDependenciesParam);
    // The hotel info repository builds on the offers repository, search, the API client,
    // schedulers and remote config. It is memoized because nearly every segment interactor and
    // several child components read it.
    this.hotelInfoRepositoryProvider = DoubleCheck.provider(HotelInfoRepository_Factory.create(provideHotelOffersRepositoryProvider, searchRepositoryProvider, calbelorApiProvider, rxSchedulersProvider, remoteConfigRepositoryProvider));
    // The analytics interactor reads both repositories above, so it must follow them. Being
    // memoized, it is shared by the presenter, OffersPresenter and BrowserInteractor.
    this.hotelAnalyticsInteractorProvider = DoubleCheck.provider(HotelAnalyticsInteractor_Factory.create(initialDataProvider, provideHotelScreenAnalyticsDataProvider, favoritesRepositoryProvider, filtersRepositoryProvider, hotelInfoRepositoryProvider, provideHotelOffersRepositoryProvider, remoteConfigRepositoryProvider, rxSchedulersProvider, searchAnalyticsDataProvider, searchRepositoryProvider));
    this.currencySignFormatterProvider = new FeatureCurrencySignFormatterProvider(hotelFeatureDependenciesParam);
    this.developerPreferencesProvider = new FeatureDeveloperPreferencesProvider(hotelFeatureDependenciesParam);
    this.priceFormatterProvider = new FeaturePriceFormatterProvider(hotelFeatureDependenciesParam);
    this.searchProgressBarInteractorProvider = new FeatureSearchProgressBarInteractorProvider(hotelFeatureDependenciesParam);
    // BestOfferInteractor takes thirteen inputs, including both repositories and the search
    // progress bar interactor. It is memoized, and only HotelScreenInteractor receives it.
    this.bestOfferInteractorProvider = DoubleCheck.provider(BestOfferInteractor_Factory.create(initialDataProvider, currencySignFormatterProvider, developerPreferencesProvider, deviceInfoProvider, filtersRepositoryProvider, hotelInfoRepositoryProvider, provideHotelOffersRepositoryProvider, priceFormatterProvider, profilePreferencesProvider, rxSchedulersProvider, searchProgressBarInteractorProvider, searchRepositoryProvider, stringProvider));
    // The favorite, card and suggestions interactors are not memoized. Each is taken only by
    // HotelScreenInteractor, which is memoized, so one instance of each is made per component.
    this.favoriteInteractorProvider = FavoriteInteractor_Factory.create(initialDataProvider, favoritesRepositoryProvider, hotelAnalyticsProvider, provideHotelOffersRepositoryProvider, hotelInfoRepositoryProvider, rxSchedulersProvider);
    this.hotelAmenitiesInteractorProvider = DoubleCheck.provider(HotelAmenitiesInteractor_Factory.create(hotelInfoRepositoryProvider));
    this.hotelAppBarInteractorProvider = DoubleCheck.provider(HotelAppBarInteractor_Factory.create(initialDataProvider, favoritesRepositoryProvider, provideHotelOffersRepositoryProvider, rxSchedulersProvider));
    this.hotelBannerInteractorProvider = DoubleCheck.provider(HotelBannerInteractor_Factory.create(hotelInfoRepositoryProvider, remoteConfigRepositoryProvider));
    this.hotelCardInteractorProvider = HotelCardInteractor_Factory.create(initialDataProvider, deviceInfoProvider, filtersRepositoryProvider, provideHotelOffersRepositoryProvider, profilePreferencesProvider, hotelInfoRepositoryProvider);
    this.colorProvider = new FeatureColorProvider(hotelFeatureDependenciesParam);
    // The info interactor combines colors, currency signs, both repositories, profile preferences
    // and strings. Memoized, and fed only to HotelScreenInteractor.
    this.hotelInfoInteractorProvider = DoubleCheck.provider(HotelInfoInteractor_Factory.create(colorProvider, currencySignFormatterProvider, provideHotelOffersRepositoryProvider, hotelInfoRepositoryProvider, profilePreferencesProvider, stringProvider));
    this.distanceFormatterProvider = new FeatureDistanceFormatterProvider(hotelFeatureDependenciesParam);
    this.lastKnownLocationProvider = new FeatureLastKnownLocationProvider(hotelFeatureDependenciesParam);
    this.nearestLocationsProvider = new FeatureNearestLocationsProvider(hotelFeatureDependenciesParam);
    // The location interactor is memoized and read both by HotelScreenInteractor and by each
    // BookingConfirmInteractor, so the hotel screen and booking confirmation share one instance.
    this.hotelLocationInteractorProvider = DoubleCheck.provider(HotelLocationInteractor_Factory.create(distanceFormatterProvider, filtersRepositoryProvider, provideHotelOffersRepositoryProvider, hotelInfoRepositoryProvider, initialDataProvider, lastKnownLocationProvider, nearestLocationsProvider, profilePreferencesProvider, stringProvider));
    // The ratings repository derives from the info repository alone. The reviews interactor and
    // the reviews child components reuse this memoized instance.
    this.hotelRatingsRepositoryProvider = DoubleCheck.provider(HotelRatingsRepository_Factory.create(hotelInfoRepositoryProvider));
    this.valueProvider = new FeatureValueProvider(hotelFeatureDependenciesParam);
    // The module builds the reviews repository from the initial data, API client, device info,
    // search and value provider. It is memoized so the reviews child shares it with the main
    // screen.
    this.provideReviewsRepositoryProvider = DoubleCheck.provider(HotelScreenModule_ProvideReviewsRepositoryFactory.create(hotelScreenModuleParam, initialDataProvider, calbelorApiProvider, deviceInfoProvider, searchRepositoryProvider, valueProvider));
    this.hotelScreenPhaseInteractorProvider = DoubleCheck.provider(HotelScreenPhaseInteractor_Factory.create(hotelInfoRepositoryProvider));
    this.ratingsInteractorProvider = DoubleCheck.provider(RatingsInteractor_Factory.create(hotelInfoRepositoryProvider));
    this.reviewsInteractorProvider = DoubleCheck.provider(ReviewsInteractor_Factory.create(hotelRatingsRepositoryProvider, provideReviewsRepositoryProvider));
    this.roomAmenitiesInteractorProvider = DoubleCheck.provider(RoomAmenitiesInteractor_Factory.create(hotelInfoRepositoryProvider));
    // The suggestions repository reads the initial data, search, the offers repository and the API
    // client. It is memoized, and only the suggestions interactor takes it.
    this.hotelSuggestionsRepositoryProvider = DoubleCheck.provider(HotelSuggestionsRepository_Factory.create(initialDataProvider, searchRepositoryProvider, provideHotelOffersRepositoryProvider, calbelorApiProvider));
    this.suggestionsInteractorProvider = SuggestionsInteractor_Factory.create(buildInfoProvider, favoritesRepositoryProvider, filtersRepositoryProvider, provideHotelOffersRepositoryProvider, profilePreferencesProvider, hotelSuggestionsRepositoryProvider);
    // HotelScreenInteractor gathers seventeen inputs: the segment interactors and the repositories
    // they read. Its line must follow all of them and come before the auth processor and presenter
    // that take it.
    this.hotelScreenInteractorProvider = DoubleCheck.provider(HotelScreenInteractor_Factory.create(bestOfferInteractorProvider, favoriteInteractorProvider, hotelAmenitiesInteractorProvider, hotelAppBarInteractorProvider, hotelBannerInteractorProvider, hotelCardInteractorProvider, provideHotelOffersRepositoryProvider, hotelInfoInteractorProvider, hotelInfoRepositoryProvider, hotelLocationInteractorProvider, hotelRatingsRepositoryProvider, provideReviewsRepositoryProvider, hotelScreenPhaseInteractorProvider, ratingsInteractorProvider, reviewsInteractorProvider, roomAmenitiesInteractorProvider, suggestionsInteractorProvider));
    this.tokenProvider = new FeatureTokenProvider(hotelFeatureDependenciesParam);
    this.urlShortenerProvider = new FeatureUrlShortenerProvider(hotelFeatureDependenciesParam);
    // The sharing repository combines the token, build info, URL shortener and schedulers. It is
    // unscoped, so each receiver gets its own.
    this.sharingRepositoryProvider = SharingRepository_Factory.create(tokenProvider, buildInfoProvider, urlShortenerProvider, rxSchedulersProvider);
    // SharingInteractor is memoized and shared by the presenter, the browser presenter and the
    // sharingInteractor() accessor.
    this.sharingInteractorProvider = DoubleCheck.provider(SharingInteractor_Factory.create(provideHotelScreenAnalyticsDataProvider, provideHotelOffersRepositoryProvider, hotelInfoRepositoryProvider, priceFormatterProvider, sharingRepositoryProvider));
    this.authProcessorProvider = new FeatureAuthProcessorProvider(hotelFeatureDependenciesParam);
    // The auth processor pairs the outside AuthProcessor with the memoized HotelScreenInteractor
    // built just above.
    this.switchFavoriteStateAuthProcessorProvider = SwitchFavoriteStateAuthProcessor_Factory.create(authProcessorProvider, hotelScreenInteractorProvider);
    // The presenter takes twenty inputs and is memoized, so hotelPresenter() returns the same
    // object for the component's life. It must come after the router, the analytics interactor,
    // the screen interactor, the sharing interactor and the auth processor.
    this.hotelScreenPresenterProvider = DoubleCheck.provider(HotelScreenPresenter_Factory.create(hotelAnalyticsProvider, applicationProvider, appAnalyticsProvider, appAnalyticsDataProvider, buildInfoProvider, deviceInfoProvider, hotelAnalyticsProvider, provideHotelScreenAnalyticsDataProvider, hotelAnalyticsInteractorProvider, externalNavigatorProvider, provideHotelOffersRepositoryProvider, hotelScreenInteractorProvider, initialDataProvider, profilePreferencesProvider, hotelScreenRouterProvider, rxSchedulersProvider, searchRepositoryProvider, sharingInteractorProvider, stringProvider, switchFavoriteStateAuthProcessorProvider));
    // The sharing delegate is memoized and returned both by this component's sharingDelegate() and
    // by every BrowserComponent's sharingDelegate().
    this.sharingDelegateProvider = DoubleCheck.provider(SharingDelegate_Factory.create(rxSchedulersProvider, buildInfoProvider, hotelAnalyticsProvider, provideHotelScreenAnalyticsDataProvider, hotelScreenRouterProvider));
    // The offers interactor needs the analytics data, both repositories and formatting services.
    // It must precede the offers presenter and offers filter interactor that take it.
    this.offersInteractorProvider = DoubleCheck.provider(OffersInteractor_Factory.create(developerPreferencesProvider, deviceInfoProvider, filtersRepositoryProvider, provideHotelScreenAnalyticsDataProvider, provideHotelOffersRepositoryProvider, hotelInfoRepositoryProvider, initialDataProvider, priceFormatterProvider, profilePreferencesProvider, rxSchedulersProvider, searchRepositoryProvider, stringProvider));
    // OffersPresenter receives the component itself, as the router does, and is memoized, so every
    // OffersComponent returns this one presenter.
    this.offersPresenterProvider = DoubleCheck.provider(OffersPresenter_Factory.create(hotelScreenRouterProvider, hotelAnalyticsProvider, hotelAnalyticsInteractorProvider, offersInteractorProvider, hotelComponentProvider, stringProvider, rxSchedulersProvider));
    // The offers filter interactor reuses the memoized offers interactor. Each
    // OffersFilterPresenter made later wraps this same instance.
    this.offersFilterInteractorProvider = DoubleCheck.provider(OffersFilterInteractor_Factory.create(filtersRepositoryProvider, offersInteractorProvider, hotelAnalyticsProvider, provideHotelScreenAnalyticsDataProvider, provideHotelOffersRepositoryProvider, rxSchedulersProvider, initialDataProvider, stringProvider));
    // These two adapters are assigned last because only the map child component uses them, and it
    // is created after construction.
    this.mrButlerProvider = new FeatureMrButlerProvider(hotelFeatureDependenciesParam);
    this.locationProvider = new FeatureLocationProvider(hotelFeatureDependenciesParam);
  }

  @Override
  public HotelScreenInitialData initialData() {
    // Returns the constructor argument directly, without a provider lookup.
    return initialData;
  }

  @Override
  public HotelScreenRouter hotelScreenRouter() {
    // Created on the first call and reused after that. The same instance is returned by the
    // router() of every child component.
    return hotelScreenRouterProvider.get();
  }

  @Override
  public HotelAnalytics hotelScreenAnalytics() {
    // Builds a new HotelAnalytics on each call, reading the six outside inputs straight from the
    // dependencies object, each null-checked. Only the analytics data is the shared memoized
    // instance. The browser help and external browser presenters call this method.
    return new HotelAnalytics(provideHotelScreenAnalyticsDataProvider.get(), Preconditions.checkNotNull(hotelFeatureDependencies.appAnalyticsData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.searchAnalyticsData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.searchAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.statisticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public HotelAnalyticsData hotelScreenAnalyticsData() {
    // Same memoized instance that every presenter and interactor in the graph received.
    return provideHotelScreenAnalyticsDataProvider.get();
  }

  @Override
  public SearchAnalyticsData searchAnalyticsData() {
    // Goes straight to the dependencies object on each call and throws NullPointerException with
    // the given message if it answers null.
    return Preconditions.checkNotNull(hotelFeatureDependencies.searchAnalyticsData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HotelScreenPresenter hotelPresenter() {
    // First call builds the whole presenter chain: router, interactors and repositories as needed.
    // Later calls return the cached presenter.
    return hotelScreenPresenterProvider.get();
  }

  @Override
  public HotelOffersRepository hotelOffersRepository() {
    // Memoized repository, the same one held by the router, the interactors and all child
    // components.
    return provideHotelOffersRepositoryProvider.get();
  }

  @Override
  public ReviewsComponent.Builder reviewsComponentBuilder() {
    // Each call returns a new builder. The child graph it builds reads this component's memoized
    // objects because ReviewsComponentImpl is an inner class using the outer fields.
    return new ReviewsComponentBuilder();
  }

  @Override
  public GalleryComponent.Builder galleryComponentBuilder() {
    // New builder per call. build() fails unless dataModule(...) was called first.
    return new GalleryComponentBuilder();
  }

  @Override
  public BrowserComponent.Builder browserComponentBuilder() {
    // New builder per call. Each BrowserComponent it builds has its own browser-level repository,
    // presenter and router but shares the hotel-level objects.
    return new BrowserComponentBuilder();
  }

  @Override
  public HotelMapComponent.Builder mapComponentBuilder() {
    // New builder per call. Each map component gets its own HotelMapModule and its own map-level
    // interactors.
    return new HotelMapComponentBuilder();
  }

  @Override
  public BookingConfirmComponent.Builder bookingConfirmComponentBuilder() {
    // New builder per call. The booking child keeps no providers and builds its presenter and
    // interactor afresh on each request.
    return new BookingConfirmComponentBuilder();
  }

  @Override
  public SharingBottomSheetComponent.Builder sharingBottomSheetComponentBuilder() {
    // New builder per call. Each sheet component memoizes its own presenter.
    return new SharingBottomSheetComponentBuilder();
  }

  @Override
  public SharingDelegate sharingDelegate() {
    // Memoized delegate, shared with every BrowserComponent's sharingDelegate().
    return sharingDelegateProvider.get();
  }

  @Override
  public SharingInteractor sharingInteractor() {
    // Same memoized interactor that the hotel presenter and the browser presenters hold.
    return sharingInteractorProvider.get();
  }

  @Override
  public SharingRepository sharingRepository() {
    // Unlike sharingRepositoryProvider, whose result the memoized SharingInteractor already keeps,
    // this makes a separate SharingRepository from the same four dependency methods on every call.
    return new SharingRepository(Preconditions.checkNotNull(hotelFeatureDependencies.token(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.urlShortener(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public OffersComponent offersComponent() {
    // A new stateless OffersComponentImpl on each call. All of them return the same memoized
    // presenter, router and interactor, so callers may request it repeatedly without duplicating
    // state.
    return new OffersComponentImpl();
  }

  // Stateless. The instance returned by factory() can create any number of independent graphs.
  private static final class Factory implements HotelComponent.Factory {
    @Override
    public HotelComponent create(HotelScreenInitialData initialData,
        HotelExternalRouter externalRouter, HotelFeatureDependencies hotelFeatureDependencies) {
      // Null checks run before construction, so a missing argument fails here with
      // NullPointerException rather than later inside a provider.
      Preconditions.checkNotNull(initialData);
      Preconditions.checkNotNull(externalRouter);
      Preconditions.checkNotNull(hotelFeatureDependencies);
      // A fresh HotelScreenModule is made per component. It is used only during initialize, to
      // create the three module-backed providers: analytics data, offers repository and reviews
      // repository.
      return new DaggerHotelComponent(new HotelScreenModule(), hotelFeatureDependencies, initialData, externalRouter);
    }
  }

  // Every Feature adapter class below follows this pattern. It keeps the dependencies object and,
  // on each get(), calls one of its methods, caching nothing. If the dependencies method returns a
  // new object per call, so does the adapter.
  private static class FeatureAppAnalyticsDataProvider implements Provider<AppAnalyticsData> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureAppAnalyticsDataProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public AppAnalyticsData get() {
      // A null answer throws NullPointerException carrying the message, so a dependencies object
      // missing this value fails at the first get rather than deep inside HotelAnalytics.
      return Preconditions.checkNotNull(hotelFeatureDependencies.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureSearchAnalyticsDataProvider implements Provider<SearchAnalyticsData> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureSearchAnalyticsDataProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public SearchAnalyticsData get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.searchAnalyticsData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureSearchAnalyticsProvider implements Provider<SearchAnalytics> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureSearchAnalyticsProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public SearchAnalytics get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.searchAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureAmplitudeTrackerProvider implements Provider<AmplitudeTracker> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureAmplitudeTrackerProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public AmplitudeTracker get() {
      // Used only as one of the seven HotelAnalytics inputs and by hotelScreenAnalytics(), which
      // calls the dependencies object directly instead.
      return Preconditions.checkNotNull(hotelFeatureDependencies.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureStatisticsTrackerProvider implements Provider<StatisticsTracker> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureStatisticsTrackerProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public StatisticsTracker get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureRemoteConfigRepositoryProvider implements Provider<HlRemoteConfigRepository> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureRemoteConfigRepositoryProvider(
        HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public HlRemoteConfigRepository get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureAppRouterProvider implements Provider<AppRouter> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureAppRouterProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public AppRouter get() {
      // Read by the router, the browser presenter and browser router, and, directly rather than
      // through this adapter, by the offers filter and gate selector presenters.
      return Preconditions.checkNotNull(hotelFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureExternalNavigatorProvider implements Provider<HotelFeatureExternalNavigator> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureExternalNavigatorProvider(
        HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public HotelFeatureExternalNavigator get() {
      // The external navigator goes to both the router and the hotel presenter. Each receives
      // whatever the dependencies object returns at their creation.
      return Preconditions.checkNotNull(hotelFeatureDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureFavoritesRepositoryProvider implements Provider<FavoritesRepository> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureFavoritesRepositoryProvider(
        HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public FavoritesRepository get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.favoritesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureFiltersRepositoryProvider implements Provider<FiltersRepository> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureFiltersRepositoryProvider(
        HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureRxSchedulersProvider implements Provider<RxSchedulers> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureRxSchedulersProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public RxSchedulers get() {
      // Schedulers reach most memoized objects through this adapter, while several child
      // presenters call rxSchedulers() on the dependencies object directly.
      return Preconditions.checkNotNull(hotelFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureSearchRepositoryProvider implements Provider<SearchRepository> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureSearchRepositoryProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public SearchRepository get() {
      // The search repository feeds the offers, info, reviews, suggestions and browser
      // repositories as well as several interactors and presenters.
      return Preconditions.checkNotNull(hotelFeatureDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureProfilePreferencesProvider implements Provider<ProfilePreferences> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureProfilePreferencesProvider(
        HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureStringProvider implements Provider<StringProvider> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureStringProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureApplicationProvider implements Provider<Application> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureApplicationProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public Application get() {
      // Taken by the hotel presenter and the sharing sheet presenter. The booking presenter asks
      // the dependencies object for it directly.
      return Preconditions.checkNotNull(hotelFeatureDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureAppAnalyticsProvider implements Provider<AppAnalytics> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureAppAnalyticsProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.appAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureBuildInfoProvider implements Provider<BuildInfo> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureBuildInfoProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureDeviceInfoProvider implements Provider<DeviceInfo> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureDeviceInfoProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureCalbelorApiProvider implements Provider<CalbelorApi> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureCalbelorApiProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public CalbelorApi get() {
      // The API client is read by the info, reviews, suggestions and browser repositories and by
      // the map module's poi zone selector.
      return Preconditions.checkNotNull(hotelFeatureDependencies.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureCurrencySignFormatterProvider implements Provider<CurrencySignFormatter> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureCurrencySignFormatterProvider(
        HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public CurrencySignFormatter get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.currencySignFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureDeveloperPreferencesProvider implements Provider<DeveloperPreferences> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureDeveloperPreferencesProvider(
        HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public DeveloperPreferences get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.developerPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeaturePriceFormatterProvider implements Provider<PriceFormatter> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeaturePriceFormatterProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public PriceFormatter get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.priceFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureSearchProgressBarInteractorProvider implements Provider<SearchProgressBarInteractor> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureSearchProgressBarInteractorProvider(
        HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public SearchProgressBarInteractor get() {
      // Only BestOfferInteractor takes it.
      return Preconditions.checkNotNull(hotelFeatureDependencies.searchProgressBarInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureColorProvider implements Provider<ColorProvider> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureColorProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public ColorProvider get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.colorProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureDistanceFormatterProvider implements Provider<DistanceFormatter> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureDistanceFormatterProvider(
        HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public DistanceFormatter get() {
      // The distance formatter is read by the location, map and poi scores interactors.
      return Preconditions.checkNotNull(hotelFeatureDependencies.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureLastKnownLocationProvider implements Provider<LastKnownLocationProvider> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureLastKnownLocationProvider(
        HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public LastKnownLocationProvider get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.lastKnownLocationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureNearestLocationsProvider implements Provider<NearestLocationsProvider> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureNearestLocationsProvider(
        HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public NearestLocationsProvider get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.nearestLocationsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureValueProvider implements Provider<ValueProvider> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureValueProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public ValueProvider get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.valueProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureTokenProvider implements Provider<String> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureTokenProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public String get() {
      // Provider of a plain String, so the adapter's only check is the null check. Only
      // SharingRepository receives it, through the provider or through sharingRepository().
      return Preconditions.checkNotNull(hotelFeatureDependencies.token(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureUrlShortenerProvider implements Provider<UrlShortener> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureUrlShortenerProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public UrlShortener get() {
      // The URL shortener goes only to SharingRepository.
      return Preconditions.checkNotNull(hotelFeatureDependencies.urlShortener(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureAuthProcessorProvider implements Provider<AuthProcessor> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureAuthProcessorProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public AuthProcessor get() {
      // Only SwitchFavoriteStateAuthProcessor takes it.
      return Preconditions.checkNotNull(hotelFeatureDependencies.authProcessor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureMrButlerProvider implements Provider<MrButler> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureMrButlerProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public MrButler get() {
      // Read only by UserLocationInteractor in the map child, paired with the location provider
      // below.
      return Preconditions.checkNotNull(hotelFeatureDependencies.mrButler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureLocationProvider implements Provider<LocationProvider> {
    private final HotelFeatureDependencies hotelFeatureDependencies;

    FeatureLocationProvider(HotelFeatureDependencies hotelFeatureDependenciesParam) {
      this.hotelFeatureDependencies = hotelFeatureDependenciesParam;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(hotelFeatureDependencies.locationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Inner, non-static class, so the child it builds can read the outer component's provider fields
  // and dependencies object.
  private final class ReviewsComponentBuilder implements ReviewsComponent.Builder {
    private ReviewsComponent.ReviewsDataModule reviewsDataModule;

    @Override
    public ReviewsComponentBuilder reviewsDataModule(
        ReviewsComponent.ReviewsDataModule reviewsDataModule) {
      // Rejects null immediately with NullPointerException. build() separately rejects a builder
      // whose module was never set.
      this.reviewsDataModule = Preconditions.checkNotNull(reviewsDataModule);
      return this;
    }

    @Override
    public ReviewsComponent build() {
      // Throws IllegalStateException when reviewsDataModule(...) was never called, so a reviews
      // component cannot exist without its data module.
      Preconditions.checkBuilderRequirement(reviewsDataModule, ReviewsComponent.ReviewsDataModule.class);
      return new ReviewsComponentImpl(reviewsDataModule);
    }
  }

  private final class GalleryComponentBuilder implements GalleryComponent.Builder {
    private GalleryComponent.GalleryDataModule galleryDataModule;

    @Override
    public GalleryComponentBuilder dataModule(
        GalleryComponent.GalleryDataModule galleryDataModule) {
      // Rejects null at once. An unset module is caught in build().
      this.galleryDataModule = Preconditions.checkNotNull(galleryDataModule);
      return this;
    }

    @Override
    public GalleryComponent build() {
      // Throws IllegalStateException if dataModule(...) was skipped.
      Preconditions.checkBuilderRequirement(galleryDataModule, GalleryComponent.GalleryDataModule.class);
      return new GalleryComponentImpl(galleryDataModule);
    }
  }

  private final class BrowserComponentBuilder implements BrowserComponent.Builder {
    private BrowserComponent.BrowserDataModule browserDataModule;

    @Override
    public BrowserComponentBuilder browserDataModule(
        BrowserComponent.BrowserDataModule browserDataModule) {
      // Rejects null at once. An unset module is caught in build().
      this.browserDataModule = Preconditions.checkNotNull(browserDataModule);
      return this;
    }

    @Override
    public BrowserComponent build() {
      // Throws IllegalStateException if browserDataModule(...) was skipped.
      Preconditions.checkBuilderRequirement(browserDataModule, BrowserComponent.BrowserDataModule.class);
      return new BrowserComponentImpl(browserDataModule);
    }
  }

  private final class HotelMapComponentBuilder implements HotelMapComponent.Builder {
    private HotelMapComponent.InitialDataModule initialDataModule;

    @Override
    public HotelMapComponentBuilder initialDataModule(
        HotelMapComponent.InitialDataModule initialDataModule) {
      // Rejects null at once. An unset module is caught in build().
      this.initialDataModule = Preconditions.checkNotNull(initialDataModule);
      return this;
    }

    @Override
    public HotelMapComponent build() {
      Preconditions.checkBuilderRequirement(initialDataModule, HotelMapComponent.InitialDataModule.class);
      // The map child gets a fresh HotelMapModule on each build, paired with the caller's
      // initial-data module. Only the latter must be supplied.
      return new HotelMapComponentImpl(new HotelMapModule(), initialDataModule);
    }
  }

  private final class BookingConfirmComponentBuilder implements BookingConfirmComponent.Builder {
    private BookingConfirmComponent.BookingConfirmModule bookingConfirmModule;

    @Override
    public BookingConfirmComponentBuilder bookingConfirmModule(
        BookingConfirmComponent.BookingConfirmModule bookingConfirmModule) {
      // Rejects null at once. An unset module is caught in build().
      this.bookingConfirmModule = Preconditions.checkNotNull(bookingConfirmModule);
      return this;
    }

    @Override
    public BookingConfirmComponent build() {
      // Throws IllegalStateException if bookingConfirmModule(...) was skipped.
      Preconditions.checkBuilderRequirement(bookingConfirmModule, BookingConfirmComponent.BookingConfirmModule.class);
      return new BookingConfirmComponentImpl(bookingConfirmModule);
    }
  }

  private final class SharingBottomSheetComponentBuilder implements SharingBottomSheetComponent.Builder {
    private SharingBottomSheetComponent.SharingIntentsModule sharingIntentsModule;

    @Override
    public SharingBottomSheetComponentBuilder sharingIntentsModule(
        SharingBottomSheetComponent.SharingIntentsModule sharingIntentsModule) {
      // Rejects null at once. An unset module is caught in build().
      this.sharingIntentsModule = Preconditions.checkNotNull(sharingIntentsModule);
      return this;
    }

    @Override
    public SharingBottomSheetComponent build() {
      // Throws IllegalStateException if sharingIntentsModule(...) was skipped.
      Preconditions.checkBuilderRequirement(sharingIntentsModule, SharingBottomSheetComponent.SharingIntentsModule.class);
      return new SharingBottomSheetComponentImpl(sharingIntentsModule);
    }
  }

  // Holds no fields. Every method delegates to the outer component's memoized providers, so any
  // number of these share the same offers objects.
  private final class OffersComponentImpl implements OffersComponent {
    private OffersComponentImpl() {

    }

    @Override
    public OffersPresenter presenter() {
      return offersPresenterProvider.get();
    }

    @Override
    public HotelScreenRouter router() {
      return hotelScreenRouterProvider.get();
    }

    @Override
    public OffersInteractor interactor() {
      return offersInteractorProvider.get();
    }

    @Override
    public OffersFilterComponent.Builder offersFiltersComponentBuilder() {
      return new OffersFilterComponentBuilder();
    }

    /**
     * Needs no module, so build() always succeeds and returns a new stateless component.
     */
    private final class OffersFilterComponentBuilder implements OffersFilterComponent.Builder {
      @Override
      public OffersFilterComponent build() {
        return new OffersFilterComponentImpl();
      }
    }

    private final class OffersFilterComponentImpl implements OffersFilterComponent {
      private OffersFilterComponentImpl() {

      }

      @Override
      public OffersFilterPresenter presenter() {
        // Each call builds a new presenter around the memoized OffersFilterInteractor, reading the
        // app router and schedulers straight from the dependencies object.
        return new OffersFilterPresenter(offersFilterInteractorProvider.get(), Preconditions.checkNotNull(hotelFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
      }
    }
  }

  // Keeps one memoized DetailedReviewsInteractor per reviews component. The presenters it and its
  // children make are built on each request.
  private final class ReviewsComponentImpl implements ReviewsComponent {
    private Provider<ReviewsInitialData> provideInitialDataProvider;

    private Provider<DetailedReviewsInteractor> detailedReviewsInteractorProvider;

    /**
     * Kept so presenter() and the summarized child can call the module's initial-data method again
     * on each request.
     */
    private final ReviewsComponent.ReviewsDataModule reviewsDataModule;

    private ReviewsComponentImpl(ReviewsComponent.ReviewsDataModule reviewsDataModuleParam) {
      this.reviewsDataModule = reviewsDataModuleParam;
      initialize(reviewsDataModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReviewsComponent.ReviewsDataModule reviewsDataModuleParam) {
      // Unmemoized: each get() asks the module again for the initial data.
      this.provideInitialDataProvider = ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory.create(reviewsDataModuleParam);
      // Memoized per reviews component. The detailed presenter and the gate selector presenter
      // made from this component share one DetailedReviewsInteractor, while another reviews
      // component gets its own.
      this.detailedReviewsInteractorProvider = DoubleCheck.provider(DetailedReviewsInteractor_Factory.create(valueProvider, provideInitialDataProvider, hotelRatingsRepositoryProvider, provideReviewsRepositoryProvider, deviceInfoProvider));
    }

    @Override
    public ReviewsPresenter presenter() {
      // A new presenter on each call, combining the module's initial data with the hotel-level
      // ratings and reviews repositories, the analytics data and the schedulers from the
      // dependencies object.
      return new ReviewsPresenter(ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory.provideInitialData(reviewsDataModule), hotelRatingsRepositoryProvider.get(), provideReviewsRepositoryProvider.get(), provideHotelScreenAnalyticsDataProvider.get(), Preconditions.checkNotNull(hotelFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public HotelScreenRouter router() {
      return hotelScreenRouterProvider.get();
    }

    @Override
    public DetailedReviewsComponent detailedReviewsComponent() {
      // New component on each call, but all of them use this reviews component's single detailed
      // interactor.
      return new DetailedReviewsComponentImpl();
    }

    @Override
    public SummarizedReviewsComponent summarizedReviewsComponent() {
      return new SummarizedReviewsComponentImpl();
    }

    private final class DetailedReviewsComponentImpl implements DetailedReviewsComponent {
      private DetailedReviewsComponentImpl() {

      }

      @Override
      public DetailedReviewsPresenter presenter() {
        // A new presenter on each call. It receives this detailed component itself as its second
        // argument, which gives it gateSelectorComponentBuilder().
        return new DetailedReviewsPresenter(Preconditions.checkNotNull(hotelFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), this, detailedReviewsInteractorProvider.get(), hotelScreenRouterProvider.get(), provideHotelScreenAnalyticsDataProvider.get());
      }

      @Override
      public ReviewGateSelectorComponent.Builder gateSelectorComponentBuilder() {
        return new ReviewGateSelectorComponentBuilder();
      }

      private final class ReviewGateSelectorComponentBuilder implements ReviewGateSelectorComponent.Builder {
        private ReviewGateSelectorComponent.DataModule dataModule;

        @Override
        public ReviewGateSelectorComponentBuilder dataModule(
            ReviewGateSelectorComponent.DataModule dataModule) {
          this.dataModule = Preconditions.checkNotNull(dataModule);
          return this;
        }

        @Override
        public ReviewGateSelectorComponent build() {
          // Throws IllegalStateException if dataModule(...) was not called.
          Preconditions.checkBuilderRequirement(dataModule, ReviewGateSelectorComponent.DataModule.class);
          return new ReviewGateSelectorComponentImpl(dataModule);
        }
      }

      private final class ReviewGateSelectorComponentImpl implements ReviewGateSelectorComponent {
        private final ReviewGateSelectorComponent.DataModule dataModule;

        private ReviewGateSelectorComponentImpl(ReviewGateSelectorComponent.DataModule dataModuleParam) {
          this.dataModule = dataModuleParam;

        }

        @Override
        public ReviewGateSelectorPresenter presenter() {
          // A new presenter on each call, sharing the detailed interactor of the enclosing reviews
          // component, so a gate choice made here works on the interactor the detailed presenter
          // holds.
          return new ReviewGateSelectorPresenter(ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory.provideInitialData(dataModule), Preconditions.checkNotNull(hotelFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method"), detailedReviewsInteractorProvider.get());
        }
      }
    }

    private final class SummarizedReviewsComponentImpl implements SummarizedReviewsComponent {
      private SummarizedReviewsComponentImpl() {

      }

      @Override
      public SummarizedReviewsPresenter presenter() {
        // A new presenter on each call, using the reviews module's initial data and the
        // hotel-level ratings repository only.
        return new SummarizedReviewsPresenter(ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory.provideInitialData(reviewsDataModule), hotelRatingsRepositoryProvider.get(), Preconditions.checkNotNull(hotelFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
      }
    }
  }

  // Holds a per-gallery memoized presenter. A new gallery component yields a new presenter, while
  // repeated presenter() calls on one component return the same one.
  private final class GalleryComponentImpl implements GalleryComponent {
    private Provider<GalleryInitialData> provideInitialDataProvider;

    private Provider<GalleryPresenter> galleryPresenterProvider;

    private GalleryComponentImpl(GalleryComponent.GalleryDataModule galleryDataModuleParam) {

      initialize(galleryDataModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final GalleryComponent.GalleryDataModule galleryDataModuleParam) {
      this.provideInitialDataProvider = GalleryComponent_GalleryDataModule_ProvideInitialDataFactory.create(galleryDataModuleParam);
      // The presenter reads the module's initial data alongside the hotel-level info repository,
      // strings and schedulers.
      this.galleryPresenterProvider = DoubleCheck.provider(GalleryPresenter_Factory.create(provideInitialDataProvider, stringProvider, hotelInfoRepositoryProvider, rxSchedulersProvider));
    }

    @Override
    public GalleryPresenter presenter() {
      return galleryPresenterProvider.get();
    }
  }

  // Owns a browser-level repository, interactor, presenter and router, all memoized per browser
  // component, on top of the shared hotel-level objects.
  private final class BrowserComponentImpl implements BrowserComponent {
    private Provider<BrowserData> provideBrowserDataProvider;

    private Provider<BrowserRepository> browserRepositoryProvider;

    private Provider<BrowserComponent> browserComponentProvider;

    private Provider<AppBarInteractor> appBarInteractorProvider;

    private Provider<BrowserInteractor> browserInteractorProvider;

    private Provider<BrowserPresenter> browserPresenterProvider;

    private Provider<BrowserRouter> browserRouterProvider;

    private BrowserComponentImpl(BrowserComponent.BrowserDataModule browserDataModuleParam) {

      initialize(browserDataModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final BrowserComponent.BrowserDataModule browserDataModuleParam) {
      // Registered first because the presenter and router factories below both take the browser
      // component itself.
      this.browserComponentProvider = InstanceFactory.create(this);
      this.provideBrowserDataProvider = BrowserComponent_BrowserDataModule_ProvideBrowserDataFactory.create(browserDataModuleParam);
      // The browser repository combines the hotel screen's initial data with the module's browser
      // data, the API client and search. The interactor, help and external browser presenters
      // share it.
      this.browserRepositoryProvider = DoubleCheck.provider(BrowserRepository_Factory.create(initialDataProvider, provideBrowserDataProvider, calbelorApiProvider, rxSchedulersProvider, searchRepositoryProvider));
      // Unscoped, but its only receiver is the memoized BrowserInteractor, so one instance is made
      // per browser component.
      this.appBarInteractorProvider = AppBarInteractor_Factory.create(provideBrowserDataProvider);
      this.browserInteractorProvider = DoubleCheck.provider(BrowserInteractor_Factory.create(browserRepositoryProvider, rxSchedulersProvider, searchRepositoryProvider, hotelAnalyticsProvider, provideHotelScreenAnalyticsDataProvider, hotelAnalyticsInteractorProvider, appBarInteractorProvider, provideBrowserDataProvider));
      // The browser presenter mixes browser-level objects with hotel-level ones: the screen
      // router, the sharing interactor and the analytics objects.
      this.browserPresenterProvider = DoubleCheck.provider(BrowserPresenter_Factory.create(browserComponentProvider, appRouterProvider, buildInfoProvider, provideBrowserDataProvider, browserInteractorProvider, hotelAnalyticsProvider, provideHotelScreenAnalyticsDataProvider, hotelScreenRouterProvider, rxSchedulersProvider, sharingInteractorProvider, stringProvider));
      // Memoized per browser component. repository(), router(), the help presenter and the
      // external presenter all see the same instance within one browser component.
      this.browserRouterProvider = DoubleCheck.provider(BrowserRouter_Factory.create(browserComponentProvider, appRouterProvider));
    }

    @Override
    public BrowserPresenter presenter() {
      return browserPresenterProvider.get();
    }

    @Override
    public BrowserRepository repository() {
      return browserRepositoryProvider.get();
    }

    @Override
    public BrowserRouter router() {
      return browserRouterProvider.get();
    }

    @Override
    public SharingDelegate sharingDelegate() {
      // Returns the hotel-level memoized delegate, the same one the parent's sharingDelegate()
      // returns.
      return sharingDelegateProvider.get();
    }

    @Override
    public BrowserHelpComponent browserHelpComponent() {
      return new BrowserHelpComponentImpl();
    }

    @Override
    public ExternalBrowserComponent externalBrowserComponent() {
      return new ExternalBrowserComponentImpl();
    }

    private final class BrowserHelpComponentImpl implements BrowserHelpComponent {
      private BrowserHelpComponentImpl() {

      }

      @Override
      public BrowserHelpPresenter presenter() {
        // A new presenter on each call. It uses the browser-level router, a freshly built
        // HotelAnalytics from hotelScreenAnalytics(), and feedbackEmailComposer(), which has no
        // provider field and is fetched from the dependencies object only here.
        return new BrowserHelpPresenter(browserRouterProvider.get(), hotelScreenAnalytics(), Preconditions.checkNotNull(hotelFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method"), provideHotelScreenAnalyticsDataProvider.get());
      }
    }

    private final class ExternalBrowserComponentImpl implements ExternalBrowserComponent {
      private ExternalBrowserComponentImpl() {

      }

      @Override
      public ExternalBrowserPresenter presenter() {
        // A new presenter on each call, built on the browser-level repository and router, so it
        // works with the same browser state as presenter().
        return new ExternalBrowserPresenter(hotelScreenAnalytics(), browserRepositoryProvider.get(), browserRouterProvider.get(), Preconditions.checkNotNull(hotelFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
      }
    }
  }

  // Holds map-level providers. The poi zone selector, map interactor, presenter and poi scores
  // interactor are memoized per map component.
  private final class HotelMapComponentImpl implements HotelMapComponent {
    private Provider<PoiZoneSelectorInteractor> providePoiZoneSelectorInteractorProvider;

    private Provider<UserLocationInteractor> userLocationInteractorProvider;

    /**
     * Hides the outer field of the same name and carries the map's own start data from its module.
     */
    private Provider<HotelMapComponent.InitialData> initialDataProvider;

    private Provider<HotelMapInteractor> hotelMapInteractorProvider;

    private Provider<HotelMapComponent> hotelMapComponentProvider;

    private Provider<HotelMapPresenter> hotelMapPresenterProvider;

    private Provider<PoiScoresInteractor> poiScoresInteractorProvider;

    private final HotelMapComponent.InitialDataModule initialDataModule;

    private HotelMapComponentImpl(HotelMapModule hotelMapModuleParam,
        HotelMapComponent.InitialDataModule initialDataModuleParam) {
      this.initialDataModule = initialDataModuleParam;
      initialize(hotelMapModuleParam, initialDataModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final HotelMapModule hotelMapModuleParam,
        final HotelMapComponent.InitialDataModule initialDataModuleParam) {
      // Memoized, so the map interactor and poiZoneSelectorInteractor() share one selector within
      // a map component.
      this.providePoiZoneSelectorInteractorProvider = DoubleCheck.provider(HotelMapModule_ProvidePoiZoneSelectorInteractorFactory.create(hotelMapModuleParam, calbelorApiProvider, provideHotelOffersRepositoryProvider, stringProvider));
      // Unscoped, but only the memoized map presenter takes it.
      this.userLocationInteractorProvider = UserLocationInteractor_Factory.create(mrButlerProvider, locationProvider);
      this.initialDataProvider = HotelMapComponent_InitialDataModule_InitialDataFactory.create(initialDataModuleParam);
      // Both start-data providers go in: the map's own first, then the hotel screen's through
      // DaggerHotelComponent.this. The qualifier is required because the unqualified name refers
      // to the inner field.
      this.hotelMapInteractorProvider = DoubleCheck.provider(HotelMapInteractor_Factory.create(initialDataProvider, DaggerHotelComponent.this.initialDataProvider, distanceFormatterProvider, filtersRepositoryProvider, provideHotelOffersRepositoryProvider, hotelInfoRepositoryProvider, providePoiZoneSelectorInteractorProvider, profilePreferencesProvider, stringProvider));
      // Registered before the presenter factory, which takes the map component itself.
      this.hotelMapComponentProvider = InstanceFactory.create(this);
      this.hotelMapPresenterProvider = DoubleCheck.provider(HotelMapPresenter_Factory.create(hotelScreenRouterProvider, buildInfoProvider, userLocationInteractorProvider, hotelMapInteractorProvider, rxSchedulersProvider, hotelMapComponentProvider));
      // Memoized per map component. Each PoiScoresPresenter created later shares it.
      this.poiScoresInteractorProvider = DoubleCheck.provider(PoiScoresInteractor_Factory.create(distanceFormatterProvider, provideHotelOffersRepositoryProvider, hotelInfoRepositoryProvider, profilePreferencesProvider, stringProvider));
    }

    @Override
    public HotelMapComponent.InitialData initialData() {
      // Calls the module method directly on each request instead of going through
      // initialDataProvider.
      return HotelMapComponent_InitialDataModule_InitialDataFactory.initialData(initialDataModule);
    }

    @Override
    public HotelScreenRouter router() {
      return hotelScreenRouterProvider.get();
    }

    @Override
    public PoiScoresComponent.Builder poiScoresComponentBuilder() {
      return new PoiScoresComponentBuilder();
    }

    @Override
    public PoiZoneSelectorInteractor poiZoneSelectorInteractor() {
      // Same memoized selector that the map interactor holds.
      return providePoiZoneSelectorInteractorProvider.get();
    }

    @Override
    public HotelMapPresenter presenter() {
      return hotelMapPresenterProvider.get();
    }

    private final class PoiScoresComponentBuilder implements PoiScoresComponent.Builder {
      @Override
      public PoiScoresComponent build() {
        // Needs no module. Each build returns a new stateless component bound to the enclosing map
        // component.
        return new PoiScoresComponentImpl();
      }
    }

    private final class PoiScoresComponentImpl implements PoiScoresComponent {
      private PoiScoresComponentImpl() {

      }

      @Override
      public HotelScreenRouter router() {
        return hotelScreenRouterProvider.get();
      }

      @Override
      public PoiScoresPresenter presenter() {
        // A new presenter on each call, sharing the map-level poi scores and map interactors. A
        // poi scores screen and the map presenter therefore work on the same HotelMapInteractor.
        return new PoiScoresPresenter(poiScoresInteractorProvider.get(), hotelMapInteractorProvider.get(), Preconditions.checkNotNull(hotelFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
      }
    }
  }

  // Keeps only its module, with no providers. Every object it returns, apart from the hotel-level
  // router, is built fresh on each call.
  private final class BookingConfirmComponentImpl implements BookingConfirmComponent {
    private final BookingConfirmComponent.BookingConfirmModule bookingConfirmModule;

    private BookingConfirmComponentImpl(
        BookingConfirmComponent.BookingConfirmModule bookingConfirmModuleParam) {
      this.bookingConfirmModule = bookingConfirmModuleParam;

    }

    @Override
    public BookingConfirmPresenter presenter() {
      // presenter() calls bookingConfirmInteractor() for one of its arguments. Each presenter
      // therefore gets its own new interactor, distinct from any returned by a direct call to that
      // method.
      return new BookingConfirmPresenter(BookingConfirmComponent_BookingConfirmModule_ProvideBookingConfirmDataFactory.provideBookingConfirmData(bookingConfirmModule), Preconditions.checkNotNull(hotelFeatureDependencies.application(), "Cannot return null from a non-@Nullable component method"), provideHotelOffersRepositoryProvider.get(), bookingConfirmInteractor(), Preconditions.checkNotNull(hotelFeatureDependencies.priceFormatter(), "Cannot return null from a non-@Nullable component method"), hotelScreenRouterProvider.get(), Preconditions.checkNotNull(hotelFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public HotelScreenRouter router() {
      return hotelScreenRouterProvider.get();
    }

    @Override
    public BookingConfirmInteractor bookingConfirmInteractor() {
      // Builds a new interactor on each call from the module's booking data, six values read
      // directly from the dependencies object, and three hotel-level memoized objects: the info
      // repository, location interactor and offers repository.
      return new BookingConfirmInteractor(BookingConfirmComponent_BookingConfirmModule_ProvideBookingConfirmDataFactory.provideBookingConfirmData(bookingConfirmModule), Preconditions.checkNotNull(hotelFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.developerPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method"), hotelInfoRepositoryProvider.get(), hotelLocationInteractorProvider.get(), provideHotelOffersRepositoryProvider.get(), Preconditions.checkNotNull(hotelFeatureDependencies.priceFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
    }
  }

  // Memoizes its presenter per sheet component. A new sheet built from a new builder gets a new
  // presenter.
  private final class SharingBottomSheetComponentImpl implements SharingBottomSheetComponent {
    private Provider<SharingIntents> provideIntentsProvider;

    private Provider<SharingBottomSheetPresenter> sharingBottomSheetPresenterProvider;

    private SharingBottomSheetComponentImpl(
        SharingBottomSheetComponent.SharingIntentsModule sharingIntentsModuleParam) {

      initialize(sharingIntentsModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final SharingBottomSheetComponent.SharingIntentsModule sharingIntentsModuleParam) {
      // Unmemoized: each get() asks the module again for the sharing intents.
      this.provideIntentsProvider = SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory.create(sharingIntentsModuleParam);
      // The sheet presenter combines the module's intents with the hotel-level router, analytics
      // and strings. It is memoized, so repeated presenter() calls return the same presenter.
      this.sharingBottomSheetPresenterProvider = DoubleCheck.provider(SharingBottomSheetPresenter_Factory.create(applicationProvider, hotelScreenRouterProvider, provideIntentsProvider, provideHotelScreenAnalyticsDataProvider, hotelAnalyticsProvider, stringProvider));
    }

    @Override
    public SharingBottomSheetPresenter presenter() {
      return sharingBottomSheetPresenterProvider.get();
    }
  }
}
