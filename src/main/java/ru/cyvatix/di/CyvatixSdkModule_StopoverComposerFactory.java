/*
 * Supplies a StopoverComposer by calling stopoverComposer on the CyvatixSdkModule instance the
 * factory was built with. No result is cached, so each get() asks the module again, and a null
 * answer throws NullPointerException with the shown message.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.core.search.StopoverComposer;

public final class CyvatixSdkModule_StopoverComposerFactory implements Factory<StopoverComposer> {
  private final CyvatixSdkModule module;

  public CyvatixSdkModule_StopoverComposerFactory(CyvatixSdkModule module) {
    this.module = module;
  }

  @Override
  public StopoverComposer get() {
    return stopoverComposer(module);
  }

  public static CyvatixSdkModule_StopoverComposerFactory create(CyvatixSdkModule module) {
    return new CyvatixSdkModule_StopoverComposerFactory(module);
  }

  public static StopoverComposer stopoverComposer(CyvatixSdkModule instance) {
    return Preconditions.checkNotNull(instance.stopoverComposer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
