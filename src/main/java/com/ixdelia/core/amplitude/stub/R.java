package com.ixdelia.core.amplitude.stub;

public final class R {

    private R() {
    }

}
