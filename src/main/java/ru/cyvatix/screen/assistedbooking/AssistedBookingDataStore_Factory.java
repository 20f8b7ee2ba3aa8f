/*
 * Factory for AssistedBookingDataStore that needs no dependencies. create always returns one
 * shared factory, while get and newInstance each build a new data store.
 */
package ru.cyvatix.screen.assistedbooking;

import dagger.internal.Factory;

public final class AssistedBookingDataStore_Factory implements Factory<AssistedBookingDataStore> {
  @Override
  public AssistedBookingDataStore get() {
    return newInstance();
  }

  public static AssistedBookingDataStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AssistedBookingDataStore newInstance() {
    return new AssistedBookingDataStore();
  }

  /**
   * The holder class loads on the first create call, and JVM class initialization ensures only one
   * factory instance is made.
   */
  private static final class InstanceHolder {
    private static final AssistedBookingDataStore_Factory INSTANCE = new AssistedBookingDataStore_Factory();
  }
}
