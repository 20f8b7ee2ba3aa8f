package ru.cyvatix.analytics;

import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Keeps the Tag Manager container holder that GtmManager.init() loaded, for the lifetime of the
 * process. Set only when the container loaded successfully.
 */
public class ContainerHolderSingleton {

    /**
     * There is one holder per process, and each set call replaces the previous one.
     */
    private static ContainerHolder containerHolder;

    private ContainerHolderSingleton() {
    }

    public static void setContainerHolder(ContainerHolder holder) {
        containerHolder = holder;
    }
}
