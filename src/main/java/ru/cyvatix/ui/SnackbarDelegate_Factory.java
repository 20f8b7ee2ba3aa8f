/*
 * Dagger Factory that creates a new SnackbarDelegate on every get() call without any dependencies,
 * while create() returns one shared factory.
 */
package ru.cyvatix.ui;

import dagger.internal.Factory;

public final class SnackbarDelegate_Factory implements Factory<SnackbarDelegate> {
    @Override
    public SnackbarDelegate get() {
        return newInstance();
    }

    public static SnackbarDelegate_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SnackbarDelegate newInstance() {
        return new SnackbarDelegate();
    }

    /**
     * The holder class is initialised on the first create() call, and JVM class initialisation
     * builds exactly one factory instance.
     */
    private static final class InstanceHolder {
        private static final SnackbarDelegate_Factory INSTANCE = new SnackbarDelegate_Factory();
    }
}
