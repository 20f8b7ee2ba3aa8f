/*
 * Supplies SearchSourceStore objects through Dagger's Factory interface; the factory is one
 * shared, stateless object, while each get() call builds a fresh store that needs no dependencies.
 */
package ru.cyvatix.search.searchsource;

import dagger.internal.Factory;

public final class SearchSourceStore_Factory implements Factory<SearchSourceStore> {
  @Override
  public SearchSourceStore get() {
    return newInstance();
  }

  public static SearchSourceStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchSourceStore newInstance() {
    return new SearchSourceStore();
  }

  private static final class InstanceHolder {
    private static final SearchSourceStore_Factory INSTANCE = new SearchSourceStore_Factory();
  }
}
