/*
 * Builds a GateScriptsRepository from the Application, a GateScriptsService and RxSchedulers, each
 * drawn from its own provider at get() time. The static provide method forwards all three, in that
 * order, to AppModule and rejects a null result. The module reference is stored unchecked, so a
 * null module only fails when get() or the static method first uses it.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.scripts.GateScriptsService;
import ru.cyvatix.repositories.scripts.GateScriptsRepository;

public final class AppModule_ProvideGateScriptsRepositoryFactory implements Factory<GateScriptsRepository> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<GateScriptsService> serviceProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public AppModule_ProvideGateScriptsRepositoryFactory(AppModule module,
      Provider<Application> applicationProvider, Provider<GateScriptsService> serviceProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public GateScriptsRepository get() {
    // The three providers are called left to right on every get(), and this factory keeps no
    // instance of its own. Any sharing of the repository has to come from the scope of whatever
    // wraps this factory.
    return provideGateScriptsRepository(module, applicationProvider.get(), serviceProvider.get(), rxSchedulersProvider.get());
  }

  public static AppModule_ProvideGateScriptsRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<GateScriptsService> serviceProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new AppModule_ProvideGateScriptsRepositoryFactory(module, applicationProvider, serviceProvider, rxSchedulersProvider);
  }

  public static GateScriptsRepository provideGateScriptsRepository(AppModule instance,
      Application application, GateScriptsService service, RxSchedulers rxSchedulers) {
    // checkNotNull converts a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGateScriptsRepository(application, service, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
