/*
 * Builds FiltersAnalyticsData objects for dependency injection; each get() call returns a new
 * object, so any reuse has to come from a caching wrapper.
 */
package com.calbelor.analytics.filters;

import dagger.internal.Factory;

public final class FiltersAnalyticsData_Factory implements Factory<FiltersAnalyticsData> {
  @Override
  public FiltersAnalyticsData get() {
    return newInstance();
  }

  public static FiltersAnalyticsData_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FiltersAnalyticsData newInstance() {
    return new FiltersAnalyticsData();
  }

  /**
   * Created on the first create() call, then shared by every caller.
   */
  private static final class InstanceHolder {
    private static final FiltersAnalyticsData_Factory INSTANCE = new FiltersAnalyticsData_Factory();
  }
}
