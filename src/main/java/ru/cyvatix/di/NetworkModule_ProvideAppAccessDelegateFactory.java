/*
 * Builds the AppAccessDelegate from five collaborators: an AppAccessRepository, the AppRouter, the
 * SearchManager, a HotelsSearchInteractor and the FeatureFlagsRepository. get() resolves each from
 * its stored provider and calls provideAppAccessDelegate on the NetworkModule instance, and the
 * static helper turns a null result into a NullPointerException. The constructor and create()
 * resolve nothing, so a dependency that cannot be built only shows up when get() is first called.
 */
package ru.cyvatix.di;

import cyvatix.common.navigation.AppRouter;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.AppAccessRepository;
import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.screen.restriction.AppAccessDelegate;
import ru.cyvatix.search.SearchManager;

public final class NetworkModule_ProvideAppAccessDelegateFactory implements Factory<AppAccessDelegate> {
    private final NetworkModule module;
    /**
     * Five providers, matched one to one with the module method's parameters that follow the
     * module itself.
     */
    private final Provider<AppAccessRepository> appAccessRepositoryProvider;
    private final Provider<AppRouter> appRouterProvider;
    private final Provider<SearchManager> searchManagerProvider;
    private final Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider;
    private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

    public NetworkModule_ProvideAppAccessDelegateFactory(NetworkModule module,
                                                         Provider<AppAccessRepository> appAccessRepositoryProvider,
                                                         Provider<AppRouter> appRouterProvider,
                                                         Provider<SearchManager> searchManagerProvider,
                                                         Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider,
                                                         Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
        this.module = module;
        this.appAccessRepositoryProvider = appAccessRepositoryProvider;
        this.appRouterProvider = appRouterProvider;
        this.searchManagerProvider = searchManagerProvider;
        this.hotelsSearchInteractorProvider = hotelsSearchInteractorProvider;
        this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    }

    @Override
    public AppAccessDelegate get() {
        // Providers are queried left to right in argument order; an exception from any of them
        // aborts the call before the module method runs, and the later providers are not asked.
        return provideAppAccessDelegate(module, appAccessRepositoryProvider.get(), appRouterProvider.get(), searchManagerProvider.get(), hotelsSearchInteractorProvider.get(), featureFlagsRepositoryProvider.get());
    }

    public static NetworkModule_ProvideAppAccessDelegateFactory create(NetworkModule module,
                                                                       Provider<AppAccessRepository> appAccessRepositoryProvider,
                                                                       Provider<AppRouter> appRouterProvider,
                                                                       Provider<SearchManager> searchManagerProvider,
                                                                       Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider,
                                                                       Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
        // create() is the constructor under a static name and checks nothing, so a null provider
        // only fails when get() calls it.
        return new NetworkModule_ProvideAppAccessDelegateFactory(module, appAccessRepositoryProvider, appRouterProvider, searchManagerProvider, hotelsSearchInteractorProvider, featureFlagsRepositoryProvider);
    }

    public static AppAccessDelegate provideAppAccessDelegate(NetworkModule instance, AppAccessRepository appAccessRepository, AppRouter appRouter, SearchManager searchManager, HotelsSearchInteractor hotelsSearchInteractor, FeatureFlagsRepository featureFlagsRepository) {
        // Static so the delegate can be built from ready-made objects without any provider; a null
        // delegate from the module throws a NullPointerException with the message shown.
        return Preconditions.checkNotNull(instance.provideAppAccessDelegate(appAccessRepository, appRouter, searchManager, hotelsSearchInteractor, featureFlagsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
