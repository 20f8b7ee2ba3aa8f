/*
 * Supplies a MrButler from AppModule, fed with a PermissionsActivityDelegate. The delegate is
 * fetched from its provider inside get(), not at construction, so it is resolved lazily on each
 * call.
 */
package ru.cyvatix.di;

import com.ixdelia.permissions.MrButler;
import com.ixdelia.permissions.PermissionsActivityDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMrButlerFactory implements Factory<MrButler> {
  private final AppModule module;

  private final Provider<PermissionsActivityDelegate> permissionsDelegateProvider;

  public AppModule_ProvideMrButlerFactory(AppModule module,
      Provider<PermissionsActivityDelegate> permissionsDelegateProvider) {
    this.module = module;
    this.permissionsDelegateProvider = permissionsDelegateProvider;
  }

  @Override
  public MrButler get() {
    // Each call re-reads the delegate provider and re-invokes the module, so two calls may yield
    // distinct objects unless scoping elsewhere prevents it.
    return provideMrButler(module, permissionsDelegateProvider.get());
  }

  public static AppModule_ProvideMrButlerFactory create(AppModule module,
      Provider<PermissionsActivityDelegate> permissionsDelegateProvider) {
    return new AppModule_ProvideMrButlerFactory(module, permissionsDelegateProvider);
  }

  public static MrButler provideMrButler(AppModule instance,
      PermissionsActivityDelegate permissionsDelegate) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMrButler(permissionsDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
