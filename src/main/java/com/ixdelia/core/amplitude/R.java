package com.ixdelia.core.amplitude;

public final class R {

    private R() {}

}
