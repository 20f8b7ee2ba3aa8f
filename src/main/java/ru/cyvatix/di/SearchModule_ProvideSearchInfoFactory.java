/*
 * Supplies SearchInfo from a static SearchModule method, so the factory holds no state and one
 * shared instance serves every create() call.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.search.SearchInfo;

public final class SearchModule_ProvideSearchInfoFactory implements Factory<SearchInfo> {
  @Override
  public SearchInfo get() {
    return provideSearchInfo();
  }

  public static SearchModule_ProvideSearchInfoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchInfo provideSearchInfo() {
    return Preconditions.checkNotNull(SearchModule.provideSearchInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class is initialized on first access from create(), which the JVM does once and
   * thread-safely, so INSTANCE is built lazily and never duplicated.
   */
  private static final class InstanceHolder {
    private static final SearchModule_ProvideSearchInfoFactory INSTANCE = new SearchModule_ProvideSearchInfoFactory();
  }
}
