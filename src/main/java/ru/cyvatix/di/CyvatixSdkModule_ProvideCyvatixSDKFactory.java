/*
 * Supplies the CyvatixSDKInterface binding by calling provideCyvatixSDK on a CyvatixSdkModule
 * instance the factory holds, rather than one reached through a Provider. The module object must
 * be passed in at construction. Beyond that call, the factory only adds the null check.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.core.CyvatixSDKInterface;

public final class CyvatixSdkModule_ProvideCyvatixSDKFactory implements Factory<CyvatixSDKInterface> {
  /**
   * The module instance is held directly, so a null module fails only when get() calls through it.
   */
  private final CyvatixSdkModule module;

  public CyvatixSdkModule_ProvideCyvatixSDKFactory(CyvatixSdkModule module) {
    this.module = module;
  }

  @Override
  public CyvatixSDKInterface get() {
    return provideCyvatixSDK(module);
  }

  public static CyvatixSdkModule_ProvideCyvatixSDKFactory create(CyvatixSdkModule module) {
    return new CyvatixSdkModule_ProvideCyvatixSDKFactory(module);
  }

  public static CyvatixSDKInterface provideCyvatixSDK(CyvatixSdkModule instance) {
    // Throws NullPointerException if provideCyvatixSDK returns null. Each get() calls the module
    // again.
    return Preconditions.checkNotNull(instance.provideCyvatixSDK(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
