// Stand-in for Google Tag Manager v4 (com.google.android.gms:play-services-tagmanager, served by no
// registry here). Tag management is not rebuilt: no container is ever loaded (the load reports a
// failed status) and pushed events are kept in an in-memory data layer only.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class TagManager {

    private static TagManager instance;

    private final DataLayer dataLayer = new DataLayer();

    private TagManager() {
    }

    /**
     * The context is ignored here, unlike Tag Manager, which uses it to load containers.
     */
    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    /** The container cannot be loaded here: the result is a holder with a failed status and no container. */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        final Status status = new Status(CommonStatusCodes.API_NOT_CONNECTED, "Tag Manager is not available");
        return new CompletedPendingResult<ContainerHolder>(new ContainerHolder() {
            @Override
            public Container getContainer() {
                return null;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }
}
