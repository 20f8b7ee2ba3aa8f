/*
 * Supplies a FirebaseInstanceIdInterface by passing an AppBuildInfo from its provider to
 * AppModule.provideFirebaseInstanceId. The static method performs the module call and the null
 * check, so get() and direct callers behave the same way.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.utils.AppBuildInfo;

public final class AppModule_ProvideFirebaseInstanceIdFactory implements Factory<FirebaseInstanceIdInterface> {
  private final AppModule module;

  private final Provider<AppBuildInfo> buildInfoProvider;

  public AppModule_ProvideFirebaseInstanceIdFactory(AppModule module,
      Provider<AppBuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public FirebaseInstanceIdInterface get() {
    // The build info is requested anew on each get(). Whether it is a fresh object depends on how
    // that provider is bound.
    return provideFirebaseInstanceId(module, buildInfoProvider.get());
  }

  public static AppModule_ProvideFirebaseInstanceIdFactory create(AppModule module,
      Provider<AppBuildInfo> buildInfoProvider) {
    return new AppModule_ProvideFirebaseInstanceIdFactory(module, buildInfoProvider);
  }

  public static FirebaseInstanceIdInterface provideFirebaseInstanceId(AppModule instance,
      AppBuildInfo buildInfo) {
    // A null return from the module ends in a NullPointerException carrying the message below, not
    // a null binding.
    return Preconditions.checkNotNull(instance.provideFirebaseInstanceId(buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
