// Stand-in for Google Tag Manager v4 (com.google.android.gms:play-services-tagmanager, served by no
// registry here). Tag management is not rebuilt: no container is ever loaded (the load reports a
// failed status) and pushed events are kept in an in-memory data layer only.
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {

    private final Map<String, Object> model = new HashMap<>();

    DataLayer() {
    }

    /** Merges the update and the event name into the in-memory model. */
    public synchronized void pushEvent(String eventName, Map<String, Object> update) {
        // Nested maps replace earlier values here, whereas the Tag Manager data layer merges them
        // recursively.
        model.putAll(update);
        model.put("event", eventName);
    }

    /** Builds a map from alternating keys and values. */
    public static Map<String, Object> mapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("expected an even number of arguments");
        }
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (!(keysAndValues[i] instanceof String)) {
                throw new IllegalArgumentException("key is not a string: " + keysAndValues[i]);
            }
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
