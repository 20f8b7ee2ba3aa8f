/*
 * Supplies a PermissionsActivityDelegate from AppModule with no inputs. The same null-checked
 * static call serves both get() and direct callers.
 */
package ru.cyvatix.di;

import com.ixdelia.permissions.PermissionsActivityDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePermissionsDelegateFactory implements Factory<PermissionsActivityDelegate> {
  private final AppModule module;

  public AppModule_ProvidePermissionsDelegateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PermissionsActivityDelegate get() {
    return providePermissionsDelegate(module);
  }

  public static AppModule_ProvidePermissionsDelegateFactory create(AppModule module) {
    return new AppModule_ProvidePermissionsDelegateFactory(module);
  }

  public static PermissionsActivityDelegate providePermissionsDelegate(AppModule instance) {
    // Each call invokes the module again, and a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providePermissionsDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
