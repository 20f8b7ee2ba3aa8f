package com.ixdelia.core.location;

public final class R {

    private R() {
    }

}
