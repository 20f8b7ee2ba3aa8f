/*
 * Supplies SearchAnalyticsData objects: get() and newInstance() build a fresh one on every call,
 * while create() returns one shared factory kept in a lazily initialized holder class.
 */
package com.calbelor.analytics.search;

import dagger.internal.Factory;

public final class SearchAnalyticsData_Factory implements Factory<SearchAnalyticsData> {
  @Override
  public SearchAnalyticsData get() {
    return newInstance();
  }

  public static SearchAnalyticsData_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchAnalyticsData newInstance() {
    return new SearchAnalyticsData();
  }

  private static final class InstanceHolder {
    private static final SearchAnalyticsData_Factory INSTANCE = new SearchAnalyticsData_Factory();
  }
}
