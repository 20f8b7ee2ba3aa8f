package com.ixdelia.core.socialauth.api;

public final class R {

    private R() {
    }

}
