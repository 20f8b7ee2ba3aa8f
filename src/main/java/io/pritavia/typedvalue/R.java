package io.pritavia.typedvalue;

public final class R {
    private R() {
    }
}
