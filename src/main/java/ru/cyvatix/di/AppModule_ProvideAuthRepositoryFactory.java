/*
 * Supplies AuthRepository to Dagger by handing an AuthService from the graph to
 * AppModule.provideAuthRepository. Nothing is cached here, so each get() resolves the service and
 * calls the module again.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.authorization.AuthService;
import ru.cyvatix.repositories.auth.AuthRepository;

public final class AppModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final AppModule module;

  private final Provider<AuthService> authServiceProvider;

  public AppModule_ProvideAuthRepositoryFactory(
      AppModule module, Provider<AuthService> authServiceProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public AuthRepository get() {
    return provideAuthRepository(module, authServiceProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(
      AppModule module, Provider<AuthService> authServiceProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(module, authServiceProvider);
  }

  /**
   * A null from the module is not returned; it becomes a NullPointerException with the message
   * below.
   */
  public static AuthRepository provideAuthRepository(AppModule instance, AuthService authService) {
    return Preconditions.checkNotNull(
        instance.provideAuthRepository(authService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
