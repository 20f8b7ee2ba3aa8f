/*
 * Builds the favorites feature's object graph from a FavoritesFeatureDependencies object supplied
 * by the host. It exposes one feature presenter and a builder for per-city subcomponents.
 * Factory.create rejects a null dependencies object, and the constructor then runs initialize,
 * which builds one Provider per external dependency; each forwards to the matching dependencies
 * method and rejects a null result on every get. The feature presenter, the city router and the
 * city presenter are wrapped in DoubleCheck, so each is created once per owning component and then
 * reused. City subcomponents read the outer component's provider fields, which initialize has
 * already filled by the time any builder exists.
 */
package com.calbelor.feature.favorites.di;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.api.model.City;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.feature.favorites.FavoritesPresenter;
import com.calbelor.feature.favorites.FavoritesPresenter_Factory;
import com.calbelor.feature.favorites.city.CityFavoritesComponent;
import com.calbelor.feature.favorites.city.CityFavoritesPresenter;
import com.calbelor.feature.favorites.city.CityFavoritesPresenter_Factory;
import com.calbelor.feature.favorites.city.CityFavoritesRouter;
import com.calbelor.feature.favorites.city.CityFavoritesRouter_Factory;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class DaggerFavoritesFeatureComponent implements FavoritesFeatureComponent {
	// Yields this component itself, so FavoritesPresenter can receive the component as a
	// constructor argument.
	private Provider<FavoritesFeatureComponent> favoritesFeatureComponentProvider;

	// The Dependency* providers do not cache: every get() calls the dependencies object again and
	// returns whatever it hands back at that moment.
	private Provider<AppRouter> appRouterProvider;

	private Provider<FavoritesRepository> favoritesRepositoryProvider;

	private Provider<RxSchedulers> rxSchedulersProvider;

	private Provider<FavoritesPresenter> favoritesPresenterProvider;

	// This provider and the five after it are read only by CityFavoritesComponentImpl; they are
	// built once here and shared by every city subcomponent this component creates.
	private Provider<BuildInfo> buildInfoProvider;

	private Provider<DeviceInfo> deviceInfoProvider;

	private Provider<FavoritesFeatureExternalNavigator> externalNavigatorProvider;

	private Provider<ProfilePreferences> profilePreferencesProvider;

	private Provider<SearchRepository> searchRepositoryProvider;

	private Provider<StringProvider> stringProvider;

	// Private, so the only way in is factory().create(...), which has already null-checked the
	// argument.
	private DaggerFavoritesFeatureComponent(FavoritesFeatureDependencies favoritesFeatureDependenciesParam) {
		initialize(favoritesFeatureDependenciesParam);

	}

	// Each call returns a new stateless Factory; every create on it yields an independent
	// component with its own presenter instance.
	public static FavoritesFeatureComponent.Factory factory() {
		return new Factory();
	}

	// Order matters: FavoritesPresenter_Factory.create captures the provider references as they
	// are at that moment, so the three dependency providers must be assigned first or the factory
	// would hold null.
	private void initialize(final FavoritesFeatureDependencies favoritesFeatureDependenciesParam) {
		// The component hands out a reference to itself before initialize finishes; this works
		// because the provider is only read later, when presenter() first runs.
		this.favoritesFeatureComponentProvider = InstanceFactory.create(this);
		this.appRouterProvider = new DependencyAppRouterProvider(favoritesFeatureDependenciesParam);
		this.favoritesRepositoryProvider = new DependencyFavoritesRepositoryProvider(favoritesFeatureDependenciesParam);
		this.rxSchedulersProvider = new DependencyRxSchedulersProvider(favoritesFeatureDependenciesParam);

		// DoubleCheck makes the first get() construct the presenter and every later get() return
		// that same instance, with the creation guarded so concurrent callers still see one
		// object.
		this.favoritesPresenterProvider = DoubleCheck.provider(
				FavoritesPresenter_Factory.create(favoritesFeatureComponentProvider, appRouterProvider,
						favoritesRepositoryProvider, rxSchedulersProvider));

		this.buildInfoProvider = new DependencyBuildInfoProvider(favoritesFeatureDependenciesParam);
		this.deviceInfoProvider = new DependencyDeviceInfoProvider(favoritesFeatureDependenciesParam);
		this.externalNavigatorProvider = new DependencyExternalNavigatorProvider(favoritesFeatureDependenciesParam);
		this.profilePreferencesProvider = new DependencyProfilePreferencesProvider(favoritesFeatureDependenciesParam);
		this.searchRepositoryProvider = new DependencySearchRepositoryProvider(favoritesFeatureDependenciesParam);
		this.stringProvider = new DependencyStringProvider(favoritesFeatureDependenciesParam);
	}

	@Override
	public FavoritesPresenter presenter() {
		// Repeated calls on the same component return the same FavoritesPresenter because of the
		// DoubleCheck wrapper.
		return favoritesPresenterProvider.get();
	}

	@Override
	public CityFavoritesComponent.Builder cityComponentBuilder() {
		// A new builder per call, so every city gets a separate subcomponent with its own router
		// and presenter.
		return new CityFavoritesComponentBuilder();
	}

	private static final class Factory implements FavoritesFeatureComponent.Factory {
		@Override
		public FavoritesFeatureComponent create(FavoritesFeatureDependencies dependencies) {
			// Fails fast with a NullPointerException here instead of later inside a provider.
			Preconditions.checkNotNull(dependencies);
			return new DaggerFavoritesFeatureComponent(dependencies);
		}
	}

	// Same shape as every Dependency* class below: keep the dependencies object, look the value up
	// lazily on each get(), and turn a null return into an exception.
	private static class DependencyAppRouterProvider implements Provider<AppRouter> {
		private final FavoritesFeatureDependencies favoritesFeatureDependencies;

		DependencyAppRouterProvider(FavoritesFeatureDependencies favoritesFeatureDependencies) {
			this.favoritesFeatureDependencies = favoritesFeatureDependencies;
		}

		@Override
		public AppRouter get() {
			// A null from the host surfaces only when something first needs the router, as a
			// NullPointerException carrying this message, not when the component is created.
			return Preconditions.checkNotNull(favoritesFeatureDependencies.appRouter(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	private static class DependencyFavoritesRepositoryProvider implements Provider<FavoritesRepository> {
		private final FavoritesFeatureDependencies favoritesFeatureDependencies;

		DependencyFavoritesRepositoryProvider(FavoritesFeatureDependencies favoritesFeatureDependencies) {
			this.favoritesFeatureDependencies = favoritesFeatureDependencies;
		}

		@Override
		public FavoritesRepository get() {
			return Preconditions.checkNotNull(favoritesFeatureDependencies.favoritesRepository(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	private static class DependencyRxSchedulersProvider implements Provider<RxSchedulers> {
		private final FavoritesFeatureDependencies favoritesFeatureDependencies;

		DependencyRxSchedulersProvider(FavoritesFeatureDependencies favoritesFeatureDependencies) {
			this.favoritesFeatureDependencies = favoritesFeatureDependencies;
		}

		@Override
		public RxSchedulers get() {
			return Preconditions.checkNotNull(favoritesFeatureDependencies.rxSchedulers(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	// Non-static so that the component it builds can reach the outer component's provider fields.
	private final class CityFavoritesComponentBuilder implements CityFavoritesComponent.Builder {
		private City bindCity;

		@Override
		public CityFavoritesComponentBuilder bindCity(City city) {
			// A null city is rejected at bind time; calling bindCity again replaces the earlier
			// city.
			this.bindCity = Preconditions.checkNotNull(city);
			return this;
		}

		@Override
		public CityFavoritesComponent build() {
			// Calling build() before bindCity throws an IllegalStateException naming City.
			Preconditions.checkBuilderRequirement(bindCity, City.class);
			// The builder keeps its city, so calling build() twice gives two separate
			// subcomponents for the same city.
			return new CityFavoritesComponentImpl(bindCity);
		}
	}

	private static class DependencyBuildInfoProvider implements Provider<BuildInfo> {
		private final FavoritesFeatureDependencies favoritesFeatureDependencies;

		DependencyBuildInfoProvider(FavoritesFeatureDependencies favoritesFeatureDependencies) {
			this.favoritesFeatureDependencies = favoritesFeatureDependencies;
		}

		@Override
		public BuildInfo get() {
			return Preconditions.checkNotNull(favoritesFeatureDependencies.buildInfo(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	private static class DependencyDeviceInfoProvider implements Provider<DeviceInfo> {
		private final FavoritesFeatureDependencies favoritesFeatureDependencies;

		DependencyDeviceInfoProvider(FavoritesFeatureDependencies favoritesFeatureDependencies) {
			this.favoritesFeatureDependencies = favoritesFeatureDependencies;
		}

		@Override
		public DeviceInfo get() {
			return Preconditions.checkNotNull(favoritesFeatureDependencies.deviceInfo(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	private static class DependencyExternalNavigatorProvider implements Provider<FavoritesFeatureExternalNavigator> {
		private final FavoritesFeatureDependencies favoritesFeatureDependencies;

		DependencyExternalNavigatorProvider(FavoritesFeatureDependencies favoritesFeatureDependencies) {
			this.favoritesFeatureDependencies = favoritesFeatureDependencies;
		}

		@Override
		public FavoritesFeatureExternalNavigator get() {
			return Preconditions.checkNotNull(favoritesFeatureDependencies.externalNavigator(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	private static class DependencyProfilePreferencesProvider implements Provider<ProfilePreferences> {
		private final FavoritesFeatureDependencies favoritesFeatureDependencies;

		DependencyProfilePreferencesProvider(FavoritesFeatureDependencies favoritesFeatureDependencies) {
			this.favoritesFeatureDependencies = favoritesFeatureDependencies;
		}

		@Override
		public ProfilePreferences get() {
			return Preconditions.checkNotNull(favoritesFeatureDependencies.profilePreferences(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	private static class DependencySearchRepositoryProvider implements Provider<SearchRepository> {
		private final FavoritesFeatureDependencies favoritesFeatureDependencies;

		DependencySearchRepositoryProvider(FavoritesFeatureDependencies favoritesFeatureDependencies) {
			this.favoritesFeatureDependencies = favoritesFeatureDependencies;
		}

		@Override
		public SearchRepository get() {
			return Preconditions.checkNotNull(favoritesFeatureDependencies.searchRepository(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	private static class DependencyStringProvider implements Provider<StringProvider> {
		private final FavoritesFeatureDependencies favoritesFeatureDependencies;

		DependencyStringProvider(FavoritesFeatureDependencies favoritesFeatureDependencies) {
			this.favoritesFeatureDependencies = favoritesFeatureDependencies;
		}

		@Override
		public StringProvider get() {
			return Preconditions.checkNotNull(favoritesFeatureDependencies.stringProvider(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	// Scoped to one city: its router and presenter are cached per instance, while all external
	// dependencies come from the enclosing component.
	private final class CityFavoritesComponentImpl implements CityFavoritesComponent {
		private Provider<City> bindCityProvider;

		private Provider<CityFavoritesRouter> cityFavoritesRouterProvider;

		private Provider<CityFavoritesPresenter> cityFavoritesPresenterProvider;

		private CityFavoritesComponentImpl(City bindCityParam) {
			initialize(bindCityParam);

		}

		private void initialize(City bindCityParam) {
			// Wraps the already-checked city so it can be passed to the factories like any other
			// dependency.
			this.bindCityProvider = InstanceFactory.create(bindCityParam);
			// Cached per city component, so the presenter below and router() both get the same
			// CityFavoritesRouter instance.
			this.cityFavoritesRouterProvider = DoubleCheck.provider(
					CityFavoritesRouter_Factory.create(deviceInfoProvider, externalNavigatorProvider, appRouterProvider));

			// Takes the city router provider built just above, which is why that line must run
			// first; the remaining inputs are the outer component's shared providers.
			this.cityFavoritesPresenterProvider = DoubleCheck.provider(
					CityFavoritesPresenter_Factory.create(buildInfoProvider, bindCityProvider, deviceInfoProvider,
							favoritesRepositoryProvider, cityFavoritesRouterProvider, profilePreferencesProvider,
							rxSchedulersProvider, searchRepositoryProvider, stringProvider));
		}

		@Override
		public CityFavoritesPresenter presenter() {
			// The first call builds the presenter and, through it, the router if router() has not
			// already done so.
			return cityFavoritesPresenterProvider.get();
		}

		@Override
		public CityFavoritesRouter router() {
			// Returns the same router instance the presenter was built with.
			return cityFavoritesRouterProvider.get();
		}
	}
}
