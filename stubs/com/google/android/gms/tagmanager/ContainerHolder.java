// Stand-in for Google Tag Manager v4 (com.google.android.gms:play-services-tagmanager, served by no
// registry here). Tag management is not rebuilt: no container is ever loaded (the load reports a
// failed status) and pushed events are kept in an in-memory data layer only.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;

public interface ContainerHolder extends Result {

    Container getContainer();
}
