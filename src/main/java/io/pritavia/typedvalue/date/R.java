package io.pritavia.typedvalue.date;

public final class R {
    private R() {
    }
}
