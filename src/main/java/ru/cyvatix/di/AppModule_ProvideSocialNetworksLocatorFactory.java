/*
 * Supplies a SocialNetworksLocator from AppModule with no inputs. Both entry points share the same
 * null-checked module call.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.screen.auth.SocialNetworksLocator;

public final class AppModule_ProvideSocialNetworksLocatorFactory implements Factory<SocialNetworksLocator> {
  private final AppModule module;

  public AppModule_ProvideSocialNetworksLocatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SocialNetworksLocator get() {
    return provideSocialNetworksLocator(module);
  }

  public static AppModule_ProvideSocialNetworksLocatorFactory create(AppModule module) {
    return new AppModule_ProvideSocialNetworksLocatorFactory(module);
  }

  public static SocialNetworksLocator provideSocialNetworksLocator(AppModule instance) {
    // The module is invoked on each call, and a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideSocialNetworksLocator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
